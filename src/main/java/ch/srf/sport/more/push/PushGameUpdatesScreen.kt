/*
 * Shows the push settings for game updates of one club, driven by the view model's uiState flow.
 * While the state is Loading, only the title is shown; an error shows its message. A Ready state
 * holding GameUpdateSettings shows a club heading and one toggle row per setting. Each toggle
 * sends a copy of that setting, with the new selected value, back to the view model together with
 * the sport key and id; the rows hold no state of their own.
 */
package ch.srf.sport.more.push

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import ch.srf.sport.AsyncData
import ch.srf.sport.R
import ch.srf.sport.model.SportKey
import ch.srf.sport.navigation.LocalNavController
import java.net.URL

@Composable
fun PushGameUpdatesScreen(
    model: PushGameUpdatesViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state triggers
    // recomposition through the delegated property.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // The scroll sits on the outer Box, so the title, heading and all setting rows scroll together
    // when the list is taller than the screen.
    Box(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    ) {
        Column {
            Text(
                stringResource(R.string.settings_push),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // Binding uiState to a local val allows smart casts, which a delegated property does
            // not. A Ready state whose data is not GameUpdateSettings renders nothing.
            when (val state = uiState) {
                // One switch per incident the push API offers for the club's sport; a change
                // stores the club's whole list and syncs it with the push service.
                is AsyncData.Ready -> (state.data as? GameUpdateSettings)?.let { settings ->
                    Heading(settings.iconUrl, settings.name)
                    // The title falls back to the setting's key when it has no name, and copy
                    // leaves the displayed setting unchanged until a new state arrives.
                    settings.settings.forEach { setting ->
                        PushGameUpdateSetting(
                            title = setting.name ?: setting.key,
                            checked = setting.selected,
                            onChange = {
                                model.onGameUpdateSettingChanged(settings.sportKey, settings.id, setting.copy(selected = it))
                            }
                        )
                    }
                }
                is AsyncData.Error -> Text(state.throwable.localizedMessage ?: "", modifier = Modifier.padding(16.dp))
                // Loading adds nothing below the title.
                AsyncData.Loading -> Unit
            }
        }
    }
}

/**
 * This row is stateless: it shows whatever checked it is given, so the switch only moves once the
 * caller passes the new value back in.
 */
@Composable
fun PushGameUpdateSetting(
    title: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    Surface(
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Tapping anywhere on the row requests the opposite state, for example checked
                    // = true gives onChange(false).
                    onChange.invoke(!checked)
                }
        ) {
            Text(
                title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            Switch(
                checked = checked,
                modifier = Modifier.padding(end = 16.dp),
                onCheckedChange = { onChange.invoke(!checked) }
            )
        }
    }
}

/**
 * Shows a 32dp-wide icon loaded from the URL, followed by the title, in a single padded row.
 */
@Composable
fun Heading(url: URL, title:String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder drawable is used while loading and on failure. FillWidth scales the
        // image to the 32dp width and keeps its aspect ratio; with no content description, the
        // image is treated as decorative.
        Image(
            painter = rememberAsyncImagePainter(
                model = url.toString(),
                placeholder = painterResource(R.drawable.placeholder_club),
                error = painterResource(R.drawable.placeholder_club)
            ),
            contentDescription = null,
            modifier = Modifier
                .width(32.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(
            title,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
