// Stand-in for the Airship SDK (not served): the options that take-off uses.
package com.urbanairship;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {
    public final String appKey;
    public final String appSecret;
    public final boolean inProduction;
    public final String site;
    public final String[] urlAllowList;
    public final String notificationChannel;

    private AirshipConfigOptions(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        inProduction = builder.inProduction;
        site = builder.site;
        urlAllowList = builder.urlAllowList;
        notificationChannel = builder.notificationChannel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String appKey;
        private String appSecret;
        private boolean inProduction;
        private String site = "US";
        private String[] urlAllowList = new String[0];
        private String notificationChannel;

        /** Takes the options of the assets file airshipconfig.properties, when the app has one. */
        public Builder applyDefaultProperties(Context context) {
            Properties properties = new Properties();
            try (InputStream in = context.getResources().getAssets().open("airshipconfig.properties")) {
                properties.load(in);
            } catch (Exception e) {
                return this;
            }
            inProduction = Boolean.parseBoolean(properties.getProperty("inProduction", String.valueOf(inProduction)));
            String prefix = inProduction ? "production" : "development";
            appKey = properties.getProperty(prefix + "AppKey", properties.getProperty("appKey", appKey));
            appSecret = properties.getProperty(prefix + "AppSecret", properties.getProperty("appSecret", appSecret));
            site = properties.getProperty("site", site);
            notificationChannel = properties.getProperty("notificationChannel", notificationChannel);
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setUrlAllowList(String[] urlAllowList) {
            this.urlAllowList = urlAllowList;
            return this;
        }

        public Builder setNotificationChannel(String channel) {
            this.notificationChannel = channel;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
