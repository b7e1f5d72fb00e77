/*
 * Holds one host string per deployment environment and returns the one that matches an
 * Environment; equality and hashing cover all three values.
 */
package ch.srf.android.core.util;

import java.util.Objects;

public class Host {

    private String prod;
    private String stage;
    private String test;


    public Host(String prod, String stage, String test) {

        this.prod = prod;
        this.stage = stage;
        this.test = test;
    }


    /**
     * Stage and Test map to their own hosts, and every other Environment value falls through to
     * prod.
     */
    public String valueOf(Environment environment) {

        switch (environment) {

            case Stage:
                return this.stage;

            case Test:
                return this.test;

            default:
                return this.prod;
        }
    }


    @Override
    public int hashCode() {

        return Objects.hash(prod, stage, test);
    }


    /**
     * Compares the exact class rather than using instanceof, so an instance of a subclass never
     * equals a Host.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {

            return true;

        } else if (obj == null) {

            return false;

        } else if (obj.getClass() != getClass()) {

            return false;

        } else {

            var o = (Host) obj;

            return Objects.equals(this.prod, o.prod) && Objects.equals(this.stage, o.stage) && Objects.equals(this.test, o.test);
        }
    }
}
