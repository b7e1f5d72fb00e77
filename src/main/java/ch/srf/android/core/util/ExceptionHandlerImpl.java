/*
 * Decides whether an uncaught exception belongs to a registered set of known ones. Each Catchable
 * names an exception type and an exact message, and may be bound to one Context.
 * onUncaughtException returns true on the first Catchable that matches the throwable or any of its
 * causes. removeCatchables drops the Catchables bound to a given Context.
 */
package ch.srf.android.core.util;

import android.content.Context;

import ch.srf.android.core.intf.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class ExceptionHandlerImpl implements ExceptionHandler {


    private List<Catchable> catchables = new ArrayList<>();


    public void addCatchable(Catchable catchable) {

        this.catchables.add(catchable);
    }


    /**
     * Builds a filtered copy and swaps it in rather than removing in place. Only entries whose
     * context is the same instance as the argument are dropped.
     */
    public void removeCatchables(Context context) {

        var catchables = new ArrayList<Catchable>();

        for (var catchable : this.catchables) {

            if (catchable.context != context) {

                catchables.add(catchable);
            }
        }

        this.catchables = catchables;
    }


    @Override
    public boolean onUncaughtException(Thread thread, Throwable exception, Context context) {

        for (var catchable : this.catchables) {

            if (catchable.eval(exception, context)) {

                return true;
            }
        }

        return false;
    }


    public static class Catchable {

        private String message;
        private Class<? extends Throwable> type;
        private Context context;


        public Catchable(String message, Class<? extends Throwable> type, Context context) {

            this.message = message;
            this.type = type;
            this.context = context;
        }


        /**
         * A null context makes the Catchable apply to every context; otherwise the passed context
         * must be the same instance.
         */
        boolean eval(Throwable throwable, Context context) {

            if (this.context != null && this.context != context) {

                return false;
            }

            // walks the cause chain, remembering visited throwables to stop on cycles
            var eval = new ArrayList<Throwable>();

            for (; throwable != null && !eval.contains(throwable); throwable = throwable.getCause()) {

                // Matches when the thrown class is this.type or a subclass of it, and the
                // messages are equal; a null this.message throws here.
                if (this.type.isAssignableFrom(throwable.getClass()) && this.message.equals(throwable.getMessage())) {

                    return true;
                }

                eval.add(throwable);
            }

            return false;
        }
    }
}
