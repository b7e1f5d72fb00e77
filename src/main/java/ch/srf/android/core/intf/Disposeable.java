/*
 * Contract for objects that release what they hold through one dispose call.
 */
package ch.srf.android.core.intf;

public interface Disposeable
{
	void dispose();
}
