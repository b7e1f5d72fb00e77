/*
 * Supports capturing a photo or video through another activity. For IMAGE, the constructor creates
 * an empty temp JPEG file and attach puts its FileProvider URI as EXTRA_OUTPUT on the capture
 * intent. getResult, called with the returned intent, then picks a URI from the saved file, the
 * intent's data or its thumbnail. The file field links these calls; for VIDEO it stays null, so no
 * output URI is attached.
 */
package ch.srf.android.component.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaCapture {

    /**
     * Built from the application id plus .provider; FileProvider.getUriForFile resolves files only
     * for an authority the app has declared for a FileProvider.
     */
    public static String AUTHORITY  = Srf.Configuration.getApplicationId() + ".provider";
    private Activity     activity;
    private MediaType    mediaType;
    private File         file;

    public MediaCapture(Activity activity, MediaType mediaType) throws IOException {
        this.activity = activity;
        this.mediaType = mediaType;
        this.file = MediaType.IMAGE.equals(mediaType) ? this.createTempImageFile() : null;
    }

    public Intent attach(Intent intent) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileProviderUri());
        return intent;
    }

    /**
     * Return result object based on request and optional data
     *
     * @param data optional data
     * @return Result object - can be empty if no data is available
     */
    public Result getResult(Intent data) {
        // Starts as the FileProvider URI of the temp file, which remains the result if MediaStore
        // insertion returns null.
        Uri    providerUri  = getFileProviderUri();
        Uri    result       = null;
        Bitmap thumbnailBmp = null;
        // A thumbnail under the data extra is passed into the Result whichever source later
        // supplies the URI.
        if (data != null && data.getExtras() != null) {
            thumbnailBmp = (Bitmap) data.getExtras().get("data");
        }


        // Only a non-empty temp file counts as a captured image; an empty or missing one skips
        // straight to the fallbacks.
        if (file != null && file.exists() && file.length() > 0) {
            try {
                // Copies the file into the shared image store; the returned content URL, when
                // non-null, becomes the result.
                String savedImageURL = MediaStore.Images.Media.insertImage(
                    activity.getContentResolver(),
                    file.getAbsolutePath(),
                    null,
                    null
                );
                if (savedImageURL != null) {
                    providerUri = Uri.parse(savedImageURL);
                }
                result = providerUri;
            } catch (FileNotFoundException e) {
                LogHelper.log(this, LogHelper.ERROR, "file not found", e);
            } catch (OutOfMemoryError e) {
                // retry once after a forced gc()
                LogHelper.log(this, LogHelper.WARN, "out of memory - retry after gc");
                System.gc();
                try {
                    String savedImageURL = MediaStore.Images.Media.insertImage(
                        activity.getContentResolver(),
                        file.getAbsolutePath(),
                        null,
                        null
                    );

                    if (savedImageURL != null) {
                        providerUri = Uri.parse(savedImageURL);
                    }
                } catch (FileNotFoundException e1) {
                    LogHelper.log(this, LogHelper.ERROR, "file not found", e1);
                    // Clearing the URI lets the data and thumbnail fallbacks below run.
                    providerUri = null;
                } catch (OutOfMemoryError e1) {
                    // a second failure is only logged
                    LogHelper.log(this, LogHelper.ERROR, "out of memory", e1);
                }
                // After a second out-of-memory error, the FileProvider URI is still used as the
                // result.
                result = providerUri;
            }

        }

        if (result == null && data != null) {
            // falls back to the data uri of the intent
            result = data.getData();
        }

        if (result == null && thumbnailBmp != null) {
            // in case we have a thumbnail available - store it as a temp file and return its uri
            Bitmap finalThumbnailBmp = thumbnailBmp;
            result = Functions.uncheckedException(() -> Uri.fromFile(storeToFile(finalThumbnailBmp)), "error occured while store temp file");
        }

        return new Result(result, thumbnailBmp, mediaType);
    }

    public Uri getFileProviderUri() {
        return this.file != null ? FileProvider.getUriForFile(activity, AUTHORITY, file) : null;
    }

    /**
     * Overwrites the temp file with the bitmap as JPEG at quality 90 and returns that same file;
     * the stream closes even if compress throws.
     */
    private File storeToFile(Bitmap target) throws IOException {

        try (FileOutputStream stream = new FileOutputStream(file)) {
            target.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return file;
    }

    private File createTempImageFile() throws IOException {
        String timeStamp      = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName  = "IMG_" + timeStamp + "_";
        // Uses the app's external pictures directory when external storage is mounted and the
        // internal files directory otherwise. The file name is IMG_, a second-precision timestamp,
        // an underscore, the part createTempFile generates, then .jpg.
        File   storageDir     = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            : activity.getFilesDir();
        File   imageFile      = File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        );
        return imageFile;
    }

    public enum MediaType {
        VIDEO,
        IMAGE
    }

    /**
     * Holds the chosen URI, the thumbnail and the media type; only the URI has a getter.
     */
    public static class Result {
        private Uri       uri;
        private Bitmap    bitmap;
        private MediaType mediaType;

        public Result(Uri uri, Bitmap bitmap, MediaType mediaType) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.mediaType = mediaType;
        }

        public Uri getUri() {
            return this.uri;
        }

    }

}
