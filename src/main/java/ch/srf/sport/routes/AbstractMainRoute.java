package ch.srf.sport.routes;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Toaster;
import ch.srf.android.deeplink.model.Route;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.commands.Command;
import ch.srf.sport.commands.Recipient;
import ch.srf.sport.commands.impl.AddCommand;

/**
 * The base for routes that show their fragment inside the main activity: on start the main
 * activity is opened, and on stop the target fragment is added to it.
 */
public abstract class AbstractMainRoute<T extends Deeplink> extends Route<T> {

    AbstractMainRoute(String pathPattern) {
        super(pathPattern, (r, context) ->
                new Defer<Boolean>()
                        .done(Boolean.valueOf(Routing.startActivity(context, r, SrfSportApplication.getMainCommand())))
        );
        // This runs once the main activity is up; the context is cast to Recipient, so it has to
        // be that activity.
        setOnStop((r, context) ->
                        AbstractMainRoute.this.onStop(r.getDeeplink(), context)
        );
    }

    private Defer<Boolean> onStop(T deeplink, Context context) {
        // Any failure while building or launching, including a failed cast or a missing menu item,
        // is logged and shown as a toast, and the result is FALSE instead of a crash.
        try {
            Command command = buildCommand(deeplink, context);
            ((Recipient) context).launch(command, true);
        } catch (Exception e) {
            logException(e);
            new Toaster(context).show(R.string.error_route_general, deeplink);
            return new Defer<Boolean>().done(Boolean.FALSE);
        }

        return new Defer<Boolean>().done(Boolean.TRUE);
    }

    private void logException(Exception e) {
        LogHelper.log(this, LogHelper.WARN, "handle route", e);
    }

    /**
     * <p>
     * Creates a new command for the given <code>deeplink</code> and <code>context</code>. This command
     * consists of a {@link AddCommand} that adds the associated fragment to the view sports main
     * activity. In case the fragment defines a specific tag, this tag will be used as the command's
     * fragment tag
     * </p>
     *
     * @param deeplink The deep link.
     * @param context  The context.
     * @return The underlying command.
     */
    protected final Command buildCommand(T deeplink, Context context) {
        // The fragment goes into R.id.fragment_container; the class and creator together tell the
        // command what to add.
        Command command = new AddCommand(R.id.fragment_container, true,
                new Pair<>(getFragmentClass(deeplink), buildFragmentCreator(deeplink, context)));

        String fragmentTag = getFragmentTag(deeplink, context);

        if (fragmentTag != null) {
            command.setFragmentTag(fragmentTag);
        }

        Bundle arguments = getFragmentArguments(deeplink, context);

        if (arguments != null) {
            command.setArguments(arguments);
        }

        return command;
    }

    /**
     * Returns the fragment's class for the given {@code deeplink}.
     *
     * @param deeplink The deep link.
     * @return The class instance implementing the given fragment.
     */
    protected abstract Class<? extends Fragment> getFragmentClass(T deeplink);

    /**
     * Returns the command's fragment creator for the given {@code deeplink} at the specified {@code
     * context}.
     *
     * @param deeplink The deep link.
     * @param context  The context.
     * @return The command's fragment creator.
     */
    protected abstract Command.FragmentCreator<?> buildFragmentCreator(T deeplink, Context context);

    /**
     * Returns the command's fragment arguments to be applied for the newly generated fragment.
     * Default implementation returns {@code null};
     *
     * @param deeplink The deep link.
     * @return The command's fragment arguments; or {@code null} if none custom arguments are
     * present.
     */
    protected Bundle getFragmentArguments(T deeplink, Context context) {
        return null;
    }

    /**
     * Returns the tag to be set for the destination fragment to be displayed. Must be unique for the
     * entire application. Usage exmple: in order to find a given fragment related to a button tap,
     * the fragment tag must be set and known beforehand. Default implementation returns {@code
     * null}.
     *
     * @param deeplink The deep link.
     * @param context  The context.
     * @return The fragment tag; or {@code null} if no special tag applies
     */
    protected String getFragmentTag(T deeplink, Context context) {
        return null;
    }
}
