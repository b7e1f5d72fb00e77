/*
 * Holds the sport keys in a singleton; all of them are created together the first time any one is
 * read.
 */
package ch.srf.sport

import ch.srf.sport.model.SportKey

/**
 * Sport identifiers used as keys; each is built through the SportKey constructor so every value
 * passes its checks.
 */
object SportKeys {
    /**
     * Keys are lowercase, and single-word sports use the bare name.
     */
    val Football = SportKey("football")
    val Hockey = SportKey("hockey")
    val Tennis = SportKey("tennis")
    val Ski = SportKey("ski")
    val Cycling = SportKey("cycling")
    /**
     * F1 keeps its short form as the key.
     */
    val F1 = SportKey("f1")
    val Moto = SportKey("moto")
    /**
     * Multi-word keys use hyphens, as with "cross-country", "ski-jumping" and "ski-nordic";
     * callers must match this form exactly.
     */
    val CrossCountry = SportKey("cross-country")
    val SkiJumping = SportKey("ski-jumping")
    val SkiNordic = SportKey("ski-nordic")
    val Biathlon = SportKey("biathlon")
    val Curling = SportKey("curling")
    val Handball = SportKey("handball")
    val Volleyball = SportKey("volleyball")
    val Basketball = SportKey("basketball")
    val Unihockey = SportKey("unihockey")
    val Athletics = SportKey("athletics")
    val Schwingen = SportKey("schwingen")
    val Rugby = SportKey("rugby")
}
