package ch.srf.sport.theme;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.model.ColumnType;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

// Gives themes access to the teaser list of a column
public interface ThemeTeaserSupport
{
	/**
	 * Theme teaser factories choose their delegates by this column type.
	 */
	ColumnType getColumnType();


	RecyclerView.Adapter<?> getAdapter();


	/**
	 * Adapter delegates of added teasers are registered here.
	 */
	AdapterDelegatesManager getAdapterDelegatesManager();
}
