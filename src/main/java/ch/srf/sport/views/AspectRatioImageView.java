/*
 * Sizes an image view so its height follows its width through a fixed aspect ratio, 16:9 by
 * default, whenever a drawable with a positive intrinsic width is set. With no drawable, or one
 * without an intrinsic width, normal image view measuring applies.
 */
package ch.srf.sport.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

    private float mAspectRatio = 16.0f / 9;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The width is the spec's size whatever its mode, so the width the parent offers is
            // used as is.
            int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (drawable.getIntrinsicWidth() > 0) {
                // Height is width divided by the ratio and rounded; for example, a width of 1920
                // at 16/9 gives 1080.
                int height = Math.round(imageWidth / mAspectRatio);
                setMeasuredDimension(imageWidth, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

}
