/*
 * Holds per-environment package ids for one app plus a schema, and toString resolves to the id for
 * the active environment. An environment passed to the constructor overrides the globally
 * configured one.
 */
package ch.srf.android.eco.util;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Environment;

public class PackageId {

    public final String debugSuffix = "debug";

    public final String prod;
    public final String stage;
    public final String test;
    public final String schema;
    public final Environment environment;

    public PackageId(String prod, String schema) {
        // The same id is used for prod, stage and test.
        this(prod, prod, prod, schema);
    }

    public PackageId(String prod, String stage, String test, String schema) {
        this(prod, stage, test, schema, null);
    }

    public PackageId(String prod, String stage, String test, String schema, Environment environment) {
        this.prod = prod;
        this.stage = stage;
        this.test = test;
        this.schema = schema;
        this.environment = environment;
    }

    @Override
    public String toString() {
        String result = null;
        // Environment.valueOf throws IllegalArgumentException if the configured name matches no
        // constant.
        Environment environment = this.environment != null ? this.environment : Environment.valueOf(Srf.Configuration.getEnvironment());
        // For example, Stage yields stage and Test yields test; any other environment falls
        // through to prod.
        switch(environment) {
            case Stage: result = this.stage; break;
            case Test: result = this.test; break;
            default: result = this.prod; break;
        }
        return result;
    }

}
