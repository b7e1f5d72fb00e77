/*
 * Renders MediumMediaTeaser for audio and video teasers, each once with airing false and once with
 * airing true. Each case pairs two bodies. The first wraps the second in CompositionLocalProvider
 * with TeaserColorsDefaults.colors() as LocalTeaserColors. The second builds the teaser from
 * FakeTeaserData, remembers a click handler that does nothing and passes a fixed airing value. The
 * colors reach MediumMediaTeaser only because it composes inside the provider's content.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser

// Shared composable content used by the MediumMediaTeaser previews.
object `ComposableSingletons$MediumMediaTeaserKt` {
  /**
   * The provided colors apply only inside the inner body; calling that body directly would leave
   * LocalTeaserColors at whatever value is provided further up.
   */
  internal val `lambda$793919489`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_366938943`,
    )
  }

  /**
   * Audio, airing false; the handler's parameter is Teaser.Audio to match the data.
   */
  internal val `lambda$_366938943`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = false
    MediumMediaTeaser(audio, onClick = onClick, airing = airing)
  }

  internal val `lambda$1255050918`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_1513483802`,
    )
  }

  internal val `lambda$_1513483802`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = true
    MediumMediaTeaser(audio, onClick = onClick, airing = airing)
  }

  internal val `lambda$_1708438490`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$1425670374`,
    )
  }

  /**
   * Video, airing false; here the handler takes Teaser.Video.
   */
  internal val `lambda$1425670374`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = false
    MediumMediaTeaser(video, onClick = onClick, airing = airing)
  }

  internal val `lambda$_1006338911`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$520093665`,
    )
  }

  internal val `lambda$520093665`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = true
    MediumMediaTeaser(video, onClick = onClick, airing = airing)
  }
}
