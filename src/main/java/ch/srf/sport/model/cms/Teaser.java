/*
 * Marker interface grouping parcelable teaser items such as videos and live stream events.
 */
package ch.srf.sport.model.cms;

import android.os.Parcelable;

public interface Teaser extends Parcelable {}
