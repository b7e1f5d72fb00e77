/*
 * Holds one shared instance of the TrackingService whose members all throw.
 */
package ch.srf.sport.tracking;

public abstract class PreviewTrackingServiceKt {
    public static final PreviewTrackingServiceKt$previewTrackingService$1 previewTrackingService = new PreviewTrackingServiceKt$previewTrackingService$1();
}
