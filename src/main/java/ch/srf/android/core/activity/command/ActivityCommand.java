/*
 * Builds an Intent through a subclass, adds arguments, referrer, animation extras and flags to it,
 * then starts it through the launcher the caller supplied. Subclasses implement buildIntent and
 * may override canLaunch, while the fluent setters only store state in fields that launch reads
 * later. launch(Fragment) installs a runner that routes the start through the fragment, then
 * delegates to launch(Context) with the fragment's activity. intended does the reverse: it reads
 * the same extras out of a received Intent back into the fields and the argument map. When
 * canLaunch refuses, the commands chained with alter are tried in order.
 */
package ch.srf.android.core.activity.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.core.Constants.Params;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.pip.PictureInPictureController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Abstract command to launch any new activity/browser/etc. */
public abstract class ActivityCommand
{
    /**
     * Receives the final start call when a command is launched from a fragment; forResult is the
     * request code or -1, and reuse carries the ifNeeded flag.
     */
    interface ActivityRunner {
        boolean startActivity(Intent intent, int forResult, boolean reuse);
    }

    /**
     * -1 means no flag and no request code; launch adds flags only when the value is not -1, and
     * uses the for-result path only when a request code is set.
     */
    private int flags = -1;
    private int forResult = -1;
    private boolean defaultAnim;
    private boolean ifNeeded;
    private boolean backPressed;
    private ActivityRunner activityRunner;
    /**
     * Animation resource ids, where -1 means unset; any set value makes launch put the matching
     * extra and override the pending transition.
     */
    protected int enterAnim = -1;
    protected int exitAnim = -1;
    protected int reverseEnterAnim = -1;
    protected int reverseExitAnim = -1;
    private Referrer referrer;
    /**
     * Values copied into the Intent by buildBundle; intended also puts every extra it does not
     * recognize here.
     */
    private Map<String, Object> args = new HashMap<String, Object>();
    /**
     * Head of a singly linked chain of fallback commands.
     */
    private ActivityCommand alter;

    /** Method must be overridden to provide the base logic. */
    protected abstract Intent buildIntent(Context context);

    /** Checks to precondition to launch the command. */
    protected boolean canLaunch(Context context)
    {
        return true;
    }

    /** Create intent from command having all arguments in. */
    public Intent toIntent(Context context)
    {
        // buildIntent gets the application context, so a subclass cannot rely on an Activity
        // there; extras from buildBundle are added afterwards and replace any extra of the same
        // key that buildIntent set.
        Intent intent = buildIntent(context.getApplicationContext());
        intent.putExtras(buildBundle());
        return intent;
    }

    /** The caller the command was launched from. */
    public final ActivityCommand refer(Referrer referrer)
    {
        this.referrer = referrer;
        return this;
    }

    /** Any other argument. */
    public final ActivityCommand withArg(String key, Object value)
    {
        args.put(key, value);
        return this;
    }

    /** Any alternative command to launch when the launch of "this" fails. */
    public final ActivityCommand alter(ActivityCommand command)
    {
        // Appends to the end of the chain: a.alter(b).alter(c) gives a, b, c, so c is tried only
        // after b's canLaunch refuses too.
        if (alter != null) {
            alter.alter(command);
        } else {
            alter = command;
        }
        return this;
    }

    /** Open new activity with a x-direction animation. */
    public ActivityCommand rightToLeft()
    {
        // Sets only the forward pair; the reverse values keep what they had.
        exitAnim = R.anim.exit_to_left;
        enterAnim = R.anim.enter_from_right;
        return this;
    }

    /** Open new activity with a y-direction animation. */
    public ActivityCommand bottomToTop()
    {
        // Sets the forward enter and the reverse exit; exitAnim and reverseEnterAnim keep what
        // they had.
        enterAnim = R.anim.enter_from_bottom;
        reverseExitAnim = R.anim.exit_to_bottom;
        return this;
    }

    /** Open new activity with no transition (no animation). */
    public ActivityCommand defaultAnim()
    {
        // launch then passes 0, 0 as transition, after any explicit override, so this wins for an
        // Activity context.
        defaultAnim = true;
        return this;
    }

    /** Start activity to front if it is behind any other of the task. */
    public final ActivityCommand toFront()
    {
        // The sentinel check keeps -1 from being OR-ed into the flags; with other flags already
        // set, the new one is added to them.
        if (this.flags == -1) // no flag set yet
        {
            this.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        } else {
            this.flags = this.flags | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        }
        return this;
    }

    /**
     * Tells the system that the activity wants a result. Use a request code if
     * more than one activity to launch is started from the calling
     * activity/fragment.
     */
    public final ActivityCommand forResult(int requestCode)
    {
        forResult = requestCode;
        return this;
    }

    /** Fires and forgets to launch from a fragment. */
    public boolean launch(final Fragment fragment)
    {
        // The runner captures the fragment; request code -1 selects a plain start, and reuse is
        // only logged, because the fragment path has no startActivityIfNeeded. It reports true in
        // every case.
        activityRunner = (intent, requestCode, reuse) -> {
            if (reuse) {
                LogHelper.log(this, LogHelper.WARN, "startActivityIfNeeded not supported for Fragment");
            }
            if (requestCode != -1) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
            return true;
        };
        // The activity serves as the Context for canLaunch, toIntent and the transition overrides.
        // The runner stays in the field, so later launches of the same instance also go through
        // this fragment.
        return launch(fragment.getActivity());
    }

    /** Fires and forgets to launch with explicitly provided context. */
    public boolean launch(Context context)
    {
        // On refusal each command of the alter chain runs its own canLaunch; the result is that of
        // the first one that launches, or false at the end of the chain.
        if (!canLaunch(context)) {
            if (LogHelper.isEnabled(LogHelper.WARN)) {
                LogHelper.log(this, LogHelper.WARN, "cannot launch - instance: {0}", this);
            }
            return alter != null ? alter.launch(context) : false;
        }
        Intent intent = toIntent(context);

        // Written on every launch, so intended on the receiving side always finds the key, even
        // when it is false.
        intent.putExtra("param.core.backPressed", backPressed);
        if (referrer != null) {
            intent.putExtra("param.core.caller", referrer);
        }

        // Tracks whether any of the four animation ids is set; only then is the pending transition
        // overridden.
        boolean explicitAnim = false;
        if (enterAnim != -1) {
            intent.putExtra(Params.ENTER_ANIM, enterAnim);
            explicitAnim = true;
        }
        if (exitAnim != -1) {
            intent.putExtra(Params.EXIT_ANIM, exitAnim);
            explicitAnim = true;
        }
        if (reverseEnterAnim != -1) {
            intent.putExtra(Params.ENTER_ANIM_REVERSE, reverseEnterAnim);
            explicitAnim = true;
        }
        if (reverseExitAnim != -1) {
            intent.putExtra(Params.EXIT_ANIM_REVERSE, reverseExitAnim);
            explicitAnim = true;
        }

        if (explicitAnim) {
            // With backPressed true the reverse pair is used, for example for a command that
            // intended rebuilt from an intent carrying backPressed true.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(
                        backPressed ? reverseEnterAnim : enterAnim,
                        backPressed ? reverseExitAnim : exitAnim);
            } else {
                LogHelper.log(this, LogHelper.WARN, "skip override pending transitions; context is not an appropriate activity - context: {0}", context);
            }
        }

        if (defaultAnim) {
            // SrfActivity is tested before the general Activity branch, so an SrfActivity gets
            // setNextTransition instead of overridePendingTransition.
            if (context instanceof SrfActivity) {
                SrfActivity activity = (SrfActivity) context;
                activity.setNextTransition(0, 0);
            }
            else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(0, 0);
            }
            else {
                LogHelper.log(this, LogHelper.WARN, "skip load default animation; context is not an appropriate activity - context: {0}", context);
            }
        }

        if (this.flags != -1) {
            intent.addFlags(this.flags);
        }
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "start activity - intent: {0}", intent);
        }
        // Null when the context is not an Activity, such as an application context; those cases
        // fall back to ContextUtil below.
        Activity activity = (context instanceof Activity) ? (Activity) context : null;

        // stop any PiP activity other than the one to start
        if(intent.getComponent() != null) {
            PictureInPictureController.stopOtherPipSrfActivity(intent.getComponent().getClassName());
        }

        // Order of choice: fragment runner, then activity, then plain context; on the last path
        // the start happens without a result, and only a warning is logged.
        if (forResult != -1) {
            if (activityRunner != null) {
                activityRunner.startActivity(intent, forResult, ifNeeded);
                return true;
            } else if (activity != null) {
                activity.startActivityForResult(intent, forResult);
                return true;
            } else {
                ContextUtil.startActivity(context, intent);
                LogHelper.log(this, LogHelper.WARN, "skip start for result; context is not an activity - context: {0}", context);
                return true;
            }
        }
        else if (ifNeeded) {
            if (activityRunner != null) {
                activityRunner.startActivity(intent, forResult, true);
                return false;
            } else if (activity != null) {
                // Returns the platform result of startActivityIfNeeded, with -1 as request code,
                // so no result comes back.
                return activity.startActivityIfNeeded(intent, -1);
            } else {
                ContextUtil.startActivity(context, intent);
                LogHelper.log(this, LogHelper.WARN, "skip start if needed; context is not an activity - context: {0}", context);
                return true;
            }
        }
        else {
            // Plain start: the runner ignores the request code of -1, and the context path needs
            // no Activity.
            if (activityRunner != null) {
                activityRunner.startActivity(intent, forResult, false);
                return true;
            } else {
                ContextUtil.startActivity(context, intent);
                return true;
            }
        }
    }

    /** Builds the command from intent extras. */
    public ActivityCommand intended(Intent intent)
    {
        // Without extras the command keeps its current state.
        if (intent.getExtras() == null) {
            return this;
        }

        // Works on a copy, so removing keys leaves the received intent unchanged.
        Bundle extras = new Bundle(intent.getExtras());

        Object caller = extras.get("param.core.caller");
        if (caller != null){
            // A caller value that is not a Referrer is wrapped in a new Referrer.
            this.referrer = (caller instanceof Referrer) ? (Referrer) caller : new Referrer(caller);
            extras.remove("param.core.caller");
        }

        // Each known key is read and then removed, so only keys it does not recognize reach the
        // argument loop below.
        if (extras.get("param.core.backPressed") != null) {
            this.backPressed = extras.getBoolean("param.core.backPressed", backPressed);
            extras.remove("param.core.backPressed");
        }

        if (extras.get(Params.ENTER_ANIM) != null) {
            this.enterAnim = extras.getInt(Params.ENTER_ANIM, enterAnim);
            extras.remove(Params.ENTER_ANIM);
        }

        if (extras.get(Params.EXIT_ANIM) != null) {
            this.exitAnim = extras.getInt(Params.EXIT_ANIM, exitAnim);
            extras.remove(Params.EXIT_ANIM);
        }

        if (extras.get(Params.ENTER_ANIM_REVERSE) != null) {
            this.reverseEnterAnim = extras.getInt(Params.ENTER_ANIM_REVERSE, reverseEnterAnim);
            extras.remove(Params.ENTER_ANIM_REVERSE);
        }

        if (extras.get(Params.EXIT_ANIM_REVERSE) != null) {
            this.reverseExitAnim = extras.getInt(Params.EXIT_ANIM_REVERSE, reverseExitAnim);
            extras.remove(Params.EXIT_ANIM_REVERSE);
        }

        // unbundle any remaining argument to command
        for (String key : extras.keySet()) {
            // A key already in args is replaced by the value from the intent.
            withArg(key, extras.get(key));
        }

        return this;
    }

    /** Builds the intent bundle. */
    protected Bundle buildBundle()
    {
        // Null values are skipped, and the first matching type wins; String comes before
        // Serializable, so strings go through putString. Serializable comes before Parcelable, so
        // a value that is both is stored as Serializable. A value matching none of the types is
        // left out without notice. Example: 5L goes to putLong, an ArrayList to putSerializable.
        Bundle bundle = new Bundle();

        for (String key : args.keySet()) {
            Object arg = args.get(key);

            if (arg == null){
                continue;
            }
            if (Double.class.isAssignableFrom(arg.getClass())) {
                bundle.putDouble(key, (Double) arg);
            }
            else if (Double.TYPE.isAssignableFrom(arg.getClass())) {
                bundle.putDouble(key, (Double) arg);

            }
            else if (Float.class.isAssignableFrom(arg.getClass())) {
                bundle.putFloat(key, (Float) arg);
            }
            else if (Float.TYPE.isAssignableFrom(arg.getClass())) {
                bundle.putFloat(key, (Float) arg);
            }
            else if (Long.TYPE.isAssignableFrom(arg.getClass())) {
                bundle.putLong(key, (Long) arg);
            }
            else if (Long.class.isAssignableFrom(arg.getClass())) {
                bundle.putLong(key, (Long) arg);
            }
            else if (Integer.class.isAssignableFrom(arg.getClass())) {
                bundle.putInt(key, (Integer) arg);
            }
            else if (Integer.TYPE.isAssignableFrom(arg.getClass())) {
                bundle.putInt(key, (Integer) arg);
            }
            else if (Byte.class.isAssignableFrom(arg.getClass())) {
                bundle.putByte(key, (Byte) arg);
            }
            else if (Byte.TYPE.isAssignableFrom(arg.getClass())) {
                bundle.putByte(key, (Byte) arg);
            }
            else if (String.class.isAssignableFrom(arg.getClass())) {
                bundle.putString(key, (String) arg);
            }
            else if (Serializable.class.isAssignableFrom(arg.getClass())) {
                bundle.putSerializable(key, (Serializable) arg);
            }
            else if (Parcelable.class.isAssignableFrom(arg.getClass())) {
                bundle.putParcelable(key, (Parcelable) arg);
            }
        }
        return bundle;
    }

}
