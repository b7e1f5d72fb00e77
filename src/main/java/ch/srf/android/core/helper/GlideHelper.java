/*
 * Fluent builder that collects Glide image-load settings and issues the request in done. The
 * chained calls set the context, the source (a URL sent with the app's User-Agent header, or a
 * resource id), placeholder and error images, sizing, cross-fade and the target. They only change
 * fields, and nothing loads until done is called. done skips destroyed activities, builds a bitmap
 * or drawable request, turns disk caching off and loads into the ImageView, the Target, or both.
 */
package ch.srf.android.core.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ch.srf.android.core.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class GlideHelper {
    
    /**
     * Center-crop transformation that listens to the ImageView's layout. Once it sees a non-zero
     * size, it crops to that size instead of the output size Glide passes in.
     */
    static class CenterCropAdapter extends CenterCrop implements View.OnLayoutChangeListener {
        
        private int measuredWidth;
        private int measuredHeight;
        private ImageView imageView;
        
        //## PACKAGE
        
        CenterCropAdapter(ImageView imageView) {
            this.imageView = imageView;
            this.imageView.addOnLayoutChangeListener(this);
        }
        
        //## PROTECTED
        
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // The listener is removed on the first transform even if no layout has been seen yet;
            // in that case Glide's outWidth and outHeight are kept.
            imageView.removeOnLayoutChangeListener(this);
            // Example: if layout reported 300x200 and Glide asks for 600x600, the crop targets
            // 300x200.
            outWidth = measuredWidth > 0 ? measuredWidth : outWidth;
            outHeight = measuredHeight > 0 ? measuredHeight : outHeight;
            return super.transform(pool, toTransform, outWidth, outHeight);
        }
        
        //## PUBLIC
        
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            int width = right - left;
            int height = bottom - top;
            
            // Zero-size layouts, such as those seen before the view is measured, are ignored, and
            // the listener stays attached for a later pass.
            if (width > 0 && height > 0) {
                measuredWidth = width;
                measuredHeight = height;
                
                imageView.removeOnLayoutChangeListener(this);
            }
        }
    }
    
    private Context context;
    
    private GlideUrl imageUrl;
    private int imageResId;
    private ImageView imageView;
    private Target target;
    private Target clearTarget;
    private View clearView;
    
    private RequestOptions requestOptions;
    private DrawableTransitionOptions drawableTransitionOptions;
    private List<Transformation<Bitmap>> transformations = new ArrayList<>();
    
    private boolean asBitmap;
    private boolean centerCrop;
    
    //## PUBLIC
    
    public GlideHelper() {
        // By default the memory cache is on, and no transition is configured until crossFade is
        // called.
        requestOptions = new RequestOptions();
        drawableTransitionOptions = new DrawableTransitionOptions();
        
        skipMemoryCache(false);
    }
    
    public GlideHelper with(Context context) {
        this.context = context;
        return this;
    }
    
    public GlideHelper asBitmap() {
        this.asBitmap = true;
        return this;
    }
    
    public GlideHelper load(String imageUrl) {
        // The URL is wrapped in a GlideUrl that carries the app's User-Agent header on every
        // request.
        this.imageUrl = new GlideUrl(imageUrl,
                                     new LazyHeaders.Builder().addHeader("User-Agent",
                                                                         AppUtil.getUserAgent())
                                                              .build());
        return this;
    }
    
    public GlideHelper load(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
    
    public GlideHelper placeholder(int placeholderResId) {
        // RequestOptions methods return the options to use next, so each result is reassigned to
        // keep the chain.
        requestOptions = requestOptions.placeholder(placeholderResId);
        return this;
    }
    
    public GlideHelper placeholder(Drawable placeholderDrawable) {
        requestOptions = requestOptions.placeholder(placeholderDrawable);
        return this;
    }
    
    public GlideHelper error(int errorResId) {
        requestOptions = requestOptions.error(errorResId);
        return this;
    }
    
    public GlideHelper override(int width, int height) {
        requestOptions = requestOptions.override(width, height);
        return this;
    }
    
    public GlideHelper fitCenter() {
        requestOptions = requestOptions.fitCenter();
        return this;
    }
    
    public GlideHelper crossFade(int transitionDuration, int crossFadeDuration) {
        drawableTransitionOptions = drawableTransitionOptions.transition(transitionDuration);
        return crossFade(crossFadeDuration);
    }
    
    public GlideHelper crossFade(int duration) {
        drawableTransitionOptions = drawableTransitionOptions.crossFade(duration);
        return this;
    }
    
    public GlideHelper skipMemoryCache(boolean flag) {
        requestOptions = requestOptions.skipMemoryCache(flag);
        return this;
    }
    
    public GlideHelper into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }
    
    public GlideHelper into(Target target) {
        this.target = target;
        return this;
    }
    
    public void done() {
        // Glide rejects loads for a destroyed activity, so the request is dropped here and logged
        // at debug level instead.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                    LogHelper.log(this, LogHelper.DEBUG,
                                  "ignore glide request for an already destroyed activity: url: {0}, resId: {1}, view: {2}",
                                  new Object[] { imageUrl, imageResId, imageView });
                }
                return;
            }
        }
        final RequestManager requestManager = Glide.with(context);
        
        if (clearView != null) {
            requestManager.clear(clearView);
        }
        if (clearTarget != null) {
            requestManager.clear(clearTarget);
        }
        
        RequestBuilder requestBuilder = null;
        // Bitmap requests skip the drawable transition, because the cross-fade options apply only
        // to drawable loads.
        if (imageUrl != null) {
            if (asBitmap) {
                requestBuilder = requestManager.asBitmap().load(imageUrl);
            } else {
                requestBuilder = requestManager.load(imageUrl).transition(drawableTransitionOptions);
            }
        }
        
        // A non-zero resource id replaces a URL request, so when both are set the resource wins; 0
        // means no resource.
        if (imageResId != 0) {
            requestBuilder = (asBitmap
                    ? requestManager.asBitmap().load(imageResId)
                    : requestManager.load(imageResId).transition(drawableTransitionOptions));
        }
        
        // With neither source set, requestBuilder stays null and nothing is loaded.
        if (requestBuilder != null) {
            if (centerCrop) {
                if (imageView != null) {
                    // need exact width/height for centerCrop, recalculate to imageview
                    List<Transformation> tf = new ArrayList<>(transformations);
                    tf.add(new CenterCropAdapter(imageView));
                    requestOptions = requestOptions.transforms(tf.toArray(new Transformation[tf.size()]));
                } else {
                    // fallback
                    requestOptions = requestOptions.centerCrop();
                }
            }
            
            // Disk caching is turned off for every request regardless of other settings, so images
            // not held in memory are fetched or decoded again.
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder = requestBuilder.apply(requestOptions);
            
            // Both targets may be set, and each into call starts its own load.
            if (imageView != null) {
                requestBuilder.into(imageView);
            }
            if (target != null) {
                requestBuilder.into(target);
            }
        }
    }
    
}
