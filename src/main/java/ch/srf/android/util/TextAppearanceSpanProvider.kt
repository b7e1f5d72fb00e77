/*
 * The operator lets a provider be called like a function: provider(styleResId).
 */
package ch.srf.android.util

import android.text.ParcelableSpan

/**
 * Turns a text appearance style resource id into a span.
 */
interface TextAppearanceSpanProvider {
    operator fun invoke(textAppearance: Int): ParcelableSpan
}
