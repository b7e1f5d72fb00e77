/*
 * Replaces the container's fragment after popping the back stack entry named by the tag together
 * with all entries above it. A fragment added in that entry is therefore removed before execute
 * looks it up, and is then created anew.
 */
package ch.srf.sport.commands.impl;

import android.util.Pair;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.core.util.Functions;

public class ForceReplaceCommand extends ReplaceCommand {

    public ForceReplaceCommand(
            @IdRes int containerId,
            boolean addToBackStack,
            @NonNull Pair<Class<? extends Fragment>, FragmentCreator> fragmentCreator) {
        super(containerId, addToBackStack, fragmentCreator);
    }

    @Override
    protected void onPrepareBackStack(FragmentManager fragmentManager) {
        // pops the entry with this tag as well
        Functions.uncheckedException(() -> fragmentManager.popBackStackImmediate(getFragmentTag(), 1));
    }
}
