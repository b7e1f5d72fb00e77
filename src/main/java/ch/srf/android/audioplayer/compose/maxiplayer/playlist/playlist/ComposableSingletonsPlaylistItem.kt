package ch.srf.android.audioplayer.compose.maxiplayer.playlist.playlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty audio description title, used as placeholder content in playlist items
internal val audioDescriptionTitlePlaceholder: @Composable () -> Unit = {
    AudioDescriptionTitleText("")
}

// Empty small body text at 60% width, used as placeholder content in playlist items
internal val bodySmallPlaceholder: @Composable () -> Unit = {
    Text(
        "",
        Modifier.fillMaxWidth(0.6f),
        style = MaterialTheme.typography.bodySmall
    )
}
