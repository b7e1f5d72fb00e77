/*
 * Describes third-party libraries for an about screen. Each instance pairs a display name with a
 * public field, found by name in the nested class called string inside Srf.R_2. The static
 * constants resolve their fields while the class initialises, so each lookup runs once rather than
 * on every access. Equality and hashing both use the name together with the resolved Field, so two
 * instances built from the same arguments compare equal and hash alike.
 */
package ch.srf.android.component.fragment.webview.model;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Functions;

import java.lang.reflect.Field;
import java.util.Objects;

public class AboutLib {
    /**
     * The first argument is the field name passed to determineField and the second is the value
     * later returned by getLibraryName; the two names need not match.
     */
    public static final AboutLib APACHE_COMMONS_IO = new AboutLib("define_int_commonsio", "commonsio");
    public static final AboutLib APACHE_COMMONS_LANG3 = new AboutLib("define_int_commonslang3", "commonslang3");
    public static final AboutLib APACHE_COMMONS_COLLECTION = new AboutLib("define_int_commonscollection", "commonscollection");
    public static final AboutLib ANDROIDX = new AboutLib("define_int_androidx", "androidx");
    public static final AboutLib GOOGLE_APPCOMPAT_V7 = new AboutLib("define_int_appcompat_v7", "appcompat_v7");
    public static final AboutLib GOOGLE_SUPPORT_V4 = new AboutLib("define_int_support_v4", "support_v4");
    public static final AboutLib GOOGLE_SUPPORT_LIBS = new AboutLib("define_int_SupportLibrary", "SupportLibrary");
    public static final AboutLib GOOGLE_GOOGLEPLAYSERVICES = new AboutLib("define_int_GooglePlayServices", "GooglePlayServices");
    public static final AboutLib GOOGLE_GSON = new AboutLib("define_int_gson", "gson");
    public static final AboutLib GOOGLE_GUAVA = new AboutLib("define_int_guava", "guava");
    public static final AboutLib GOOGLE_DAGGER2 = new AboutLib("define_int_Dagger2", "Dagger2");
    public static final AboutLib GOOGLE_FLEXBOX = new AboutLib("define_int_flexbox", "flexbox");
    public static final AboutLib REACTIVEX_ANDROID = new AboutLib("define_int_rxandroid", "rxandroid");
    public static final AboutLib REACTIVEX_JAVA = new AboutLib("define_int_rxjava", "rxjava");
    public static final AboutLib FACEBOOK_FACEBOOK_SDK = new AboutLib("define_int_Facebook", "Facebook");
    public static final AboutLib FACEBOOK_SHIMMER = new AboutLib("define_int_fbshimmer", "fbshimmer");
    public static final AboutLib SQUARE_RETROFIT = new AboutLib("define_int_Retrofit", "Retrofit");
    public static final AboutLib SQUARE_OKHTTP = new AboutLib("define_int_OkHttp", "OkHttp");
    public static final AboutLib SRG_MEDIAPLAYER = new AboutLib("define_int_srgmediaplayer", "srgmediaplayer");
    public static final AboutLib MPENZ_ABOUT_LIBRARIES = new AboutLib("define_AboutLibraries", "AboutLibraries");
    public static final AboutLib MPENZ_FAST_ADAPTER = new AboutLib("define_fastadapter", "fastadapter");
    public static final AboutLib FABRIC_CRASHLYTICS = new AboutLib("define_int_Crashlytics", "Crashlytics");
    public static final AboutLib J256_ORMLITE = new AboutLib("define_int_ormliteandroid", "ormliteandroid");
    public static final AboutLib STREAMSUPPORT_STREAMSUPPORT = new AboutLib("define_int_streamsupport", "streamsupport");
    public static final AboutLib READYSTATESOFTWARE_SYSTEMBARTINT = new AboutLib("define_int_systembartint", "systembartint");
    public static final AboutLib URBANAIRSHIP_URBANAIRSHIP_SDK = new AboutLib("define_int_airship", "urbanairship");
    public static final AboutLib FLORENT37_VIEWTOOLTIP = new AboutLib("define_int_viewtooltip", "viewtooltip");
    public static final AboutLib HANNESDORFMANN_ADAPTERDELEGATES = new AboutLib("define_int_adapterdelegates", "adapterdelegates");
    public static final AboutLib ISJWZH_MATERIALLOADINGPROGRESSBAR = new AboutLib("define_int_materialloadingprogressbar", "materialloadingprogressbar");
    public static final AboutLib JODA_JODATIME = new AboutLib("define_int_jodaTime", "jodaTime");
    public static final AboutLib HDODENHOF_CIRCLEIMAGEVIEW = new AboutLib("define_int_circleimageview", "circleimageview");
    public static final AboutLib OGACLEJAPAN_SMARTTABLAYOUT = new AboutLib("define_int_smarttablayout", "smarttablayout");
    public static final AboutLib WHARTON_BUTTERKNIFE = new AboutLib("define_int_Butterknife", "Butterknife");
    public static final AboutLib WHARTON_PROCESSPHOENIX = new AboutLib("define_int_ProcessPhoenix", "ProcessPhoenix");
    public static final AboutLib GRANDCENDRIX_THIRTYINCH = new AboutLib("define_int_thirtyinch", "thirtyinch");


    private String libraryName;
    /**
     * Resolved once in the constructor, this holds whatever determineField returns, including null
     * when Srf.R_2 has no nested class named string.
     */
    private Field  resourceField;

    /**
     * The name is stored first and the field is then resolved by reflection, so every construction
     * scans the nested classes of Srf.R_2.
     */
    public AboutLib(String fieldName, String libraryName) {
        this.libraryName = libraryName;
        this.resourceField = determineField(fieldName);
    }

    public String getLibraryName() {
        return libraryName;
    }
    public Field getResourceField() {
        return resourceField;
    }

    /**
     * Scans the nested classes of Srf.R_2 and returns the public field named fieldName from the
     * first one whose simple name is exactly string; with no such class it returns null.
     * Class.getField throws NoSuchFieldException when the name is absent, and the lambda's checked
     * exceptions go to Functions.uncheckedException with a message naming the field.
     */
    private Field determineField(String fieldName) {
        return Functions.uncheckedException(() -> {
            for (Class stringClass : Srf.R_2.getClasses()) {
                if("string".equals(stringClass.getSimpleName())) {
                    return stringClass.getField(fieldName);
                }
            }
            return null;
        }, "retrieve class field: " + fieldName);
    }


    /**
     * Hashes the same two values that equals compares, so equal instances get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(libraryName, resourceField);
    }

    @Override
    public boolean equals(Object obj) {
        final boolean eqName;
        final boolean eqField;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // AboutLib, in either direction.
        if(obj != null && obj.getClass() == this.getClass()) {
            if(obj == this) {
                return true;
            } else {
                AboutLib comperable = (AboutLib)obj;
                eqName = Objects.equals(this.libraryName, comperable.libraryName);
                eqField = Objects.equals(this.resourceField, comperable.resourceField);
                // True only when both name and field are equal; Objects.equals treats two nulls as
                // equal, so two unresolved fields with the same name still match.
                return !eqName || !eqField ? false : true;
            }
        } else {
            return false;
        }
    }
}
