package ch.srf.sport.config;

import ch.srf.android.data.source.config.CmsHostConfigProvider;
import ch.srf.sport.config.model.InfoAlert;
import ch.srf.sport.config.model.Special;

import java.util.List;

/**
 * Read-only view of remote configuration values on top of the CMS host settings.
 */
public interface ConfigClient extends CmsHostConfigProvider {

    String getProfileUrl();

    /**
     * The suffixed name marks a Kotlin inline value type returned as a raw long.
     */
    long getAutoReloadTimeout_UwyO8pc();

    String getIlHost();

    String getPushApiHost();

    String getSwissTxtHost();

    String getSwissTxtCdnHost();

    String getMappHost();

    String getContestUrn();

    /**
     * Raw lists; callers must know the element type.
     */
    List getShowUrns();

    String getMappEnvId();

    String getAlgoliaAppID();

    String getAlgoliaApiKey();

    String getAlgoliaIndexName();

    List getSportTemplates();

    String getEventApiHost();

    String getUdpHost();

    String getSportApiHost();

    List getHomeScreenPages();

    List getBettingGames();

    String getImprintUrn();

    String getPodcastsUrn();

    String getFaqUrn();

    String getFeedbackFormUrn();

    String getTalvarioDomainUrl();

    Special getSpecialScreen();

    /**
     * Both screen models come from configuration and may change between fetches.
     */
    InfoAlert getInfoAlert();
}
