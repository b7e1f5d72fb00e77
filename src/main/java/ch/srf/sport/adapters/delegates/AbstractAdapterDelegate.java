/*
 * Generic base for the app's RecyclerView adapter delegates, built on the AdapterDelegates
 * library. Subclasses supply a layout resource and a ViewHolder class. onCreateViewHolder inflates
 * the layout and builds the holder by reflection. The library entry points isForViewType and
 * onBindViewHolder are final and forward to the typed hooks isSuitable and
 * onBindViewHolder(ConcreteItem, VH, ...). Two device flags are computed once at construction, and
 * helpers bind text and load images through GlideHelper.
 */
package ch.srf.sport.adapters.delegates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.core.helper.GlideHelper;
import ch.srf.sport.R;
import ch.srf.sport.util.DeviceHelper;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public abstract class AbstractAdapterDelegate<BaseItem, ConcreteItem extends BaseItem, VH extends AbstractAdapterDelegate.ViewHolder> extends AdapterDelegate<List<BaseItem>> {

    /**
     * Both flags are final and set in the constructor, so they keep their construction-time values
     * for the delegate's lifetime.
     */
    protected final boolean isMinXHDPI;
    protected final boolean isTablet;

    private Context context;
    private int layoutResId;
    private Class<? extends ViewHolder> viewHolderClass;

    public AbstractAdapterDelegate(@NonNull Context context, int layoutResId, Class<? extends ViewHolder> viewHolderClass) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.viewHolderClass = viewHolderClass;
        isMinXHDPI = DeviceHelper.isMinDensity(getContext(), DeviceHelper.Density.XHDPI);
        isTablet = DeviceHelper.isTabletSize(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Default inflation of the constructor's layout; subclasses can override it to choose a
     * different layout.
     */
    protected View onInflate(ViewGroup parent) {
        return inflate(layoutResId, parent);
    }

    /**
     * Null or empty text hides the view instead of showing a blank line. A non-empty value sets
     * VISIBLE again, which matters when a recycled holder was hidden before.
     */
    protected final void bindTextView(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
        }
    }

    protected final void bindImageView(ImageView imageView, String url) {
        bindImageView(imageView, url, 0);
    }

    protected final void bindImageView(ImageView imageView, String url, @DrawableRes int placeholderResId) {
        bindImageView(imageView, url, placeholderResId, 0);
    }

    /**
     * Zero means no resource, for both the placeholder and the error drawable. Without a URL, only
     * the error drawable is loaded, and only if one is given. With a URL, the image crossfades in
     * with R.anim.fade_in, using the placeholder when set. done() runs in every branch, even when
     * nothing was loaded.
     */
    protected final void bindImageView(ImageView imageView, String url, @DrawableRes int placeholderResId, @DrawableRes int errorResId) {
        GlideHelper helper = new GlideHelper()
                .with(getContext())
                .into(imageView);

        if (url == null || TextUtils.isEmpty(url)) {
            if (errorResId != 0) {
                helper.load(errorResId);
            }
        } else {
            helper.load(url);
            if (placeholderResId != 0) {
                helper.placeholder(placeholderResId)
                        .crossFade(R.anim.fade_in, 400);
            } else {
                helper.crossFade(R.anim.fade_in, 400);
            }

            if (errorResId != 0) {
                helper.error(errorResId);
            }
        }

        helper.done();
    }

    protected final Resources getResources() {
        return getContext().getResources();
    }

    protected final String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    @ColorInt
    protected final int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    protected final Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Passing false for attachToRoot gives the view the parent's layout params but leaves
     * attaching to RecyclerView. Inflating from the parent's context picks up the parent's theme.
     */
    protected final View inflate(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * Decides whether this delegate handles the item at itemPosition; the whole list is passed so
     * a subclass can also look at neighbouring items.
     */
    protected abstract boolean isSuitable(BaseItem item, int itemPosition, List<BaseItem> items);

    protected void onViewHolderCreated(VH vh) {

    }

    /**
     * isSuitable must accept only items of ConcreteItem's type, because the forwarding bind casts
     * without checking.
     */
    protected abstract void onBindViewHolder(ConcreteItem item, VH holder, int itemPosition, List<BaseItem> items);

    @Override
    public final boolean isForViewType(@NonNull List<BaseItem> items, int position) {
        return isSuitable(items.get(position), position, items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull List<BaseItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind, even a partial one, goes through the full typed
        // bind.
        onBindViewHolder((ConcreteItem) items.get(position), (VH) holder, position, items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        try {
            // The holder class needs a public constructor taking a single View, because
            // getConstructor finds only public constructors.
            VH vh = (VH) viewHolderClass.getConstructor(View.class).newInstance(onInflate(parent));
            // parent is set after construction and before onViewHolderCreated, so the hook can use
            // getParent() but the holder's constructor cannot.
            vh.parent = parent;
            onViewHolderCreated(vh);
            return vh;
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the holder's
            // constructor, ends up as this RuntimeException naming the class.
            throw new RuntimeException("failed to instantiate view holder for class: " + viewHolderClass);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private, so it is assigned only by onCreateViewHolder above; it stays null until
         * then.
         */
        ViewGroup parent;

        public ViewHolder(View view) {
            super(view);
        }

        public ViewGroup getParent() {
            return parent;
        }
    }
}
