/*
 * Theme-supplied rule for a column: which items to insert or remove and where, plus click
 * interception and an optional adapter delegate.
 */
package ch.srf.sport.theme.ext;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public interface TeaserDelegate
{
	List<?> getItems();


	int getStaticPosition();


	boolean isAddItems();


	boolean onInterceptItemClicked( Object teaser, Context context );


	AdapterDelegate<?> getAdapterDelegate();
}
