/*
 * Fetches a Bitmap over HTTP, sending the app's user agent, and returns a rounded-corner copy of a
 * Bitmap made by drawing it through a rounded-rectangle mask.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap loading and shaping.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Loads the image at the URL, blocking; null when it cannot be loaded.
     */
    public static Bitmap getBitmap(String url) {
        if (url == null) {
            return null;
        }
        // Every failure returns null: a malformed URL, an HTTP or network error, or a stream that
        // BitmapFactory cannot decode.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", AppUtil.getUserAgent());
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The connection is disconnected after the stream closes, whether or not decoding
                // worked.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A copy of the bitmap with its corners rounded by the radius in dp.
     */
    public static Bitmap toRoundedCornerBitmap(Bitmap bitmap, float radiusDp, Context context) {
        // Converts dp to pixels using the display density; e.g. 8 dp at density 2 gives a 16 px
        // radius.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps the source pixels only
        // where the mask is opaque, which leaves the corners transparent in the ARGB_8888 output.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
