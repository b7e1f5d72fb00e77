package ch.srf.sport;

import ch.srf.sport.model.SportKey;

/**
 * Sport identifiers used as keys; each is built through the SportKey constructor so every value
 * passes its checks.
 */
public final class SportKeys {
    public static final SportKeys INSTANCE = new SportKeys();
    public static final String Football = SportKey.constructor_impl("football");
    public static final String Hockey = SportKey.constructor_impl("hockey");
    public static final String Tennis = SportKey.constructor_impl("tennis");
    public static final String Ski = SportKey.constructor_impl("ski");
    public static final String Cycling = SportKey.constructor_impl("cycling");
    public static final String F1 = SportKey.constructor_impl("f1");
    public static final String Moto = SportKey.constructor_impl("moto");
    /**
     * Multi-word keys use hyphens, as with "cross-country", "ski-jumping" and "ski-nordic";
     * callers must match this form exactly.
     */
    public static final String CrossCountry = SportKey.constructor_impl("cross-country");
    public static final String SkiJumping = SportKey.constructor_impl("ski-jumping");
    public static final String SkiNordic = SportKey.constructor_impl("ski-nordic");
    public static final String Biathlon = SportKey.constructor_impl("biathlon");
    public static final String Curling = SportKey.constructor_impl("curling");
    public static final String Handball = SportKey.constructor_impl("handball");
    public static final String Volleyball = SportKey.constructor_impl("volleyball");
    public static final String Basketball = SportKey.constructor_impl("basketball");
    public static final String Unihockey = SportKey.constructor_impl("unihockey");
    public static final String Athletics = SportKey.constructor_impl("athletics");
    public static final String Schwingen = SportKey.constructor_impl("schwingen");
    public static final String Rugby = SportKey.constructor_impl("rugby");

    /**
     * Private so INSTANCE is the only object of this holder.
     */
    private SportKeys() {
    }
}
