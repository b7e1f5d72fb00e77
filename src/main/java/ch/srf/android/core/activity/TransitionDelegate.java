/*
 * Applies enter and exit animations that callers put into the activity's intent. The pair is read
 * at onStart and onStop, and the reverse pair is used once the back-pressed extra is true. That
 * extra is set on a back press and on every stop, and SrfActivity resets it in onPostResume. After
 * setNextTransition has been called, the intent-driven animations are no longer applied.
 */
package ch.srf.android.core.activity;

import android.app.Activity;
import android.content.Intent;

import ch.srf.android.core.Constants;

/**
 * Applies the activity transition animations passed as intent extras.
 */

public class TransitionDelegate
{
    private Activity activity;

    private boolean skipNextTransition;

    public TransitionDelegate(Activity activity)
    {
        super();

        // setup
        this.activity = activity;
    }

    public void onBackPressed()
    {
        activity.getIntent().putExtra("param.core.backPressed", true);
    }

    public void setNextTransition(int enterAnim, int exitAnim)
    {
        this.skipNextTransition = true;

        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    private void onApplyAnimation()
    {
        // Once setNextTransition has set this flag, the animation given there is kept and the
        // intent values are ignored.
        if (skipNextTransition)
            return;

        Intent intent = activity.getIntent();
        boolean backPressed = intent.getBooleanExtra("param.core.backPressed", false);

        // get transition animations
        int enterAnim = intent.getIntExtra(backPressed ? Constants.Params.ENTER_ANIM_REVERSE : Constants.Params.ENTER_ANIM, -1);
        int exitAnim = intent.getIntExtra(backPressed ? Constants.Params.EXIT_ANIM_REVERSE : Constants.Params.EXIT_ANIM, -1);

        // -1 marks a missing extra, and the override runs if at least one of the two is present.
        // Example: only the enter animation is given, so exitAnim is passed as -1.
        if (enterAnim != -1 || exitAnim != -1)
            activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public void onStart()
    {
        onApplyAnimation();
    }

    public void onStop()
    {
        onApplyAnimation();

        // Set after the animation has been applied, so a later return to this activity uses the
        // reverse pair and lets SrfActivity call its back-press hook.
        activity.getIntent().putExtra("param.core.backPressed", true);
    }

    public void onDestroy()
    {
        activity = null;
    }
}
