/*
 * Adapts two lambda-style handlers to the Callback interface. Success values go to a Response
 * after an unchecked cast to S. Errors go to the Error handler, or to the error log when no
 * handler was given.
 */
package ch.srf.android.core.intf.callback;

import ch.srf.android.core.helper.LogHelper;

/**
 * Easier to use Callback
 * @param <S>
 */
@SuppressWarnings("serial")
public class Callback2<S> implements Callback {

	private Response<S> success;
	private Error error;

	public Callback2(Response<S> success) {
		this(success, null);
	}
	
	public Callback2(Response<S> success, Error error) {
		this(success, error, null);
	}
	
	public Callback2(Response<S> success, Error error, Response<S> obtain) {
		this.success = success;
		this.error = error;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onError(Throwable t) {
		if (error != null) {
			error.handle(t);
		} else {
			LogHelper.log(this, LogHelper.ERROR, "callback error", t);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object object) {
		// The handler's return value is dropped. The success handler must be non-null because it
		// is called without a check.
		success.handle((S)object);
	}

	public interface Error extends Response<Throwable> {
	}

	/**
	 * @param <S>
	 */
	public interface Response<S> {
		public S handle(S response);
	}
}
