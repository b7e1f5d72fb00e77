/*
 * A text view that applies a custom font at construction. When font padding is turned off, it
 * sizes and draws its text tightly around the glyph bounds instead of using the normal layout.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ch.srf.android.Srf;
import ch.srf.android.component.util.CompoundDrawableFactory;

public class TextView extends AppCompatTextView {

	private final Paint paint = new Paint();
	private final Rect bounds = new Rect();

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		construct(context, attrs);
	}

	protected void construct(Context context, AttributeSet attrs) {
		Srf.Configuration.getAssets().applyCustomFont(context, this, attrs);
	}

	public void setCompoundDrawableFactory(CompoundDrawableFactory f) {
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// getTextBounds is relative to the baseline, for example (2,-20,50,5). Shifting it gives
		// (0,0,48,25), and drawing at x=-2, y=25-5=20 puts the glyph top at 0. The text is drawn
		// as one run with drawText.
		if(!this.getIncludeFontPadding()) {
			String text = calculateTextParams();
			int leftBounds = this.bounds.left;
			int lastBaseline = this.bounds.bottom;
			this.bounds.offset(-leftBounds, -this.bounds.top);
			this.paint.setAntiAlias(true);
			this.paint.setColor(this.getCurrentTextColor());
			canvas.drawText(text, -leftBounds, (float)(this.bounds.bottom - lastBaseline), this.paint);
		}
		else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if(!this.getIncludeFontPadding()) {
			calculateTextParams();
			// The height is the ascent plus the descent of the glyphs plus one pixel.
			this.setMeasuredDimension(this.bounds.width() + 1, this.bounds.height() + 1);
		}
	}

	/**
	 * Refills the shared bounds field on each call, which is needed because onDraw offsets it.
	 * Empty text gets zero width, so the measured width is 1.
	 */
	private String calculateTextParams() {
		String text = getText().toString();
		int textLength = text.length();
		this.paint.setTextSize(this.getTextSize());
		// The typeface is set before the bounds are computed, so they use the current typeface.
		this.paint.setTypeface(this.getTypeface());
		this.paint.getTextBounds(text, 0, textLength, this.bounds);

		if(textLength == 0) {
			this.bounds.right = this.bounds.left;
		}

		return text;
	}
}
