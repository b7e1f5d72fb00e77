/*
 * Immutable value holding three boolean developer switches. Equality, hashing and the text form
 * all use the three fields in the order mockData, showWebviewUrl, playerDebugView.
 */
package ch.srf.sport.more;


public final class DevSettings {

    public final boolean mockData;
    public final boolean showWebviewUrl;
    public final boolean playerDebugView;

    public DevSettings(boolean mockData, boolean showWebviewUrl, boolean playerDebugView) {
        this.mockData = mockData;
        this.showWebviewUrl = showWebviewUrl;
        this.playerDebugView = playerDebugView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevSettings)) {
            return false;
        }
        DevSettings devSettings = (DevSettings) other;
        if (this.mockData != devSettings.mockData) {
            return false;
        }
        if (this.showWebviewUrl != devSettings.showWebviewUrl) {
            return false;
        }
        return this.playerDebugView == devSettings.playerDebugView;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (h(mockData)*31 + h(showWebviewUrl))*31 + h(playerDebugView).
        // Boolean.hashCode gives 1231 for true and 1237 for false, so all-false yields
        // (1237*31+1237)*31+1237 = 1228341.
        return Boolean.hashCode(this.playerDebugView) + (Boolean.hashCode(this.mockData) * 31 + Boolean.hashCode(this.showWebviewUrl)) * 31;
    }

    @Override
    public final String toString() {
        return "DevSettings(mockData=" + this.mockData + ", showWebviewUrl=" + this.showWebviewUrl + ", playerDebugView=" + this.playerDebugView + ")";
    }
}
