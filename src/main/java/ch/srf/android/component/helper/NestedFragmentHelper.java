/*
 * Keeps a child fragment's view on screen while an ancestor fragment animates away.
 * keepNestedFragmentOnExit walks up the parent chain, taking the longest pending animation and
 * whether any ancestor is being removed. It then returns a do-nothing animator of that length;
 * private Fragment methods are reached by reflection to read each ancestor's next animation and to
 * install the animator.
 */
package ch.srf.android.component.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import java.lang.reflect.Method;

public class NestedFragmentHelper {

    public boolean isNestedFragment(Fragment f) {
        return f.getParentFragment() != null;
    }

    public Animator keepNestedFragmentOnExit(Fragment f, int transit, boolean enter, int nextAnim, Animator oldAnim) {
        // Only an exit with no animation of its own is handled here; in every other case oldAnim
        // is returned unchanged.
        if(!enter && nextAnim == 0 && oldAnim == null) {
            if(!isNestedFragment(f)) {
                LogHelper.log(this, LogHelper.DEBUG, "not a nested fragment", f);
                return null;
            }
            Fragment pf = f.getParentFragment();

            boolean removing = false;
            long duration = 0;
            // Example: the parent has a 300 ms animation, the grandparent has none and is being
            // removed, so the loop ends with duration 300 and removing true.
            do {
                Animation anim = getNextAnim(pf);
                if(anim != null) {
                    duration = Math.max(duration, anim.getDuration());
                }

                if(pf != null) {
                    removing = pf.isRemoving() || removing;
                    pf = pf.getParentFragment();
                }
            } while(pf != null);

            if(removing && duration > 0) {
                // Alpha runs from 1 to 1, so the view stays fully visible and unchanged for as
                // long as the ancestors animate.
                Animator a = ObjectAnimator.ofFloat(f.getView(), "alpha", 1f, 1f);
                a.setDuration(duration);
                setAnimator(f, a);
                return a;
            }
            return null;
        }
        return oldAnim;
    }

    private void setAnimator(Fragment f, Animator a){
        Functions.uncheckedException(() -> {
            Method m = Fragment.class.getDeclaredMethod("setAnimator", Animator.class);
            m.setAccessible(true);
            m.invoke(f, a);
        }, "setAnimator");
    }
    private Animation getNextAnim(Fragment f) {
        return Functions.uncheckedException(() -> {
            Method m = Fragment.class.getDeclaredMethod("getNextAnim");
            m.setAccessible(true);
            // The reflected method returns an animation resource id, where 0 means no animation
            // and leads to null.
            int res = (Integer)m.invoke(f);
            if(res != 0){
                return AnimationUtils.loadAnimation(f.getActivity(), res);
            }
            return null;
        }, "unable to determine next animation duration");
    }
}
