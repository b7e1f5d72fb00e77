/*
 * Generic contract that turns an argument of type Args into a Result.
 */
package ch.srf.android.core.intf;

public interface Resolver<Args, Result>
{
	Result resolve(Args args);
}
