/*
 * These extensions find the activity behind a Context, and hide or show the system bars of a
 * Window.
 */
package ch.srf.android.util

import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Unwraps nested ContextWrapper layers recursively and returns null when the chain ends without
 * reaching a ComponentActivity.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun Window.hideSystemUI() {
    WindowInsetsControllerCompat(this, decorView).also {
        // With this behavior, hidden bars reappear briefly on a swipe.
        it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        it.hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Window.showSystemUI() {
    WindowInsetsControllerCompat(this, decorView).show(WindowInsetsCompat.Type.systemBars())
}
