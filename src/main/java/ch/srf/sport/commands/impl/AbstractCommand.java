/*
 * Shows a fragment in a container through the fragment manager. execute first trims the back stack
 * to this command's tag. It then either re-shows and updates the fragment already registered under
 * that tag, or builds a new one from the creator and attaches it in one committed transaction.
 * Subclasses decide how updating and attaching work. Container, back-stack flag, tag and arguments
 * are all read only when execute runs, so setters must be called before it.
 */
package ch.srf.sport.commands.impl;

import static ch.srf.android.core.helper.LogHelper.VERBOSE;
import static ch.srf.android.core.helper.LogHelper.isEnabled;
import static ch.srf.android.core.helper.LogHelper.log;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.android.core.util.Functions;
import ch.srf.sport.commands.Command;

import java.util.UUID;

public abstract class AbstractCommand implements Command {

    private final int containerId;

    private final boolean addToBackStack;

    private final Pair<Class<? extends Fragment>, FragmentCreator> fragmentCreator;

    /**
     * Defaults to the fragment's simple class name, a colon and a random UUID, such as
     * "PushSettingsFragment:<uuid>", so two commands for one class get distinct tags unless
     * setFragmentTag makes them share one.
     */
    private String tag;

    private Bundle arguments;

    AbstractCommand(
            @IdRes int containerId,
            boolean addToBackStack,
            @NonNull Pair<Class<? extends Fragment>, FragmentCreator> fragmentCreator) {

        super();

        this.containerId = containerId;
        this.addToBackStack = addToBackStack;
        this.fragmentCreator = fragmentCreator;
        tag = fragmentCreator.first.getSimpleName() + ":" + UUID.randomUUID();
    }

    /**
     * Runs first in execute so the later tag lookup sees the back stack after popping; when no
     * entry carries the tag nothing is popped.
     */
    protected void onPrepareBackStack(@NonNull FragmentManager fragmentManager) {
        // pops everything above the entry with this tag, keeping the entry itself
        Functions.uncheckedException(() -> fragmentManager.popBackStackImmediate(getFragmentTag(), 0));
    }

    protected abstract void onUpdateFragment(@NonNull FragmentCreator creator, @NonNull Fragment fragment, @Nullable Bundle arguments);

    protected abstract FragmentTransaction onAttachFragment(@NonNull FragmentTransaction transaction, @NonNull Fragment fragment);

    private Fragment onCreateFragment(@NonNull FragmentCreator creator, @Nullable Bundle arguments) {
        return creator.create();
    }

    boolean isAddToBackStack() {
        return addToBackStack;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    @Override
    public void setFragmentTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public final void execute(@NonNull FragmentManager fragmentManager, boolean allowStateLoss) {
        onPrepareBackStack(fragmentManager);

        var fragment = fragmentManager.findFragmentByTag(getFragmentTag());

        if (fragment != null) {
            if (isEnabled(VERBOSE)) log(this, VERBOSE, "fragment live cycle: show already added fragment: {0}", tag);

            // The show runs in its own committed transaction, separate from anything
            // onUpdateFragment starts afterwards.
            if (!fragment.isVisible()) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commit();
            }

            // Passes the stored arguments, which may be null; each subclass decides what updating
            // an existing fragment means.
            onUpdateFragment(fragmentCreator.second, fragment, getArguments());
        } else {
            if (isEnabled(VERBOSE)) log(this, VERBOSE, "fragment live cycle: add new created fragment: {0} (to back stack: {1})", tag, addToBackStack);

            fragment = onCreateFragment(fragmentCreator.second, getArguments());

            var transaction = fragmentManager.beginTransaction();

            // The back stack entry is named with the tag, which is the name onPrepareBackStack
            // later pops to.
            if (isAddToBackStack()) transaction.addToBackStack(getFragmentTag());

            onAttachFragment(transaction, fragment)
                    .commit();
        }
    }
}
