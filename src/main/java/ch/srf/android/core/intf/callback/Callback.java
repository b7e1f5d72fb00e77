/*
 * Result contract: implementers receive either a typed success value or a Throwable.
 */
package ch.srf.android.core.intf.callback;

public interface Callback<T>
{
	void onSuccess(T result);

	void onError(Throwable throwable);

}
