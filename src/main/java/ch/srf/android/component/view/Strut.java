/*
 * A plain view whose width can be set as a fraction of the width the parent offers, read from the
 * Strut styleable.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

public class Strut extends View {

	private float percentageWidth;

	public Strut(Context context, AttributeSet attrs) {
		super(context, attrs);
		onConstruct(context, attrs);
	}

	protected void onConstruct(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Strut, 0, 0);
		this.percentageWidth = Functions.uncheckedException(() -> a.getFloat(R.styleable.Strut_percentageWidth, 0.0f), "failed to get attribute: percentageWidth", LogHelper.WARN);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width, parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		// The value is used as a fraction, so 0.25 of a 360 px width gives an exact 90 px. Zero or
		// less leaves the parent's width spec as it is, and the height spec is never changed.
		if (percentageWidth > 0) {
			width = Math.round((parentWidth * percentageWidth));
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
