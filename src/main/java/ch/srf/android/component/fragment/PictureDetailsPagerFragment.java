/*
 * Shows a gallery as a swipeable pager. The Gallery is read from the hosting activity's intent
 * extras, and PictureDetailsPagerAdapter supplies one page per image. A page change updates the
 * index label, the gallery's stored current index, and the title, description and source texts,
 * then pushes the gallery on the event bus. While the view exists, the activity may rotate freely;
 * on detach, orientation follows the activity behind. A callback registered under onBackPressed
 * sets the current position and the gallery id as the activity result.
 */
package ch.srf.android.component.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.R;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.entity.GalleryImage;
import ch.srf.android.component.fragment.adapter.PictureDetailsPagerAdapter;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Fragment which provides a gallery pager.
 */
public class PictureDetailsPagerFragment extends AbstractFragment<Serializable> {

    private ViewHolder viewHolder;
    private Gallery gallery;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View convertView) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
        // convertView is ignored, so a fresh layout is inflated each time.
        View view = inflater.inflate(R.layout.srflib_fragment_picture_pager, container, false);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = requireActivity();

        // Views are found in the activity's layout, not in view, so their ids must resolve there.
        viewHolder = new ViewHolder(activity);

        Bundle arguments = requireActivity().getIntent().getExtras();
        // Missing extras or a missing gallery throw NullPointerException here, before any view is
        // filled.
        Objects.requireNonNull(arguments);
        gallery = (Gallery) arguments.getSerializable("ch.srf.android.component.PICTURE_DETAILS_MODELS");
        Objects.requireNonNull(gallery);

        List<GalleryImage> images = gallery.getImages();

        PictureDetailsPagerAdapter pictureDetailsPagerAdapter =
                new PictureDetailsPagerAdapter(this, images);
        viewHolder.pager.setAdapter(pictureDetailsPagerAdapter);
        viewHolder.pager.addOnPageChangeListener(new OnPageChangeListener());

        // When only one image, hide the index
        if (gallery.getImages().size() == 1) {
            viewHolder.textViewIndex.setVisibility(View.GONE);
        }
        // The pager and label start at the gallery's stored index; an index outside the images
        // list, or an empty list, makes setDescriptionText throw.
        updateCurrentIndex(gallery.getCurrentIndex());
        setDescriptionText(gallery.getCurrentIndex());

        if (getActivity() instanceof ActivityLifeCycleSupport) {
            ((ActivityLifeCycleSupport) getActivity()).getLifeCycleHelper().pushCallback("onBackPressed", () -> {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ch.srf.android.component.POSITION", viewHolder.pager.getCurrentItem());
                returnIntent.putExtra("ch.srf.android.component.CONTENT_ID", gallery.getId());
                getActivity().setResult(1, returnIntent);
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View info = viewHolder.info;
        // Only landscape and portrait change the info panel's bottom padding; any other
        // orientation leaves it as is.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                info.setPaddingRelative(
                        info.getPaddingLeft(),
                        info.getPaddingTop(),
                        info.getPaddingRight(),
                        requireContext().getResources().getDimensionPixelSize(R.dimen.picture_pager_padding_bottom_landscape));
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                info.setPaddingRelative(
                        info.getPaddingLeft(),
                        info.getPaddingTop(),
                        info.getPaddingRight(),
                        requireContext().getResources().getDimensionPixelSize(R.dimen.picture_pager_padding_bottom_portrait));
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        }
    }

    private void updateCurrentIndex(int index) {
        viewHolder.pager.setCurrentItem(index);
        // Writing the index into the Gallery means the object pushed on the event bus carries the
        // new position.
        gallery.setCurrentIndex(index);

        // The label is one-based: index 2 in a five-image gallery shows 3/5.
        String s = (index + 1) + "/" + gallery.getImages().size();
        viewHolder.textViewIndex.setText(s);
    }

    /**
     * Reads the image at index; a null title, description or source leaves the matching text
     * empty.
     */
    private void setDescriptionText(int index) {
        GalleryImage model = gallery.getImages().get(index);
        viewHolder.textViewImageTitle.setText(model.getTitle());
        viewHolder.textViewImageDescription.setText(model.getDescription());
        viewHolder.textViewImageSource.setText(model.getSource());
    }

    /**
     * Holds views looked up once in each onViewCreated; a field stays null if its id is absent
     * from the activity layout.
     */
    private static class ViewHolder {
        ViewPager pager;
        ViewGroup info;
        ViewGroup toolbar;
        TextView textViewIndex;
        TextView textViewImageTitle;
        TextView textViewImageDescription;
        TextView textViewImageSource;

        ViewHolder(Activity activity) {
            this.textViewIndex = activity.findViewById(R.id.srflib_fragment_picture_pager_index);
            this.textViewImageTitle = activity.findViewById(R.id.srflib_fragment_picture_pager_info_title);
            this.textViewImageDescription = activity.findViewById(R.id.srflib_fragment_picture_pager_info_description);
            this.textViewImageSource = activity.findViewById(R.id.srflib_fragment_picture_pager_info_source);
            this.pager = activity.findViewById(R.id.srflib_fragment_picture_pager);
            this.info = activity.findViewById(R.id.srflib_fragment_picture_pager_info);
            this.toolbar = activity.findViewById(R.id.toolbar);
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Not used
        }

        @Override
        public void onPageSelected(int position) {
            // updateCurrentIndex runs first so that the gallery holds the new index before it is
            // pushed.
            updateCurrentIndex(position);
            getEventBus().push("event.component.web.webGalleryIndexUpdate", PictureDetailsPagerFragment.this.gallery);
            setDescriptionText(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Not used
        }

    }
}
