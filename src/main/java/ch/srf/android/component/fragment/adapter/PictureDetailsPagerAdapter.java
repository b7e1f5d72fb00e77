/*
 * Shows a list of gallery images as pages, creating one PictureDetailsFragment per position inside
 * the pager fragment's child fragment manager.
 */
package ch.srf.android.component.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ch.srf.android.component.entity.GalleryImage;
import ch.srf.android.component.fragment.PictureDetailsFragment;
import ch.srf.android.component.fragment.PictureDetailsPagerFragment;

import java.util.List;

public class PictureDetailsPagerAdapter extends FragmentStatePagerAdapter {

	private PictureDetailsPagerFragment fragment;
	private List<GalleryImage> galleryImages;

	public PictureDetailsPagerAdapter(final PictureDetailsPagerFragment fragment, final List<GalleryImage> galleryImages) {
		// The child fragment manager ties the pages to the pager fragment.
		// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen and keeps the
		// other pages started.
		super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragment = fragment;
		this.galleryImages = galleryImages;
	}

	public Fragment getItem(int position) {
		// Builds a new fragment on each call and reads the list at call time, so the list must
		// still hold as many entries as getCount reported.
		return PictureDetailsFragment.newInstance(fragment.getActivity(), galleryImages.get(position));
	}

	public int getCount() {
		return galleryImages.size();
	}
}
