/*
 * Builds a notification's custom presentation from a push's JSON style payload. Gson fills the
 * exposed fields, which are type, title, message, uri and notificationId. attach then installs a
 * decorated custom-view style, the collapsed and expanded RemoteViews from the subclass hooks, and
 * any queued actions. The two apply helpers show or hide a view depending on whether there is
 * content. ActionBuilder turns a command or intent into a notification action backed by a
 * PendingIntent.
 */
package ch.srf.android.urbanairship.notification;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.core.util.StringResource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for creating a notification presentation.
 *
 */
public abstract class AbstractStyle {
    /**
     * NotificationProvider reads this after a first parse to pick the concrete style class, for
     * example "big_text" or "big_picture".
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("uri")
    private String uri;

    @Expose
    @SerializedName("notificationId")
    private int notificationId;

    private List<ActionBuilder> actions = new ArrayList<>();

    /**
     * DecoratedCustomViewStyle lets the system draw the header and action buttons around the
     * custom views. The large icon is cleared so it does not take space next to them. Actions are
     * added last from the queued builders, and each build may throw if a builder has neither
     * intent nor command.
     */
    public NotificationCompat.Builder attach(NotificationCompat.Builder builder) {
        // use custom view
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // we do not need large icon
        builder.setLargeIcon((Bitmap)null);

        // attach views
        builder.setCustomContentView(onCreateCollapsedView());
        builder.setCustomBigContentView(onCreateExpandedView());

        for (ActionBuilder actionBuilder : actions) {
            builder.addAction(actionBuilder.build());
        }
        return builder;
    }

    protected abstract RemoteViews onCreateCollapsedView();
    protected abstract RemoteViews onCreateExpandedView();

    public void addAction(ActionBuilder actionBuilder) {
        actions.add(actionBuilder);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    protected void apply(RemoteViews remoteViews, int resId, String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            remoteViews.setViewVisibility(resId, View.GONE);
        } else {
            remoteViews.setViewVisibility(resId, View.VISIBLE);
            remoteViews.setTextViewText(resId, text.replaceAll("(-)", "$0\u200b"));
        }
    }
    
    /**
     * A recycled bitmap cannot be drawn, so it is hidden the same way as a missing one.
     */
    protected void apply(RemoteViews remoteViews, int resId, Bitmap image) {
        if (image == null || image.isRecycled()) {
            remoteViews.setViewVisibility(resId, View.GONE);
        } else {
            remoteViews.setViewVisibility(resId, View.VISIBLE);
            remoteViews.setImageViewBitmap(resId, image);
        }
    }

    /**
     * Fluent builder for one notification action. The action type defaults to ACTIVITY. Set either
     * an intent or a command; an explicit intent wins over a command.
     */
    public static class ActionBuilder {
        public enum ActionType {
            ACTIVITY, SERVICE
        }

        private StringResource title;
        private ActionType actionType = ActionType.ACTIVITY;
        /**
         * Used as the PendingIntent request code. Actions whose intents are equal and that share a
         * request code resolve to the same PendingIntent, and FLAG_UPDATE_CURRENT then overwrites
         * the earlier extras, so distinct codes keep such actions apart.
         */
        private int requestCode;
        private int icon;
        private Intent intent;
        private ActivityCommand command;

        public ActionBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ActionBuilder as(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public ActionBuilder with(int icon) {
            this.icon = icon;
            return this;
        }

        public ActionBuilder with(StringResource title) {
            this.title = title;
            return this;
        }

        public ActionBuilder from(ActivityCommand command) {
            this.command = command;
            return this;
        }

        public ActionBuilder from(Intent intent) {
            this.intent = intent;
            return this;
        }

        NotificationCompat.Action build() {
            // The intent converted from the command is stored in the field, so a later build
            // reuses it instead of converting again.
            if (intent == null && command != null) {
                intent = command.toIntent(Srf.Configuration.getApplication());
            }
            final Application application = Srf.Configuration.getApplication();

            if (intent == null) {
                throw new IllegalStateException("Missing intent");
            }
            // SERVICE actions start a service; every other type starts an activity. Both use the
            // application as context and flags from IntentUtil.combineWithImmutable applied to
            // FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = actionType == ActionType.SERVICE
                    ? PendingIntent.getService(application, requestCode, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT))
                    : PendingIntent.getActivity(Srf.Configuration.getApplication(), requestCode, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
            // A null title gives an action without a label. The icon defaults to 0 if with(int)
            // was never called.
            return new NotificationCompat.Action(
                    icon,
                    title != null ? title.compile(application) : null,
                    pendingIntent);
        }
    }
}
