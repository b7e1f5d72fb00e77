/*
 * Produces a scaled thumbnail bitmap from settings stored by chained setters that each return the
 * builder. build uses the supplied bitmap. When none is supplied and a uri is held, it asks the
 * media store for a small thumbnail and falls back to decoding the full image or grabbing a video
 * frame. getScaled then sizes the result from size and the scale mode. The media store paths need
 * a context and a srcType of video or image.
 */
package ch.srf.android.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;

import java.util.Objects;

public class ThumbBuilder {

	private int size = 96;
	private String type;
	private Context context;
	private Bitmap bitmap;
	private Uri uri;
	private String mode;

	public ThumbBuilder from(Bitmap bitmap) {
		this.bitmap = bitmap;
		return this;
	}

	public ThumbBuilder in(Context context) {
		this.context = context;
		return this;
	}

	public ThumbBuilder size(int size) {
		this.size = size;
		return this;
	}

	public ThumbBuilder srcType(String type) {
		this.type = type;
		return this;
	}

	public ThumbBuilder scaleMode(String mode) {
		this.mode = mode;
		return this;
	}

	public Bitmap build() {
		Bitmap bitmap = this.bitmap;

		// A null from both lookups makes build return null.
		if(bitmap == null && uri != null) {
			bitmap = getThumbFromMediaStore();
			if (bitmap == null) {
				bitmap = getImageFromMediaStore();
			}
		}

		// a bitmap loaded here is owned by the builder and recycled after scaling
		return bitmap != null ? getScaled(bitmap, this.bitmap == null) : null;
	}

	/**
	 * The height is always the width times the source height-to-width ratio. For a 400x300 bitmap
	 * and size 96, no mode gives 96x72, fixedHeight gives width round(400/300*96)=128 and height
	 * 96, and relImage gives 400x300.
	 */
	private Bitmap getScaled(Bitmap bitmap, boolean recyle) {
		double factor = 1.0f;
		int width = this.size;
		double orgRatio = (double)bitmap.getHeight()/bitmap.getWidth()*factor;

		// With no matching mode, or no mode at all, the width stays at size.
		switch (mode != null ? mode : "") {
			case "relImage":
				width = bitmap.getWidth();
				break;
			case "fixedHeight":
				width = (int)Math.round(bitmap.getWidth()/(double)bitmap.getHeight()*size);
				break;
			case "relScreen":
				width = AppUtil.getScreenWidth();
				break;
		}

		Bitmap result = ThumbnailUtils.extractThumbnail(bitmap, (int)Math.round(width*factor), (int)Math.round(width*orgRatio));

		if (recyle) {
			bitmap.recycle();
		}

		return result;
	}

	private Bitmap getImageFromMediaStore() {
		return Functions.checkedException(() -> {
			Bitmap result = null;

			// Any other type throws. Without a time argument, getFrameAtTime returns a frame the
			// retriever chooses.
			switch (type) {
				case "video":
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(context, uri);
					result = retriever.getFrameAtTime();
					retriever.release();
					break;
				case "image":
					result = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
					break;
				default:
					throw new RuntimeException("invalid type: " + type);
			}

			return result;
		});
	}

	private Bitmap getThumbFromMediaStore() {
		Bitmap result = null;

		switch (type) {
			case "video":
				result = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), getMediaId(uri), MediaStore.Video.Thumbnails.MINI_KIND, null);
				break;
			case "image":
				result = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), getMediaId(uri), MediaStore.Images.Thumbnails.MINI_KIND, null);
				break;
			default:
				throw new RuntimeException("invalid type: "+type);
		}

		return result;
	}

	/**
	 * Splits the last path segment on colons and parses the final token, so "image:42" and "42"
	 * both give 42. A null uri or a non-numeric token yields -1.
	 */
	private long getMediaId(Uri uri) {
		long result = -1;

		if(uri != null) {
			String[] tokens = Objects.requireNonNull(uri.getLastPathSegment()).split(":");

			try {
				result = Long.parseLong(tokens[tokens.length-1]);
			}
			catch (NumberFormatException e) {
				LogHelper.log(this, LogHelper.WARN, "no valid media id in uri - uri: {0}", uri);
			}
		}

		return result;
	}
}
