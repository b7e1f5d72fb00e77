/*
 * Article page model that passes CmsPageModel a webview URL pattern with {0} before the path and
 * the article id as {1}.
 */
package ch.srf.android.eco.cms;

public class CmsPageArticle extends CmsPageModel {
	public CmsPageArticle(String articleId) {
		super("https://{0}/article/{1}/webview", articleId);
	}

	public static CmsPageArticle valueOf(String fragment) {
		return new CmsPageArticle(fragment);
	}
}
