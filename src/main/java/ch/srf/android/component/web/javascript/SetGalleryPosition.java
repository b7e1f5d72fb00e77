/*
 * Calls srfandroidfunctions.setGalleryPosition, passing an empty string before the position and
 * smooth flag.
 */
package ch.srf.android.component.web.javascript;

public class SetGalleryPosition extends JSFunction {
    public SetGalleryPosition(int position, boolean smooth) {
        super("srfandroidfunctions.setGalleryPosition", null, "", position, smooth);
    }
}
