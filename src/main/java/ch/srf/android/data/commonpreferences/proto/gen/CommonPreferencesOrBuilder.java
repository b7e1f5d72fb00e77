package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by CommonPreferences and its Builder, so fields can be read without building.
 * In CommonPreferences, getSrfEnvironment maps unknown wire numbers to UNRECOGNIZED.
 * getPlaybackSettings returns the default instance when unset, so use hasPlaybackSettings to tell
 * the two apart.
 */
public interface CommonPreferencesOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @return The enum numeric value on the wire for srfEnvironment.
     */
    int getSrfEnvironmentValue();
    /**
     * <pre>
     * The Srf environment for all srf requests.
     * </pre>
     *
     * <code>SrfEnvironment srf_environment = 1;</code>
     * @return The srfEnvironment.
     */
    CommonPreferences.SrfEnvironment getSrfEnvironment();

    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @return The appUuid.
     */
    String getAppUuid();
    /**
     * <pre>
     * Current App UUID.
     * </pre>
     *
     * <code>string app_uuid = 2;</code>
     * @return The bytes for appUuid.
     */
    ByteString
    getAppUuidBytes();

    /**
     * <pre>
     * The dev auto reload timeout.
     * </pre>
     *
     * <code>int32 dev_auto_reload_timeout_in_sec = 3;</code>
     * @return The devAutoReloadTimeoutInSec.
     */
    int getDevAutoReloadTimeoutInSec();

    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     * @return Whether the playbackSettings field is set.
     */
    boolean hasPlaybackSettings();
    /**
     * <pre>
     * The common playback settings.
     * </pre>
     *
     * <code>PlaybackSettings playbackSettings = 4;</code>
     * @return The playbackSettings.
     */
    PlaybackSettings getPlaybackSettings();

    /**
     * <pre>
     * Whether the webview url is shown.
     * </pre>
     *
     * <code>bool show_webview_url = 5;</code>
     * @return The showWebviewUrl.
     */
    boolean getShowWebviewUrl();

    /**
     * Returns the shared empty message, not a copy of the current values.
     */
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
