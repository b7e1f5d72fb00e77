/*
 * Shows an image and a matching content description for a blocking reason. The reason is taken
 * from the blockingReason XML attribute when the view is inflated, or set later with
 * setBlockReason.
 */
package ch.srg.srgmediaplayer.fragment.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.srg.srgmediaplayer.fragment.R
import ch.srg.srgmediaplayer.fragment.utils.BlockingReasonUtil

class BlockingReasonImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {}
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // The attribute lookup returns null when the attribute is absent, so the null reason then
        // goes through setBlockReason like any other value.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BlockingReasonImageView)
        setBlockReason(typedArray.getString(R.styleable.BlockingReasonImageView_blockingReason))
        typedArray.recycle()
    }

    /**
     * The drawable and the description both come from BlockingReasonUtil for the same nullable
     * reason string, so the image and the text spoken by accessibility stay in step.
     */
    fun setBlockReason(blockReason: String?) {
        setImageResource(BlockingReasonUtil.getDrawableRes(blockReason))
        contentDescription = BlockingReasonUtil.getDescription(blockReason, context)
    }
}
