/*
 * Looks up an installed app by package id through PackageManager and copies its label, version,
 * launch intent and icon into an Entry. If the package is not installed, the failure is logged and
 * getEntry returns null. An Entry is filled only when the package has a launch intent and at least
 * one activity; otherwise every field stays null, so callers must check the fields as well as the
 * entry.
 */
package ch.srf.android.eco.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import ch.srf.android.core.helper.LogHelper;

import java.util.Date;
import java.util.Objects;

public class AppIndex {

    private Entry entry;

    public AppIndex(Context context, String packageId) {
        try {
            // A NameNotFoundException here leaves entry null instead of propagating.
            entry = new Entry(context, packageId);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.log(AppIndex.class, LogHelper.INFO, "package not found - package: {0}", packageId);
        }
    }

    public Entry getEntry() {
        return entry;
    }

    public static class Entry {

        private Date lastUpdated;
        private String name;
        private String packageId;
        private Integer versionCode;
        private String versionName;
        private Intent intent;
        private Drawable icon;

        Entry(Context context, String packageId) throws PackageManager.NameNotFoundException {
            PackageManager packageManager = context.getPackageManager();
            // GET_ACTIVITIES is needed for packageInfo.activities to be populated for the check
            // below.
            int flags = PackageManager.GET_ACTIVITIES;
            PackageInfo packageInfo = packageManager.getPackageInfo(packageId, flags);
            // Returns null for packages without a launcher activity, which leaves every field of
            // this entry null.
            Intent intent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
            if (intent != null) {
                ActivityInfo[] activities = packageInfo.activities;
                // For example, a launchable app with three activities is filled, while one whose
                // activities array is null or empty stays blank.
                if (activities != null && activities.length > 0) {
                    this.name = String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
                    this.packageId = packageInfo.packageName;
                    this.versionName = packageInfo.versionName;
                    this.versionCode = packageInfo.versionCode;
                    // This is the icon of the launch activity resolved from the intent, not the
                    // application icon.
                    this.icon = packageManager.getActivityIcon(intent);
                    this.intent = intent;
                }
            }
        }

        public Drawable getIcon() {
            return icon;
        }

        public Date getLastUpdated() {
            return lastUpdated;
        }

        public String getName() {
            return name;
        }

        public String getPackageId() {
            return packageId;
        }

        public Integer getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public Intent getIntent() {
            return intent;
        }

        @Override
        public int hashCode() {
            // The hash combines the same getters that equals compares.
            return Objects.hash(getIcon(), getIntent(), getLastUpdated(), getName(), getPackageId(), getVersionCode(),
                getVersionName());
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (obj.getClass() != getClass())
                return false;
            Entry other = (Entry) obj;
            return super.equals(obj) &&
                Objects.equals(getIcon(), other.getIcon()) &&
                Objects.equals(getIntent(), other.getIntent()) &&
                Objects.equals(getLastUpdated(), other.getLastUpdated()) &&
                Objects.equals(getName(), other.getName()) &&
                Objects.equals(getPackageId(), other.getPackageId()) &&
                Objects.equals(getVersionCode(), other.getVersionCode()) &&
                Objects.equals(getVersionName(), other.getVersionName());
        }

    }

}
