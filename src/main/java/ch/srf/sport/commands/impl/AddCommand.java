/*
 * Adds a fragment on top of the container's existing ones. When a fragment with the tag already
 * exists, it merges the new arguments into that fragment instead. If a MutableFragment refuses the
 * merged arguments, it falls back to a forced replace.
 */
package ch.srf.sport.commands.impl;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.BundleMerger;
import ch.srf.sport.commands.MutableFragment;

public class AddCommand extends AbstractCommand {

    public AddCommand(@IdRes int containerId, boolean addToBackStack, @NonNull Pair<Class<? extends Fragment>, FragmentCreator> fragmentCreator) {
        super(containerId, addToBackStack, fragmentCreator);
    }

    @Override
    protected void onUpdateFragment(@NonNull FragmentCreator creator, @NonNull Fragment fragment, @Nullable Bundle arguments) {
        if (arguments == null) return;

        var args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        // The key list is built from both bundles so the merger sees every key that the old and
        // the new arguments carry.
        var keys = ArrayUtils.merge(args.keySet().toArray(new String[0]), arguments.keySet().toArray(new String[0]));

        args = new BundleMerger(keys).merge(args, arguments);
        var success = true;

        if (fragment instanceof MutableFragment) {
            // Only a MutableFragment can report failure; calling setArguments on any other
            // fragment leaves success true.
            success = ((MutableFragment) fragment).updateArguments(args);
        } else {
            fragment.setArguments(args);
        }

        if (!success) {
            // could not update arguments, so open it fresh
            var replaceCommand = new ForceReplaceCommand(getContainerId(), isAddToBackStack(), new Pair<>(fragment.getClass(), creator));

            replaceCommand.setFragmentTag(getFragmentTag());
            replaceCommand.setArguments(arguments);
            replaceCommand.execute(fragment.getParentFragmentManager(), false);
        }
    }

    @Override
    protected FragmentTransaction onAttachFragment(@NonNull FragmentTransaction transaction, @NonNull Fragment fragment) {
        return transaction.add(getContainerId(), fragment, getFragmentTag());
    }
}
