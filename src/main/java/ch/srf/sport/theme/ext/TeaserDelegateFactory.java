/*
 * Builds a theme's teaser delegates for a column type and the selected theme.
 */
package ch.srf.sport.theme.ext;

import ch.srf.sport.model.ColumnType;
import ch.srf.sport.theme.Theme;

public interface
TeaserDelegateFactory
{
	TeaserDelegate[] getTeaserDelegate( ColumnType columnType, Theme selectedTheme );
}
