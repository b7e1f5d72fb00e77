/*
 * Declares an empty public class that has no fields or methods.
 */
package ch.srf.android.component.util;

public class CompoundDrawableFactory {
}
