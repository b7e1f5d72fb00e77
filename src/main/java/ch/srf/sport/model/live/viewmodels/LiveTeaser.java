/*
 * Declares a teaser that can be parcelled and reports which kind of live teaser it is.
 */
package ch.srf.sport.model.live.viewmodels;

import android.os.Parcelable;

import ch.srf.sport.model.cms.Teaser;

public interface LiveTeaser extends Parcelable, Teaser {

  LiveTeaserType getLiveTeaserType();

}
