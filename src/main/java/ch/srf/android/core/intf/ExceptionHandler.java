package ch.srf.android.core.intf;

import android.content.Context;

/**
 * Interface to handle uncaught exceptions.
 */
public interface ExceptionHandler {

	/**
	 * Handle the exceptions that have not been caught.
	 * @param thread thread owning the exception
	 * @param throwable exception
	 * @param context context
	 * @return true if handled, otherwise false
	 */
	boolean onUncaughtException(Thread thread, Throwable throwable, Context context);
}
