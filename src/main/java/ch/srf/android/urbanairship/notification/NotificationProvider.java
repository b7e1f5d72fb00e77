/*
 * Extends Airship's notification builder with a custom style chosen per push. The style class
 * comes from the global configuration, with EmptyStyle as the last fallback. The push's style JSON
 * is parsed once to read its type and again into the class for that type. Missing title and
 * message are filled from the push, and the style gets the notification id and the target URI from
 * its own IntentReceiver. The style is then attached to the builder Airship prepared.
 */
package ch.srf.android.urbanairship.notification;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Functions;

import com.google.gson.Gson;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

/**
 * Default push message provider.
 *
 */
public class NotificationProvider extends AirshipNotificationProvider {
    private IntentReceiver intentReceiver;

    public NotificationProvider(Context context, AirshipConfigOptions options) {
        super(context, options);
        intentReceiver = new IntentReceiver();
    }

    /**
     * The style is attached after Airship's own extension, so its custom views and actions are
     * added on top of what super set.
     */
    @Override
    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return getStyle(arguments.getMessage(), arguments).attach(super.onExtendBuilder(context, builder, arguments));
    }

    private AbstractStyle getStyle(PushMessage message, NotificationArguments arguments) {
        return Functions.checkedException(() -> {
            // always return at least one push style (fallback)
            Class<? extends AbstractStyle> defaultStyleClass = getStyleClass(Srf.Configuration.getNotificationStyleClassDefault(), EmptyStyle.class);
            // newInstance requires the chosen class to have an accessible no-argument constructor.
            // This instance is used as is only when the push carries no style payload.
            AbstractStyle style = defaultStyleClass.newInstance();

            String content = message.getStylePayload();
            if (!TextUtils.isEmpty(content)) {
                // Only @Expose fields are read, so unannotated fields such as the action list keep
                // their defaults.
                Gson gson = new Gson().newBuilder().excludeFieldsWithoutExposeAnnotation().create();

                // extract real style from json object
                style = gson.fromJson(content, defaultStyleClass);
                String type = style.getType();
                // ...and decide for override
                switch (type) {
                    case TextStyle.TYPE:
                        style = gson.fromJson(content, getStyleClass(Srf.Configuration.getNotificationStyleClassText(), defaultStyleClass));
                        break;
                    case PictureStyle.TYPE:
                        style = gson.fromJson(content, getStyleClass(Srf.Configuration.getNotificationStyleClassPicture(), defaultStyleClass));
                        break;
                }
            }

            // title and message
            if (TextUtils.isEmpty(style.getTitle()) && !TextUtils.isEmpty(message.getTitle())) {
                style.setTitle(message.getTitle());
            }
            if (TextUtils.isEmpty(style.getMessage()) && !TextUtils.isEmpty(message.getAlert())) {
                style.setMessage(message.getAlert());
            }

            // if no title, use message as title
            if (style.getTitle() == null) {
                style.setTitle(style.getMessage());
                style.setMessage(null);
            }

            style.setNotificationId(arguments.getNotificationId());
            style.setUri(intentReceiver.extractTargetUri(message));

            return style;
        });
    }

    private Class<? extends AbstractStyle> getStyleClass(Class<? extends AbstractStyle> preferred, Class<? extends AbstractStyle> fallback) {
        return preferred == null ? fallback : preferred;
    }
}
