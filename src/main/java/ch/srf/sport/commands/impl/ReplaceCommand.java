/*
 * Attaches new fragments with replace, so fragments already in the container are removed in the
 * same transaction.
 */
package ch.srf.sport.commands.impl;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class ReplaceCommand extends AbstractCommand {

    public ReplaceCommand(
            @IdRes int containerId,
            boolean addToBackStack,
            @NonNull Pair<Class<? extends Fragment>, FragmentCreator> fragmentCreator) {
        super(containerId, addToBackStack, fragmentCreator);
    }

    @Override
    protected void onUpdateFragment(@NonNull FragmentCreator creator, @NonNull Fragment fragment, @Nullable Bundle arguments) {
        // Reached when execute still finds a fragment under the tag after onPrepareBackStack, so
        // running this command with the tag of a live fragment throws.
        throw new UnsupportedOperationException("update not supported");
    }

    @Override
    protected FragmentTransaction onAttachFragment(@NonNull FragmentTransaction transaction, @NonNull Fragment fragment) {
        return transaction.replace(getContainerId(), fragment, getFragmentTag());
    }
}
