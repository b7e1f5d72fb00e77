/*
 * Builds a mail intent for support messages: recipient, subject, a body made from a template
 * filled with device and app details, optional attachments, and optionally a chooser around it.
 * The setters only store values; buildIntent reads all of them when launching.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.StringResource;

import java.util.ArrayList;
import java.util.Collection;

public class SendMail extends ActivityCommand
{
    private Uri address;
    private StringResource template;
    private Collection<Uri> attachments;
    private StringResource subject;
    private StringResource title;
    private boolean choosable;

    public SendMail()
    {
        // Default body template; template(null) removes the body entirely.
        template = new StringResource(R.string.support_mail_template);
    }

    public SendMail address(Uri address)
    {
        this.address = address;
        return this;
    }

    public SendMail choosable(boolean choosable)
    {
        this.choosable = choosable;
        return this;
    }

    @SuppressWarnings("unused")
    public SendMail template(StringResource template)
    {
        this.template = template;
        return this;
    }

    public SendMail subject(StringResource subject)
    {
        this.subject = subject;
        return this;
    }

    public SendMail title(StringResource title)
    {
        this.title = title;
        return this;
    }

    @SuppressWarnings("unused")
    public SendMail attachments(Collection<Uri> attachments)
    {
        this.attachments = attachments;
        return this;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        // Uses SEND when there are no attachments and SEND_MULTIPLE when there is at least one. An
        // empty collection gives SEND, yet it is still put as an empty EXTRA_STREAM below, because
        // only null is checked there.
        final String intentAction = (attachments == null || attachments.size() == 0)
            ? Intent.ACTION_SEND
            : Intent.ACTION_SEND_MULTIPLE;

        final Intent intent = new Intent(intentAction);

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.compile(context));
        }

        if (template != null) {
            // The body comes from generateSystemInfo, which itself formats the template.
            intent.putExtra(Intent.EXTRA_TEXT, generateSystemInfo(context));
        }

        // This mail MIME type narrows the candidates to apps that handle mail messages.
        intent.setType("message/rfc822");

        if (address != null) {
            // The mailto prefix is removed to leave the bare address; replace removes every
            // occurrence of it.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address.toString().replace("mailto:", "")});
        }

        if (attachments != null) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(attachments));
        }

        // Without a title the chooser gets an empty one.
        final String chooserTitle = title != null ? title.compile(context) : "";

        return choosable ? Intent.createChooser(intent, chooserTitle) : intent;
    }

    protected String generateSystemInfo(Context context)
    {
        // Only the WebView package is queried; when it is not found, both values stay at the
        // placeholder.
        String webViewPckName = "com.google.android.webview";
        String webViewVersion = "---";
        String webViewEnabled = "---";

        try {
            PackageInfo pckg = context.getPackageManager().getPackageInfo(webViewPckName, PackageManager.GET_ACTIVITIES);
            webViewVersion = pckg.versionName;
            webViewEnabled = String.valueOf(pckg.applicationInfo.enabled);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.log(this, LogHelper.WARN, "package not found - package: {0}", webViewPckName);
        }

        String versionName = String.valueOf(Srf.Configuration.getVersionName());
        String versionCode = String.valueOf(Srf.Configuration.getVersionCode());

        // The order of the arguments must match the template's positional placeholders: eleven
        // values after the context, from model through WebView enabled.
        return template.compile(
            context,
            Build.MODEL,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE,
            String.valueOf(Build.VERSION.SDK_INT),
            AppUtil.getScreenWidth(),
            AppUtil.getScreenHeight(),
            AppUtil.getDeviceRamKb(context),
            versionName,
            versionCode,
            webViewVersion,
            webViewEnabled
            );
    }
}
