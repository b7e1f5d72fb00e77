/*
 * Extends the AndroidX FileProvider without adding or overriding any members.
 */
package ch.srf.android.component.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {



}
