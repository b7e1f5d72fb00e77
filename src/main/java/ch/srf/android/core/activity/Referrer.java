/*
 * The caller is turned into a simple name once, in the constructor, and the labels fill slots 0 to
 * 3 of the module array. The parcel holds the name and then the array; the Parcel constructor
 * reads them back in that order, and CREATOR uses it. publish compares with NULL by identity, so
 * only that exact instance sends a null payload.
 */
package ch.srf.android.core.activity;

import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.android.core.event.EventBus;

/**
 * Who opened a screen: the caller's simple name and up to four analytics module labels. It
 * travels in an Intent extra and is published on the event bus when the screen shows.
 */
public class Referrer implements Parcelable {

    /** Stands for "no referrer"; publishing it clears the modules. */
    public static final Referrer NULL = new Referrer(null, new String[0]);

    private final String name;
    private final String[] modules;

    public Referrer(Object caller, String... modules) {
        this.name = nameOf(caller);
        // An explicit null array becomes an empty array, so the module getters never see a null
        // array from this constructor.
        this.modules = modules != null ? modules : new String[0];
    }

    protected Referrer(Parcel in) {
        this.name = in.readString();
        this.modules = in.createStringArray();
    }

    /**
     * A Class gives its simple name, text is kept as it is, and any other object gives its class's
     * simple name. Passing an activity instance yields that activity class's simple name, and null
     * stays null.
     */
    private static String nameOf(Object caller) {
        if (caller == null) {
            return null;
        }
        if (caller instanceof Class) {
            return ((Class<?>) caller).getSimpleName();
        }
        if (caller instanceof CharSequence) {
            return caller.toString();
        }
        return caller.getClass().getSimpleName();
    }

    public String getName() {
        return name;
    }

    private String getModule(int index) {
        // An index past the labels gives null: with two labels, getModule3 and getModule4 return
        // null. More than four labels are kept but cannot be read.
        return index < modules.length ? modules[index] : null;
    }

    public String getModule1() {
        return getModule(0);
    }

    public String getModule2() {
        return getModule(1);
    }

    public String getModule3() {
        return getModule(2);
    }

    public String getModule4() {
        return getModule(3);
    }

    /**
     * Posts "event.core.context.referrerChanged" with this referrer (null for NULL).
     */
    public void publish() {
        new EventBus(null).push("event.core.context.referrerChanged", this == NULL ? null : this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then modules, must match the read order in the Parcel constructor.
        dest.writeString(name);
        dest.writeStringArray(modules);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Referrer> CREATOR = new Creator<Referrer>() {
        @Override
        public Referrer createFromParcel(Parcel in) {
            return new Referrer(in);
        }

        @Override
        public Referrer[] newArray(int size) {
            return new Referrer[size];
        }
    };
}
