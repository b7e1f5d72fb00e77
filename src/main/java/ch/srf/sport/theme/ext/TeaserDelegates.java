/*
 * Ordered list of teaser delegates that offers a click to each in turn, stopping at the first that
 * handles it; false when none does or the list is empty.
 */
package ch.srf.sport.theme.ext;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TeaserDelegates
{
	List<TeaserDelegate> delegates = new ArrayList<>();


	public void add( TeaserDelegate delegate )
	{
		this.delegates.add( delegate );
	}


	public boolean interceptItemClicked( Object teaser, Context context )
	{
		for( TeaserDelegate delegate : delegates )
		{
			if( delegate.onInterceptItemClicked( teaser, context ) )
			{
				return true;
			}
		}
		return false;
	}
}
