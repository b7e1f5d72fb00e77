/*
 * An image view that reads extra attributes once at construction: a drawable reference, width or
 * height aspect ratios, an overlay color and a minimum height. onMeasure turns the ratios and
 * minimum height into exact measure specs, and onDraw paints the overlay over the image.
 * setImageBitmap calls and each measurement are announced through a PropertyChangeSupport.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.XmlAttribute;

import java.beans.PropertyChangeSupport;

public class ImageView extends AppCompatImageView {

	private float aspectRatioWidth;
	private float aspectRatioHeight;
	/**
	 * -1 means no overlay. Because opaque white is also -1 as an int, a white overlay is treated
	 * as none.
	 */
	private int overlayColor;
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	private int minHeight;

	public ImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onConstruct(context, attrs);
	}

	protected void onConstruct(Context context, AttributeSet attrs) {
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.View, 0, 0);

		Functions.uncheckedException(() -> {
			Drawable drawable = XmlAttribute.SRC_REF.from(attrs).in(context).get();

			if (drawable != null) {
				this.setImageDrawable(drawable);
			}
		}, "failed to get attribute: srcRef", LogHelper.WARN);

		this.aspectRatioWidth = Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioWidth, 0.0f), "failed to get attribute: aspectRatioWidth", LogHelper.WARN, Float.class);
		this.aspectRatioHeight = Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioHeight, 0.0f), "failed to get attribute: aspectRatioHeight", LogHelper.WARN, Float.class);
		this.overlayColor = Functions.uncheckedException(() -> a.getColor(R.styleable.View_overlayColor, -1), "failed to get attribute: overlayColor", LogHelper.WARN, Integer.class);
		this.minHeight = Functions.uncheckedException(() -> (int)a.getDimension(R.styleable.View_minHeight, 0), "failed to get attribute: minHeight", LogHelper.WARN, Integer.class);
		a.recycle();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		propertyChangeSupport.firePropertyChange("imageBitmap", null, bm);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		// A width ratio wins over a height ratio. A width ratio of 1.5 with a 200 px height gives
		// an exact width of 300. A height ratio of 0.5625 with a 333 px width gives an exact
		// height of 187 after truncation. A height below minHeight is then forced to minHeight.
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

		// The old value is null, so PropertyChangeSupport fires on every measurement, with a new
		// width-height array each time.
		propertyChangeSupport.firePropertyChange("measuredDimension", null, new int[] {getMeasuredWidth(), getMeasuredHeight()});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The overlay fills the whole view bounds on top of the drawn image.
		if(overlayColor != -1) {
			Paint p = new Paint();
			p.setColor(overlayColor);
			canvas.drawRect(0, 0, getWidth(), getHeight(), p);
		}
	}
}
