/*
 * Adds a push settings fragment to R.id.fragment_container and always records it on the back
 * stack, building it from context, name and path only when no fragment with the command's tag
 * exists.
 */
package ch.srf.sport.commands.impl;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ch.srf.sport.R;
import ch.srf.sport.commands.Command;
import ch.srf.sport.fragments.PushSettingsFragment;
import ch.srf.sport.settings.Setting;

public class AddPushSettingsCommand extends AddCommand {

    public AddPushSettingsCommand(Context context, String name, Setting.Path path) {
        super(
                R.id.fragment_container,
                true,
                new Pair<>(
                        PushSettingsFragment.class,
                        (Command.FragmentCreator<Fragment>) () -> PushSettingsFragment.newInstance(context, name, path)));
    }
}
