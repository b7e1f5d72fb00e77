/*
 * Supplies its controller and says whether its picture-in-picture activity may be reused.
 */
package ch.srf.android.media.pip;

public interface PictureInPictureSupport {

    PictureInPictureController getPictureInPictureController();

    boolean shouldReuseActivityFromPIP();
}
