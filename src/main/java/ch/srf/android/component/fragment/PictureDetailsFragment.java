/*
 * Shows one gallery image in a zoomable PhotoView. newInstance puts the GalleryImage into the
 * arguments, and onStart reads it back and loads its url through GlideHelper. While the full image
 * loads, the image's parked placeholder bytes, decoded and rescaled, serve as the placeholder.
 * Tapping the image toggles the pager overlay and the toolbar in the hosting activity.
 */
package ch.srf.android.component.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.component.entity.GalleryImage;
import ch.srf.android.component.util.ThumbBuilder;
import ch.srf.android.component.util.ViewUtil;
import ch.srf.android.core.helper.GlideHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.FragmentUtil;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment which provides a pinch to zoom image view.
 */
public class PictureDetailsFragment extends Fragment {

    private PhotoView photoView;

    /**
     * Creates a details fragment for the given {@link GalleryImage gallery image}.
     *
     * @param context      the context
     * @param galleryImage the gallery image to show
     * @return the picture details fragment
     */
    public static PictureDetailsFragment newInstance(Context context, GalleryImage galleryImage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ch.srf.android.component.PICTURE_DETAILS_MODEL", galleryImage);
        return FragmentUtil.instantiateFragment(context, PictureDetailsFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.srflib_fragment_picture_details, container, false);

        photoView = view.findViewById(R.id.srflib_fragment_picture_details_image);
        // Pinch zoom stops at a scale of 5.
        photoView.setMaximumScale(5);

        List<View> viewsToToggle = new ArrayList<>();
        // The overlay and toolbar are looked up in the activity's layout, not in this fragment's
        // view.
        viewsToToggle.add(requireActivity().findViewById(R.id.srflib_fragment_picture_pager_overlay));
        viewsToToggle.add(requireActivity().findViewById(R.id.toolbar));

        photoView.setOnViewTapListener((view1, x, y) -> ViewUtil.toggleViews(viewsToToggle, View.INVISIBLE));

        return view;
    }

    @Override
    public void onStart() {
        GalleryImage galleryImage = getModel();
        if (galleryImage != null)
            loadGalleryImage(galleryImage);

        super.onStart();
    }

    private void loadGalleryImage(GalleryImage galleryImage) {

        // loadThumb takes the parked bytes and removes them from the shared store, so the store no
        // longer holds them once the image is shown.
        byte[] thumbData = galleryImage.loadThumb();

        BitmapDrawable placeholder = null;
        if (thumbData != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);

            // If building the scaled thumbnail throws a SecurityException, the warning is logged
            // and the plain decoded bitmap is kept as the placeholder.
            try {
                bmp = new ThumbBuilder()
                        .from(bmp)
                        .in(getActivity())
                        .srcType("image")
                        .scaleMode("relScreen")
                        .build();
            } catch (SecurityException e) {
                LogHelper.log(this, LogHelper.WARN, e.getMessage(), e);
            }

            placeholder = new BitmapDrawable(this.getResources(), bmp);
        }

        // With no thumbnail bytes, the placeholder stays null.
        new GlideHelper()
                .load(galleryImage.getUrl())
                .placeholder(placeholder)
                .with(requireActivity().getApplicationContext())
                .into(photoView)
                .done();
    }

    private GalleryImage getModel() {
        // Returns null when the fragment has no arguments, and onStart then skips loading.
        return getArguments() != null
                ? (GalleryImage) getArguments().get("ch.srf.android.component.PICTURE_DETAILS_MODEL")
                : null;
    }

}
