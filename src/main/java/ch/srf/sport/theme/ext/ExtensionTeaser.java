/*
 * Teaser item that themes insert into a column list, carrying a title, a uri and optionally a
 * delegate that may take over its click.
 */
package ch.srf.sport.theme.ext;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ch.srf.sport.model.cms.Teaser;

import java.util.Objects;

public class ExtensionTeaser
		implements Parcelable, Teaser
{
	private String title;
	private String uri;
	private TeaserDelegates teaserDelegates;


	private
	ExtensionTeaser()
	{
	}


	public String getTitle()
	{
		return this.title;
	}


	public String getUri()
	{
		return this.uri;
	}


	/**
	 * Returns false when created without a delegate; otherwise the delegate decides whether the
	 * click is handled.
	 */
	public boolean onInterceptItemClicked( Context context )
	{
		if( teaserDelegates != null )
		{
			return teaserDelegates.interceptItemClicked( this, context );
		}
		return false;
	}


	/**
	 * Sole way to build a populated instance, since the constructor is private.
	 */
	public static ExtensionTeaser newInstance( String title, String uri, TeaserDelegate delegate )
	{
		ExtensionTeaser teaser = new ExtensionTeaser();
		teaser.title = title;
		teaser.uri = uri;
		if( delegate != null )
		{
			teaser.teaserDelegates = new TeaserDelegates();
			teaser.teaserDelegates.add( delegate );
		}
		return teaser;
	}


	public static final Parcelable.Creator<ExtensionTeaser> CREATOR = new Parcelable.Creator<ExtensionTeaser>()
	{
		@Override
		public ExtensionTeaser createFromParcel( Parcel source )
		{
			return new ExtensionTeaser();
		}


		@Override
		public ExtensionTeaser[] newArray( int size )
		{
			return new ExtensionTeaser[ size ];
		}
	};


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel( Parcel dest, int flags )
	{

	}


	@Override
	public int hashCode()
	{
		// Equality and hash use only title and uri, so the contains check in Themes.extend treats
		// two teasers with the same title and uri as one, whatever their delegates.
		return Objects.hash( this.title, this.uri );
	}


	@Override
	public boolean equals( Object obj )
	{
		if( obj == null )
		{
			return false;
		}
		if( this.getClass() != obj.getClass() )
		{
			return false;
		}
		final ExtensionTeaser other = (ExtensionTeaser)obj;
		return Objects.equals( this.title, other.title ) && Objects.equals( this.uri, other.uri );
	}
}
