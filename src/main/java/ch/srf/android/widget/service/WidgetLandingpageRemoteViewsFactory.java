/*
 * Supplies the rows of one widget's article list. onCreate sets the loading row and the initial
 * view states. On each refresh, onDataSetChanged fetches up to ten articles, flags the cached rows
 * for rebuild and reports the progress, list and error visibility to WidgetLandingpageProvider
 * through ACTION_SHOW_PROGRESS broadcasts. getViewAt then fills each flagged row once.
 */
package ch.srf.android.widget.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import ch.srf.android.R;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.eco.api.AronResource;
import ch.srf.android.eco.api.SrfRestApi;
import ch.srf.android.widget.ArticleRemoteView;
import ch.srf.android.widget.Constants;
import ch.srf.android.widget.WidgetLandingpageProvider;
import ch.srf.android.widget.model.Article;
import ch.srf.android.widget.model.LandingpageApiResult;
import ch.srf.android.widget.model.TeaserCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class WidgetLandingpageRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final SrfRestApi<AronResource> srfRestApi = new SrfRestApi<>(AronResource.class);
    private final Context context;
    private final String landingPageId;
    private final int appWidgetId;
    private RemoteViews loadingView;
    private List<Article> articles = new ArrayList<>();
    /**
     * Keyed by position and kept across refreshes, so entries past the current count stay in the
     * cache.
     */
    private final SparseArray<ArticleRemoteView> articleViews = new SparseArray<>();
    /**
     * Holds the last visibility sent for each view id, so showView broadcasts only changes.
     */
    private final SparseBooleanArray viewVisibilityStates = new SparseBooleanArray();



    public WidgetLandingpageRemoteViewsFactory(Context context, Intent intent) {
        // The provider sets the data to Uri.fromParts("content", id, null), so "content:5" gives
        // 5; missing data or a non-numeric part throws here.
        this.appWidgetId = Integer.parseInt(Objects
                .requireNonNull(intent.getData())
                .getSchemeSpecificPart()
        );
        this.context = context;
        this.landingPageId = "urn:srf:landingpage:718";
    }

    private List<Article> fetchArticles() {
        return Functions.checkedException(this::loadArticles);
    }

    private ArticleRemoteView getOrCreateArticleRemoteView(int position) {
        if (articleViews.get(position) == null) {
            final ArticleRemoteView articleRemoteView = new ArticleRemoteView(
                    context.getPackageName(), R.layout._srflib_widget_article_teaser, position, context);
            articleViews.put(position, articleRemoteView);
        }
        return articleViews.get(position);
    }

    private List<Article> loadArticles() throws Throwable {
        Response<LandingpageApiResult> response = srfRestApi.getResource().getArticles(landingPageId).execute();
        // A failed HTTP status or an empty body gives an empty list, not an exception, so the
        // error view stays hidden and the list simply has no rows.
        if (!response.isSuccessful()) {
            return new ArrayList<>();
        }
        LandingpageApiResult body = response.body();
        if (body == null) {
            return new ArrayList<>();
        }
        List<Article> allArticles = new ArrayList<>();
        for (TeaserCollection collection : body.getCollections()) {
            allArticles.addAll(collection.getTeasers());
        }
        // The teasers of all collections are joined and cut to the limit: three collections of six
        // give 18, and the first 10 are kept; four in total are all kept.
        return allArticles.subList(0, Math.min(allArticles.size(), Constants.Params.WIDGET_LANDINGPAGE_ARTICLE_COUNT));
    }

    private void showView(boolean isVisible, int viewId) {
        // this method does not have any effect when view state did not change
        if (viewVisibilityStates.get(viewId) != isVisible) {
            viewVisibilityStates.put(viewId, isVisible);

            // view changed, notify the widget provider about the new state of the view
            final Intent updateProgressIntent = new Intent(Constants.Events.ACTION_SHOW_PROGRESS);
            updateProgressIntent.setComponent(new ComponentName(context, WidgetLandingpageProvider.class));
            updateProgressIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            updateProgressIntent.putExtra(Constants.Params.IS_SHOWN, isVisible);
            updateProgressIntent.putExtra(Constants.Params.VIEW_ID, viewId);

            // The widget id is the request code, and FLAG_UPDATE_CURRENT replaces the extras of a
            // matching pending intent, so each send carries the current view id and state.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, updateProgressIntent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
            Objects.requireNonNull(pendingIntent);
            Functions.uncheckedException((Functions.FnVoid) () -> pendingIntent.send()); // fire the intent
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null until onCreate has run.
        return loadingView;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final ArticleRemoteView articleRemoteView = getOrCreateArticleRemoteView(position);

        // we only update the article view when the data has changed.
        if (articleRemoteView.isDataSetChanged) {
            try {
                articleRemoteView.init(articles.get(position));
            } catch (Exception ex) {
                return new RemoteViews(context.getPackageName(), R.layout._srflib_widget_article_teaser_error);
            }
            articleRemoteView.isDataSetChanged = false;
            return articleRemoteView;
        } else {
            // do not update the article
            return articleRemoteView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Rows use either the article teaser layout or the error teaser layout.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onCreate() {
        // These initial states mean the first refresh broadcasts showing the progress bar but not
        // showing the list, which already counts as visible.
        loadingView = new RemoteViews(context.getPackageName(), R.layout._srflib_widget_article_teaser_loading);
        // initialize progress bar as invisible
        viewVisibilityStates.put(R.id.widget_landingpage_progressbar, false);
        // initialize listview as visible
        viewVisibilityStates.put(R.id.widget_landingpage_listview, true);
        // initialize error view as invisible
        viewVisibilityStates.put(R.id.widget_landingpage_error, false);
    }

    @Override
    public void onDataSetChanged() {
        // show progress bar until dataset changed
        showView(true, R.id.widget_landingpage_progressbar);
        // The list is shown again in case an earlier failed refresh hid it.
        showView(true, R.id.widget_landingpage_listview);

        try {
            this.articles = fetchArticles();
            for (int i = 0; i < articles.size(); i++) {
                // Only positions 0 to size-1 are flagged; cached rows beyond them are left as they
                // are.
                getOrCreateArticleRemoteView(i).isDataSetChanged = true;
            }
            showView(false, R.id.widget_landingpage_error);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list is hidden and the error view is shown; the progress bar is
            // hidden afterwards in both the success and the failure case.
            showView(false, R.id.widget_landingpage_listview);
            showView(true, R.id.widget_landingpage_error);
        }
        showView(false, R.id.widget_landingpage_progressbar);
    }

    @Override
    public void onDestroy() {
        // Clears the article list and the cached row views.
        articles.clear();
        articleViews.clear();
    }
}
