/*
 * Supplies the default detail area of the player. It inflates a layout with title and description
 * text views and fills them from the bound media info through the base class's binding helper.
 * inflateDetails must run before onBind, because it sets the text view fields. Errors leave the
 * detail views as they are.
 */
package ch.srf.android.media.fragment.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.srf.android.R;
import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.component.view.TextView;
import ch.srf.android.media.entity.MediaInfo;

/**
 * represent the base implementation that plays a clip or a livestream
 */
public class ViewDelegateDefault extends AbstractViewDelegate {
    private TextView title;
    private TextView description;

    public ViewDelegateDefault() {
        // Uses detail size type 1 with the drag slider enabled.
        this(1, true);
    }

    public ViewDelegateDefault(int detailSizeType, boolean hasDragSlider) {
        super(detailSizeType, hasDragSlider);
    }

    @Override
    protected void onBind(MediaInfo mediaInfo, ViewBindingHelper binder) {
        binder.bindTextView(title,
                mediaInfo != null ? mediaInfo.getTitle() : null);
        binder.bindTextView(description,
                mediaInfo != null && !mediaInfo.isLive()
                        ? mediaInfo.getDescription() : null);
    }

    @Override
    protected void onUnbind(ViewBindingHelper binder) {
        binder.bindTextView(title, null);
        binder.bindTextView(description, null);
    }

    @Override
    protected View inflateDetails(ViewGroup parent, Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null root, so this call does not apply layout parameters from the
        // layout's root element.
        final View view = inflater.inflate(R.layout._srflib_media_player_view_delegate_default, null);
        this.title = (TextView) view.findViewById(R.id.media_player_clip_title);
        this.description = (TextView) view.findViewById(R.id.media_player_clip_description);
        return view;
    }

    @Override
    public void onError(MediaInfo mediaInfo, Error error) {

    }
}
