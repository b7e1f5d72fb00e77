/*
 * Builds a TextAppearanceSpan from a style resource id, resolving its attributes against the
 * context given at construction.
 */
package ch.srf.android.util

import android.content.Context
import android.text.ParcelableSpan
import android.text.style.TextAppearanceSpan

class AndroidTextAppearanceSpanProvider(private val context: Context) : TextAppearanceSpanProvider {
    override fun invoke(textAppearance: Int): ParcelableSpan {
        return TextAppearanceSpan(context, textAppearance)
    }
}
