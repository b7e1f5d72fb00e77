/*
 * Implements ConfigClient with fixed answers, so code can run without a loaded configuration.
 * Every getter is evaluated on each read. The object can therefore be created and passed around,
 * and only reading an unimplemented value throws. Collections give empty answers and nullable
 * values give null.
 */
package ch.srf.sport

import ch.srf.sport.config.ConfigClient
import ch.srf.sport.config.model.BettingGame
import ch.srf.sport.config.model.InfoAlert
import ch.srf.sport.config.model.Page
import ch.srf.sport.config.model.Special
import ch.srf.sport.config.model.SportTemplate

import kotlin.time.Duration

/**
 * Test configuration: list getters return empty, getInfoAlert and getSpecialScreen return null,
 * and every string or timeout getter throws NotImplementedError.
 */
class MockConfigClient : ConfigClient {
    override val algoliaApiKey: String get() = TODO("Not yet implemented")
    override val algoliaAppID: String get() = TODO("Not yet implemented")
    override val algoliaIndexName: String get() = TODO("Not yet implemented")

    /**
     * Throws like the string getters; any caller reading the reload timeout fails with this
     * client.
     */
    override val autoReloadTimeout: Duration get() = TODO("Not yet implemented")

    /**
     * Empty rather than throwing, so screens that iterate this list render nothing instead of
     * crashing.
     */
    override val bettingGames: List<BettingGame> get() = emptyList()
    override val talvarioDomainUrl: String get() = TODO("Not yet implemented")
    override val cmsHost: String get() = TODO("Not yet implemented")
    override val contestUrn: String get() = TODO("Not yet implemented")
    override val eventApiHost: String get() = TODO("Not yet implemented")
    override val faqUrn: String get() = TODO("Not yet implemented")
    override val feedbackFormUrn: String get() = TODO("Not yet implemented")
    /**
     * Empty on each read, so callers get no home pages.
     */
    override val homeScreenPages: List<Page> get() = emptyList()
    override val ilHost: String get() = TODO("Not yet implemented")
    override val imprintUrn: String get() = TODO("Not yet implemented")

    /**
     * Null means no alert is shown; callers must handle null here.
     */
    override val infoAlert: InfoAlert? get() = null
    override val mappEnvId: String get() = TODO("Not yet implemented")
    override val mappHost: String get() = TODO("Not yet implemented")
    override val podcastsUrn: String get() = TODO("Not yet implemented")
    override val profileUrl: String get() = TODO("Not yet implemented")
    override val pushApiHost: String get() = TODO("Not yet implemented")
    /**
     * No show URNs, so any lookup over this list finds nothing.
     */
    override val showUrns: List<String> get() = emptyList()

    /**
     * Null means no special screen; callers must handle null here.
     */
    override val specialScreen: Special? get() = null
    /**
     * All host getters throw, so building any request URL from this client fails before the
     * request is sent.
     */
    override val sportApiHost: String get() = TODO("Not yet implemented")
    /**
     * No sport templates, so choosing a template by sport finds no match.
     */
    override val sportTemplates: List<SportTemplate> get() = emptyList()
    override val swissTxtCdnHost: String get() = TODO("Not yet implemented")
    override val swissTxtHost: String get() = TODO("Not yet implemented")
    override val udpHost: String get() = TODO("Not yet implemented")
}
