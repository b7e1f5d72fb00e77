/*
 * Animates player controls registered by integer id: id 21 is the overlay, which is faded in or
 * out, and id 22 is a progress bar filled during loading. Only one animation runs at a time.
 * Starting one stops the previous, whose cancel callbacks still run. The fade calls do nothing
 * until id 21 is bound through bind.
 */
package ch.srf.android.media.facade;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import ch.srf.android.core.helper.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerAnimatorDefault implements MediaPlayerAnimator
{
    /**
     * Views by control id; binding null removes the id instead of storing a null.
     */
    private Map<Integer, View> controls = new HashMap<>();
    /**
     * Created at construction, so it posts to the looper of the constructing thread; used only for
     * delayed starts.
     */
    private Handler handler = new Handler();

    /**
     * Most recent animation started through run; it is stopped before the next one replaces it.
     */
    private Anim current;

    //region MediaPlayerAnimator interface

    @Override
    public void doFadeIn()
    {
        // 21: overlay control
        View control = controls.get(21);

        if (control != null)
        {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) LogHelper.log(this, LogHelper.DEBUG, "fade in: {0}", control);
            run(new FadeIn(control, 21));
        }
    }

    @Override
    public void doFadeOut()
    {
        View control = controls.get(21);

        if (control != null)
        {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) LogHelper.log(this, LogHelper.DEBUG, "fade out: {0}", control);
            run(new FadeOut(control, 21));
        }
    }

    @Override
    public void doLoading()
    {
        // 22: progress control
        ProgressBar control = (ProgressBar) controls.get(22);

        if (control != null)
        {
            // Progress is animated only while the overlay is visible; otherwise the call does
            // nothing.
            if (controls.get(21).getVisibility() == View.VISIBLE)
            {
                if (LogHelper.isEnabled(LogHelper.DEBUG)) LogHelper.log(this, LogHelper.DEBUG, "loading: {0}", control);
                run(new Progress(control, 22));
            }
        }
    }

    @Override
    public void bind(int action, View control)
    {
        if (LogHelper.isEnabled(LogHelper.DEBUG))
        {
            LogHelper.log(this, LogHelper.DEBUG, "onBind control - action: {0}, control: {1}", action, control);
        }

        if (control == null)
        {
            this.controls.remove(action);
        }
        else
        {
            this.controls.put(action, control);
        }
    }

    //endregion

    //region Private methods

    private void setVisibility(int action, boolean visible)
    {
        if (LogHelper.isEnabled(LogHelper.DEBUG))
        {
            LogHelper.log(this, LogHelper.DEBUG, "set component visibility - action: {0}, visible: {1}", action, visible);
        }

        View component = controls.get(action);
        if (component != null) component.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //endregion

    //region Private methods

    private void run(Anim runnable)
    {
        run(runnable, 0);
    }

    private void run(Anim runnable, int delay)
    {
        // Stopping first cancels the old animator, which fires its onStop hook. A FadeOut cut
        // short by a FadeIn still sets the overlay GONE; the FadeIn's start callback then makes it
        // visible again, provided the overlay's alpha is below 1.
        if (current != null) current.stop();
        current = runnable;

        // With delay 0, which every call through run(Anim) passes, the animation starts
        // synchronously on the calling thread.
        if (delay > 0)
        {
            handler.postDelayed(runnable, delay);
        }
        else
        {
            runnable.run();
        }
    }

    //endregion

    //region Classes

    abstract class Anim<T extends View> implements Runnable, Animator.AnimatorListener
    {
        T view;
        int id;
        Animator animator;

        Anim(T view, int id)
        {
            this.view = view;
            this.id = id;
        }

        /**
         * Starts the animator set by the subclass constructor; the view argument is not used here
         * and nothing happens without an animator.
         */
        void start(T view)
        {
            if (animator != null) animator.start();
        }

        void setAnimator(Animator animator)
        {
            this.animator = animator;
            // Registering this object as listener routes the animator's start, end, cancel and
            // repeat events to the onStart and onStop hooks.
            this.animator.addListener(this);
        }

        void onStart(T view){}

        void onStop(T view){}

        /**
         * Final, so subclasses change behaviour through start, as FadeIn does, rather than through
         * run.
         */
        @Override
        public final void run()
        {
            start(view);
        }

        void stop()
        {
            // Clears view animations and cancels the property animator.
            view.clearAnimation();
            if (animator != null) animator.cancel();
        }

        //region Animator.AnimatorListener

        @Override
        public void onAnimationStart(Animator animation)
        {
            onStart(view);
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            onStop(view);
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
            onStop(view);
        }

        /**
         * A repeat is reported as a stop followed by a new start.
         */
        @Override
        public void onAnimationRepeat(Animator animation)
        {
            onStop(view);
            onStart(view);
        }

        //endregion
    }
    class Progress extends Anim<ProgressBar>
    {
        public Progress(ProgressBar view, int viewId)
        {
            super(view, viewId);
            // Fills the bar from 0 to its maximum over 1000 ms, slowing toward the end.
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(view, "progress", 0, view.getMax());
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new DecelerateInterpolator());

            setAnimator(progressAnimator);
        }

        @Override
        void onStop(ProgressBar view)
        {
            // Forces a full bar on end or cancel, so a progress animation stopped halfway still
            // shows complete.
            view.setProgress(view.getMax());
        }
    }

    class FadeOut extends Anim<View>
    {
        public FadeOut(View view, int id)
        {
            super(view, id);
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            oa.setInterpolator(new AccelerateInterpolator());
            oa.setDuration(200);

            setAnimator(oa);
        }

        @Override
        void onStop(View view)
        {
            super.onStop(view);
            // Hides the view with GONE on end or on cancel, whatever alpha it had reached.
            setVisibility(this.id, false);
        }
    }

    class FadeIn extends Anim<View>
    {
        public FadeIn(View view, int id)
        {
            super(view, id);
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            oa.setInterpolator(new AccelerateInterpolator());
            oa.setDuration(200);

            setAnimator(oa);
        }

        @Override
        void onStart(View view)
        {
            super.onStart(view);
            // Makes the view visible as the animator starts, before its alpha has risen from 0.
            setVisibility(this.id, true);
        }

        @Override
        void start(View view)
        {
            // A fully opaque view is not animated; no onStart fires then, so its visibility is
            // left as it was.
            if (this.view.getAlpha() != 1f)
            {
                super.start(view);
            }
        }
    }

    //endregion
}
