/*
 * Describes apps of the family by a production package id, a test package id and a deep-link
 * scheme, held in three constants. The unbound constants use the production id and carry no
 * context. getCurrent, forExternalApp, forUri and isAnyVariantInstalled bind a copy to a concrete
 * package id and a context, and isInstalled, getIntent and isProduction all work on that bound id.
 * An app that is not in the family can still be described, built from an ExternalApp.
 */
package ch.srf.android.eco;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.eco.entity.ExternalApp;

/**
 * An app of the family: its production and test package ids and its deep-link schema. The
 * factory methods bind one variant to a context, so that it can say whether it is installed and
 * give its launch intent.
 */
public class SrfApp {

    public static final SrfApp SPORT = new SrfApp("ch.srf.sport", "ch.srf.sport.test", "srfsport");
    public static final SrfApp NEWS = new SrfApp("news.app.example", "news.app.example.test", "newsapp");
    public static final SrfApp METEO = new SrfApp("meteo.app.example", "meteo.app.example.test", "meteoapp");

    /**
     * Lookups run in this order, and the first app whose ids match wins.
     */
    private static final SrfApp[] APPS = {SPORT, NEWS, METEO};

    public final String prod;
    public final String test;
    public final String schema;

    private final String packageId;
    private final Context context;

    private SrfApp(String prod, String test, String schema) {
        // An unbound instance: the package id is the production id and there is no context.
        this(prod, test, schema, prod, null);
    }

    private SrfApp(String prod, String test, String schema, String packageId, Context context) {
        this.prod = prod;
        this.test = test;
        this.schema = schema;
        this.packageId = packageId;
        this.context = context;
    }

    /**
     * Copies the ids and scheme; packageId chooses which variant isInstalled and getIntent
     * address.
     */
    private SrfApp bind(String packageId, Context context) {
        return new SrfApp(prod, test, schema, packageId, context);
    }

    /**
     * The family app that is running, or null when this app is none of them.
     */
    public static SrfApp getCurrent() {
        Context context = Srf.Configuration.getApplication();
        if (context == null) {
            return null;
        }
        String packageName = context.getPackageName();
        for (SrfApp app : APPS) {
            // The running package is compared with both ids of each app, so a test build is bound
            // to its test id and isProduction then returns false.
            if (packageName.equals(app.prod) || packageName.equals(app.test)) {
                return app.bind(packageName, context);
            }
        }
        return null;
    }

    public static SrfApp forExternalApp(ExternalApp externalApp, Context context) {
        String packageId = externalApp.getPackageId();
        for (SrfApp app : APPS) {
            if (packageId.equals(app.prod) || packageId.equals(app.test)) {
                return app.bind(packageId, context);
            }
        }
        return new SrfApp(packageId, packageId, Uri.parse(String.valueOf(externalApp.getScheme())).getScheme(), packageId, context);
    }

    /**
     * The family app whose schema the deep link uses, or null.
     */
    public static SrfApp forUri(String uri, Context context) {
        // A link without a scheme gives null, which matches no app. The comparison is exact,
        // letter case included, and a match is always bound to the production id.
        String scheme = Uri.parse(uri).getScheme();
        for (SrfApp app : APPS) {
            if (app.schema.equals(scheme)) {
                return app.bind(app.prod, context);
            }
        }
        return null;
    }

    public static boolean isAnyVariantInstalled(SrfApp app, Context context) {
        // Checks the production id first and tries the test id only if that is absent.
        return app.bind(app.prod, context).isInstalled() || app.bind(app.test, context).isInstalled();
    }

    public boolean isProduction() {
        return prod.equals(packageId);
    }

    public boolean isInstalled() {
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which is turned
            // into false; flags 0 asks for no extra package details.
            context.getPackageManager().getPackageInfo(packageId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The launch intent of the bound variant, or null when it is not installed.
     */
    public Intent getIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(packageId);
    }
}
