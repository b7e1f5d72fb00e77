package ch.srf.android.core.activity.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ch.srf.android.analytics.receiver.ShareReceiver;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.core.util.StringResource;

/** Opens an intent to share plain text. */
public class TextShare extends ActivityCommand
{
    /**
     * text and title must be set before launch, because buildIntent compiles both. subject is
     * optional.
     */
    private StringResource text;
    private StringResource title;
    private StringResource subject;
    private String type = "text/plain";
    private String eventName = "Share";

    /**
     * Defines a event name for the matching {@link ShareReceiver}.
     * Default is "Share".
     */
    public TextShare asEvent(final String eventName)
    {
        this.eventName = eventName;
        return this;
    }

    /** Defines share text title. */
    public TextShare withTitle(int titleId, Object... args)
    {
        this.title = new StringResource(titleId, args);
        return this;
    }

    /** Defines share text. */
    public TextShare withText(int textId, Object... args)
    {
        this.text = new StringResource(textId, args);
        return this;
    }

    /** Defines share subject. */
    public TextShare withSubject(int subjectId, Object... args)
    {
        this.subject = new StringResource(subjectId, args);
        return this;
    }

    /** Defines share subject from a format and its arguments. */
    public TextShare withSubject(String subjectFormat, Object... args)
    {
        this.subject = new StringResource(subjectFormat, args);
        return this;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_TEXT, text.compile(context));

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.compile(context));
        }

        // When a share target is picked, ShareReceiver gets a broadcast carrying the event name.
        final Intent shareIntent = new Intent(context, ShareReceiver.class);
        shareIntent.setAction(TextShare.class.getSimpleName());
        shareIntent.putExtra("eventName", eventName);
        // Request code 0 and FLAG_UPDATE_CURRENT make every TextShare reuse one PendingIntent, so
        // the latest build's eventName replaces the earlier one. Mutable, since the chooser fills
        // in the chosen component.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                shareIntent,
                IntentUtil.combineWithMutable(PendingIntent.FLAG_UPDATE_CURRENT));

        // Returns the chooser, so launch extras are attached to the chooser, not to the
        // ACTION_SEND intent.
        return Intent.createChooser(intent, title.compile(context), pendingIntent.getIntentSender());
    }
}
