/*
 * Opens an article deep link in the shared web view fragment by loading the article's URL as a
 * string.
 */
package ch.srf.sport.routes;

import ch.srf.android.deeplink.schema.Article;

public class ArticleRoute extends AbstractWebViewRoute<Article> {


    public ArticleRoute(String pathPattern) {
        super(pathPattern);
    }

    @Override
    protected String toUrl(Article deeplink) {
        return deeplink.getUrl().toString();
    }
}
