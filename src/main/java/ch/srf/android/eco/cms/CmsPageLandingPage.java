/*
 * Landing page model that passes CmsPageModel a webview URL pattern with {0} before the path and
 * the landing page id as {1}.
 */
package ch.srf.android.eco.cms;

public class CmsPageLandingPage extends CmsPageModel {

    public CmsPageLandingPage(String landingPageId) {
        super("https://{0}/landingpage/{1}/webview", landingPageId);
    }

    public static CmsPageLandingPage valueOf(String fragment) {
        return new CmsPageLandingPage(fragment);
    }
}
