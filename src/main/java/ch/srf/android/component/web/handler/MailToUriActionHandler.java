/*
 * Sends non-resource mailto URIs to a mail command that uses the stored title, subject and message
 * template. The whole URI is passed as the address, and the launch's result is returned.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.SendMail;
import ch.srf.android.core.util.StringResource;

public class MailToUriActionHandler extends AbstractUriActionHandler {
    private StringResource title;
    private StringResource subject;
    private StringResource message;

    /**
     * The three resources are kept as given and reused for every mail this instance sends.
     */
    public MailToUriActionHandler(StringResource title, StringResource subject, StringResource message) {
        this.title = title;
        this.subject = subject;
        this.message = message;
    }

    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        return !isResource && mTyped.isMailTo();
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        // choosable(true) is set on every launch, and the address comes from mTyped.toUri(), not
        // its string form.
        return new SendMail().title(title)
                .subject(subject)
                .template(message)
                .address(mTyped.toUri())
                .choosable(true)
                .launch(context);
    }
}
