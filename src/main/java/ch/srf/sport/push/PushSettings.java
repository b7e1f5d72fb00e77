package ch.srf.sport.push;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import java.util.ArrayList;

/**
 * Value holder whose equals, hashCode and toString cover all three fields, so a new field must be
 * added to each.
 */
public final class PushSettings {
    /**
     * Must be non-null, since equals and hashCode call it directly; list equality is element-wise
     * and order-sensitive.
     */
    public final ArrayList gameUpdates;
    public final boolean gameUpdatesPushEnabled;
    public final boolean sportPushEnabled;

    /**
     * Argument order (sport flag, game-updates flag, list) differs from field declaration order.
     */
    public PushSettings(boolean sportPushEnabled, boolean gameUpdatesPushEnabled, ArrayList gameUpdates) {
        this.sportPushEnabled = sportPushEnabled;
        this.gameUpdatesPushEnabled = gameUpdatesPushEnabled;
        this.gameUpdates = gameUpdates;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushSettings)) {
            return false;
        }
        PushSettings pushSettings = (PushSettings) obj;
        return this.sportPushEnabled == pushSettings.sportPushEnabled && this.gameUpdatesPushEnabled == pushSettings.gameUpdatesPushEnabled && this.gameUpdates.equals(pushSettings.gameUpdates);
    }

    public final int hashCode() {
        int hashCode = Scale$$ExternalSyntheticOutline0.m(Boolean.hashCode(this.sportPushEnabled) * 31, 31, this.gameUpdatesPushEnabled);
        return this.gameUpdates.hashCode() + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PushSettings(sportPushEnabled=");
        sb.append(this.sportPushEnabled);
        sb.append(", gameUpdatesPushEnabled=");
        sb.append(this.gameUpdatesPushEnabled);
        sb.append(", gameUpdates=");
        sb.append(this.gameUpdates);
        sb.append(")");
        return sb.toString();
    }
}
