/*
 * A relative layout sized by an optional aspect ratio read from the View styleable at
 * construction.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

public class RelativeLayout extends android.widget.RelativeLayout {

	private float aspectRatioWidth;
	private float aspectRatioHeight;
	private int minHeight;

	public RelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		onConstruct(context, attrs);
	}

	/**
	 * The attributes are read from the theme with no default style, and a is recycled once both
	 * floats are copied into fields.
	 */
	protected void onConstruct(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.View, 0, 0);
		this.aspectRatioWidth = Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioWidth, 0.0f), "failed to get attribute: aspectRatioWidth", LogHelper.WARN, Float.class);
		this.aspectRatioHeight = Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioHeight, 0.0f), "failed to get attribute: aspectRatioHeight", LogHelper.WARN);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		// A width ratio takes precedence, making the exact width the parent height times the
		// ratio, truncated. Otherwise a height ratio makes the exact height the width times the
		// ratio, so 400 px wide at 0.75 gives 300. The minHeight clamp applies only when minHeight
		// is positive and the height would fall below it.
		if (aspectRatioWidth > 0) {
			int width = (int) (parentHeight * aspectRatioWidth);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		else if(aspectRatioHeight > 0) {
			parentHeight = (int) (parentWidth * aspectRatioHeight);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
		}

		if(minHeight > 0 && parentHeight < minHeight) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
