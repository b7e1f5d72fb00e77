/*
 * Adds picture-in-picture support to the base activity. A controller is created in the
 * constructor, informed of every mode change, and disposed of in onDestroy before the base cleanup
 * runs. The enter and leave hooks do nothing, and the activity always reports that it should be
 * reused when coming back from picture-in-picture.
 */
package ch.srf.android.core.activity;

import android.content.res.Configuration;

import ch.srf.android.media.pip.PictureInPictureController;
import ch.srf.android.media.pip.PictureInPictureSupport;

import java.io.Serializable;

public class SrfPipActivity<Dto extends Serializable> extends SrfActivity<Dto> implements PictureInPictureSupport, PictureInPictureController.OnChangedListener
{
    // instance
    private PictureInPictureController pictureInPictureController;

    public SrfPipActivity()
    {
        super();

        pictureInPictureController = new PictureInPictureController(this);
    }

    /*** life cycle ***************************************************************************************************/

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig)
    {
        // Final, so subclasses cannot override this and skip forwarding the new mode to the
        // controller.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        pictureInPictureController.onChangePipContext(isInPictureInPictureMode);
    }

    @Override
    protected void onDestroy()
    {
        // The controller is disposed of and set to null, so getPictureInPictureController returns
        // null afterwards.
        if (pictureInPictureController != null)
        {
            pictureInPictureController.dispose();
            pictureInPictureController = null;
        }

        super.onDestroy();
    }

    /*** pip **********************************************************************************************************/

    @Override
    public PictureInPictureController getPictureInPictureController()
    {
        return pictureInPictureController;
    }

    @Override
    public void onEnterPictureInPicture()
    {
        // empty
    }

    @Override
    public void onLeavePictureInPicture()
    {
        // empty
    }

    /**
     * Always true; subclasses can override to return false.
     */
    @Override
    public boolean shouldReuseActivityFromPIP()
    {
        return true;
    }
}
