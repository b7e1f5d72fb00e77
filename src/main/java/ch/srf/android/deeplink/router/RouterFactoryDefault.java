/*
 * Builds the app's default Router. It maps legacy URLs on the first schema onto newer host names
 * through rewrites, then registers per-host parameter resolvers and model classes with the schema
 * parser. It then loads more rewrites from a raw JSON resource and adds routes for media and
 * webview links. Resolvers turn a URL's query into the parameter map the parser builds models
 * from. setUriSchemas comes first so that the parser and doRewrite have the schemas. Rewrites
 * added later are tried earlier, because Rewrites walks each priority list backwards.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.util.Pair;

import ch.srf.android.R;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.deeplink.model.Rewrite;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.schema.Acknowledgement;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.schema.Eyewitness;
import ch.srf.android.deeplink.schema.Home;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.schema.Menu;
import ch.srf.android.deeplink.schema.MenuColumnView;
import ch.srf.android.deeplink.schema.SportContest;
import ch.srf.android.deeplink.schema.SportEvent;
import ch.srf.android.deeplink.schema.Webview;
import ch.srf.android.deeplink.schema.parser.LegacyParams;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.android.eco.cms.CmsPageArticle;
import ch.srf.android.eco.cms.CmsPageLandingPage;
import ch.srf.android.media.activity.command.OpenMediaPlayer;
import ch.srf.android.media.util.Urn;

import java.util.Map;

public class RouterFactoryDefault implements RouterFactory {

    @Override
    public Router create(Context context, Pair<String, String> uriSchemas) {
        // Create router
        Router router = new Router();
        // Sets the schemas on both the router and its parser; doRoute would fail without this.
        router.setUriSchemas(uriSchemas);

        // All of these rules go in at NORMAL priority and are tried newest first, so the resource
        // rules loaded below run before them. The video_id and audio_id rules also run before the
        // general mediaevent rule.
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/augenzeuge", uriSchemas.first + "://eyewitness"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/item\\?(.*)", uriSchemas.first + "://article?{1}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/mediaevent\\?(.*)", uriSchemas.first + "://media?{1}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/mediaevent\\?(.*(audio_id=([a-z0-9-]*)))", uriSchemas.first + "://media?{1}&urn=urn:srf:audio:{3}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/mediaevent\\?(.*(video_id=([a-z0-9-]*)))", uriSchemas.first + "://media?{1}&urn=urn:srf:video:{3}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/browser\\?(.*)", uriSchemas.first + "://webview?{1}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/column\\?(.*)", uriSchemas.first + "://sportcontest?{1}"));
        router.getRewrites().addRewrite(new Rewrite(uriSchemas.first + ":\\/\\/event\\?(.*)", uriSchemas.first + "://sportevent?{1}"));

        // Append schema params resolvers
        router.getParser().setSchemaParams("sportcontest", LegacyParams.getSportContestParamResolver());
        router.getParser().setSchemaParams("sportevent", LegacyParams.getSportEventParamResolver());
        // Hosts that need nothing beyond the shared deeplink resolver use it as it is.
        router.getParser().setSchemaParams("webview", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("home", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("acknowledgement", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("eyewitness", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("sportcontest", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("sportevent", LegacyParams.getDeeplinkResolver());
        router.getParser().setSchemaParams("menucolumnview", LegacyParams.getDeeplinkResolver());

        // Append schema model
        router.getParser().setSchema("webview", Webview.class);
        router.getParser().setSchema("home", Home.class);
        router.getParser().setSchema("acknowledgement", Acknowledgement.class);
        router.getParser().setSchema("eyewitness", Eyewitness.class);
        router.getParser().setSchema("sportcontest", SportContest.class);
        router.getParser().setSchema("sportevent", SportEvent.class);
        router.getParser().setSchema("menucolumnview", MenuColumnView.class);

        // Append menu
        router.getParser().setSchema("menu", Menu.class);
        // Menu links always get a type parameter, set to na when the URL has none.
        router.getParser().setSchemaParams("menu", url -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(url);
            String type = url.getQueryParameter("type");
            params.put("type", type == null ? "na" : type);
            return params;
        });

        // Append media
        router.getParser().setSchema("media", Media.class);
        router.getParser().setSchemaParams("media", url -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(url);
            // An explicit urn parameter wins, so links produced by the audio_id and video_id
            // rewrites skip this step. Otherwise a urn is built from video_id, then audio_id, then
            // id, each combined with type.
            if (url.getQueryParameter("urn") == null) {
                Urn urn = null;
                if (url.getQueryParameter("video_id") != null) {
                    urn = new Urn(url.getQueryParameter("video_id"), url.getQueryParameter("type"));
                } else if (url.getQueryParameter("audio_id") != null) {
                    urn = new Urn(url.getQueryParameter("audio_id"), url.getQueryParameter("type"));
                } else {
                    urn = new Urn(url.getQueryParameter("id"), url.getQueryParameter("type"));
                }
                params.put("urn", urn.toString());
            }
            if (url.getQueryParameter("standAlone") == null) {
                // standAlone defaults to true when the URL omits it.
                params.put("standAlone", Boolean.TRUE.toString());
            }
            String startTime = url.getQueryParameter("startTime");
            if (startTime != null) {
                // startTime is read as seconds and may be fractional; it is scaled by 1000 and
                // truncated, so startTime=12.5 gives position 12500, and a non-numeric value
                // throws NumberFormatException.
                params.put("position", String.valueOf((long) (1000 * Double.parseDouble(startTime))));
            }
            return params;
        });

        // Append article
        router.getParser().setSchema("article", Article.class);
        router.getParser().setSchemaParams("article", url -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(url);
            // The article URL comes from CmsPageArticle, looked up with the id query parameter,
            // rather than from the link itself.
            params.put("url", CmsPageArticle.valueOf(url.getQueryParameter("id")).getUrl());
            return params;
        });

        // Append landing page
        router.getParser().setSchema("landingpage", LandingPage.class);
        router.getParser().setSchemaParams("landingpage", url -> {
            Map<String, String> params = LegacyParams.getDeeplinkResolver().get(url);
            params.put("url", CmsPageLandingPage.valueOf(url.getQueryParameter("id")).getUrl());
            return params;
        });

        // Load rewrites from resource
        router.getRewrites().loadFromResources(context, R.raw.srf_router_rewrites);

        // Add routes
        String schema = "(" + uriSchemas.first + "|" + uriSchemas.second + ")";

        // Media route
        router.addRoute(new Route<Media>(
                schema + ":\\/\\/media\\?.*",
                (match, app) -> new Defer<Boolean>().done(
                        Routing.startActivity(app, match, new OpenMediaPlayer(
                                        Urn.parse(match.getDeeplink().getUrn()),
                                        match.getDeeplink().isStandAlone()
                                ).position(match.getDeeplink().getPosition() != null ? match.getDeeplink().getPosition() : -1L)
                        )
                ))
        );

        // Webview route
        router.addRoute(new Route<Webview>(
                schema + ":\\/\\/webview\\?.*",
                (match, app) -> new Defer<Boolean>().done(
                        new ViewCommand(match.getDeeplink().getUrl()).launch(app)
                )
        ));

        // Only media and webview links have routes here; other hosts the parser accepts find no
        // route and so go to the router's fallback intent, which this factory never sets.
        return router;
    }
}
