package ch.srf.sport;

import ch.srf.sport.config.ConfigClient;
import ch.srf.sport.config.model.InfoAlert;
import ch.srf.sport.config.model.Special;

import java.util.List;

import kotlin.NotImplementedError;
import kotlin.collections.EmptyList;

/**
 * Test configuration: list getters return empty, getInfoAlert and getSpecialScreen return null,
 * and every string or timeout getter throws NotImplementedError.
 */
public final class MockConfigClient implements ConfigClient {
    @Override  // ch.srf.sport.config.ConfigClient
    public final String getAlgoliaApiKey() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getAlgoliaAppID() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getAlgoliaIndexName() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Throws like the string getters; any caller reading the reload timeout fails with this
     * client.
     */
    @Override  // ch.srf.sport.config.ConfigClient
    public final long getAutoReloadTimeout_UwyO8pc() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Empty rather than throwing, so screens that iterate this list render nothing instead of
     * crashing.
     */
    @Override  // ch.srf.sport.config.ConfigClient
    public final List getBettingGames() {
        return EmptyList.INSTANCE;
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getTalvarioDomainUrl() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getCmsHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getContestUrn() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getEventApiHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getFaqUrn() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getFeedbackFormUrn() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final List getHomeScreenPages() {
        return EmptyList.INSTANCE;
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getIlHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getImprintUrn() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Null means no alert is shown; callers must handle null here.
     */
    @Override  // ch.srf.sport.config.ConfigClient
    public final InfoAlert getInfoAlert() {
        return null;
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getMappEnvId() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getMappHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getPodcastsUrn() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getProfileUrl() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getPushApiHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final List getShowUrns() {
        return EmptyList.INSTANCE;
    }

    /**
     * Null means no special screen; callers must handle null here.
     */
    @Override  // ch.srf.sport.config.ConfigClient
    public final Special getSpecialScreen() {
        return null;
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getSportApiHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final List getSportTemplates() {
        return EmptyList.INSTANCE;
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getSwissTxtCdnHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getSwissTxtHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override  // ch.srf.sport.config.ConfigClient
    public final String getUdpHost() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
