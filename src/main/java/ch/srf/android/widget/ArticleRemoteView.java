/*
 * Builds one widget list row from an Article: init sets the texts and content description, loads
 * and rounds the teaser image, picks the media label and the video overlay, and attaches the
 * article deeplink for taps. WidgetLandingpageRemoteViewsFactory caches one instance per position
 * and reads and clears isDataSetChanged, so init runs only once per refresh.
 */
package ch.srf.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.core.helper.DateHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.ImageUtil;
import ch.srf.android.widget.model.Article;

public class ArticleRemoteView extends RemoteViews {
    /**
     * Starts true so the first getViewAt fills the row; the factory sets it false after a
     * successful init and back to true after each refresh.
     */
    public boolean isDataSetChanged = true;
    private final Context context;
    private final int position;

    public ArticleRemoteView(String packageName, int layoutId, int position, Context context) {
        super(packageName, layoutId);
        this.position = position;
        this.context = context;
    }

    public void init(Article article) {
        DateHelper dateHelper = new DateHelper(context);

        setContentDescription(R.id.srflib_article_teaser_s, article.getTopic() + "\n" + article.getTitle() + "\n" + article.getModifiedAt());
        setTextViewText(R.id.srflib_article_teaser_s_title, article.getTitle());
        setTextViewText(R.id.srflib_article_teaser_s_topic, article.getTopic());
        setTextViewText(R.id.srflib_article_teaser_s_date, dateHelper.format(article.getModifiedAt()));
        // A null image makes this throw, and the factory's getViewAt catches that and returns its
        // error row instead.
        String imageUrl = "https://images.example/static/cms/images/square_medium/" + article.getImage().getId() + ".webp";
        // loadImage declares Throwable, which a plain call could not, so it goes through
        // Functions.uncheckedException.
        Functions.uncheckedException(() -> loadImage(imageUrl));

        // Only VIDEO, AUDIO and IMAGE show a label; any other value hides it.
        switch (article.getMediaIcon()) {
            case VIDEO:
                showMediaIcon(R.drawable.video_14, R.string.media_with_video);
                break;
            case AUDIO:
                showMediaIcon(R.drawable.audio_14, R.string.media_with_audio);
                break;
            case IMAGE:
                showMediaIcon(R.drawable.gallery_14, R.string.media_with_image);
                break;
            default:
                hideMediaIcon();
                break;
        }

        // Rows are reused across refreshes, so non-video articles get a transparent resource to
        // clear an overlay left by a previous video article.
        if (article.getType() == Article.Type.VIDEO){
            setImageViewResource(R.id.srflib_article_teaser_s_image_overlay_icon, R.drawable.ic_video);
        } else {
            setImageViewResource(R.id.srflib_article_teaser_s_image_overlay_icon, R.color.transparent);
        }

        final Uri articleDeeplink = Uri.parse("sportapp://home/article/" + article.getUrn());
        Functions.uncheckedException(() -> openArticle(articleDeeplink));
    }

    /**
     * Visibility is set again because hideMediaIcon may have set GONE for an earlier article at
     * this position.
     */
    private void showMediaIcon(int icon, int text) {
        setTextViewCompoundDrawablesRelative(R.id.srflib_article_teaser_s_media, icon, 0, 0, 0);
        setTextViewText(R.id.srflib_article_teaser_s_media, new ResourceHelper(context).getString(text));
        setViewVisibility(R.id.srflib_article_teaser_s_media, View.VISIBLE);
    }

    private void hideMediaIcon() {
        setTextViewCompoundDrawablesRelative(R.id.srflib_article_teaser_s_date, 0, 0, 0, 0);
        setViewVisibility(R.id.srflib_article_teaser_s_media, View.GONE);
    }

    private void loadImage(String imageUrl) throws Throwable {
        Bitmap bitmap = ImageUtil.getBitmap(imageUrl);
        Bitmap roundedBitmap = ImageUtil.toRoundedCornerBitmap(bitmap, 4f, context);
        setImageViewBitmap(R.id.srflib_article_teaser_s_image, roundedBitmap);
        // The original is recycled only when rounding returned a new bitmap; if the same object
        // came back, recycling it would free the bitmap just set on the view.
        if (bitmap != roundedBitmap) {
            bitmap.recycle();
        }
    }

    private void openArticle(Uri articleDeeplink) throws Throwable {
        final Intent contentClickIntent = new Intent(Intent.ACTION_VIEW, articleDeeplink);
        // The provider sets a template PendingIntent on the list view; this fill-in intent adds
        // the article deeplink as its data.
        setOnClickFillInIntent(R.id.srflib_article_teaser_s, contentClickIntent);
    }
}
