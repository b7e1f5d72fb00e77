/*
 * Renders LargeMediaTeaser in four states: video and audio teasers, each with airing true and
 * false. Each state is split into an outer body and an inner body. The outer one provides
 * TeaserColorsDefaults.colors() through LocalTeaserColors and runs the inner one as its content,
 * so the teaser reads those colors. Inner bodies generate fake data, remember an empty click
 * handler typed to the teaser kind and pass a fixed airing flag.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser

// Shared composable content used by the LargeMediaTeaser previews.
object `ComposableSingletons$LargeMediaTeaserKt` {
  /**
   * The inner body is read when this runs, after the object has set every property, so it may be
   * declared below.
   */
  internal val `lambda$_1361098247`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_1654481607`,
    )
  }

  /**
   * Video teaser with airing true; the handler takes Teaser.Video to match.
   */
  internal val `lambda$_1654481607`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = true
    LargeMediaTeaser(video, onClick = onClick, airing = airing)
  }

  internal val `lambda$928227020`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$1002996620`,
    )
  }

  internal val `lambda$1002996620`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = false
    LargeMediaTeaser(video, onClick = onClick, airing = airing)
  }

  internal val `lambda$_1288150188`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_1581533548`,
    )
  }

  /**
   * Audio teaser with airing true; the handler takes Teaser.Audio instead.
   */
  internal val `lambda$_1581533548`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = true
    LargeMediaTeaser(audio, onClick = onClick, airing = airing)
  }

  internal val `lambda$870400913`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$945170513`,
    )
  }

  internal val `lambda$945170513`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = false
    LargeMediaTeaser(audio, onClick = onClick, airing = airing)
  }
}
