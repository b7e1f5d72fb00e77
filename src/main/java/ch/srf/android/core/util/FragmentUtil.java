/*
 * Creates fragments through the hosting activity's FragmentFactory or a no-argument constructor,
 * and checks whether a fragment's outermost parent is the activity's top fragment.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentUtil {


    /**
     * Any failure, such as a missing public no-argument constructor, is rethrown as
     * Fragment.InstantiationException naming the class.
     */
    public static <T extends Fragment> T instantiateFragment(Context context, Class<T> cls, Bundle args) {

        try {

            Fragment fragment = null;

            var activity = ContextUtil.getActivity(context);

            if (activity instanceof FragmentActivity) {

                fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragmentFactory().instantiate(context.getClassLoader(), cls.getName());
            }

            if (fragment == null) {

                fragment = cls.getConstructor().newInstance();
            }

            if (args != null) {

                args.setClassLoader(context.getClassLoader());
                fragment.setArguments(args);
            }

            return (T) fragment;

        } catch (Exception exception) {

            throw new Fragment.InstantiationException("failed to instantiate fragment: " + cls, exception);
        }
    }


    /**
     * A nested fragment counts as in the viewport when its root ancestor is the top fragment;
     * without an activity the answer is false.
     */
    public static boolean isInViewport(Fragment fragment) {

        var activity = fragment.getActivity();

        if (activity == null) {

            return false;
        }

        var topFragment = getTopFragment(activity.getSupportFragmentManager());

        if (getRootParent(fragment) == topFragment) {

            return true;
        }

        return false;
    }


    /**
     * Looks up the newest back stack entry's name as a fragment tag, so the result is null unless
     * fragments were added with that name as their tag. With an empty back stack it returns the
     * last of getFragments(), or null if there are none.
     */
    public static Fragment getTopFragment(FragmentManager manager) {

        var backStackEntryCount = manager.getBackStackEntryCount();

        if (backStackEntryCount > 0) {

            return manager.findFragmentByTag(manager.getBackStackEntryAt(backStackEntryCount - 1).getName());
        }

        var fragments = manager.getFragments();

        if (fragments.size() > 0) {

            return fragments.get(fragments.size() - 1);
        }

        return null;
    }


    private static Fragment getRootParent(Fragment fragment) {

        var parentFragment = fragment.getParentFragment();

        if (parentFragment == null) {

            return fragment;
        }

        return getRootParent(parentFragment);
    }
}
