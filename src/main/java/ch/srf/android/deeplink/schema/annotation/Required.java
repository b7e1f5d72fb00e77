/*
 * Marks schema getters that must yield a value; runtime retention lets SchemaProxy.validate find
 * it by reflection.
 */
package ch.srf.android.deeplink.schema.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Required {}
