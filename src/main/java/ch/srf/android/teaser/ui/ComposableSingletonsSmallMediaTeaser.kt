/*
 * Renders SmallMediaTeaser for audio and video teasers, each with airing false and true, four
 * cases in all. Each case is a pair of bodies. The outer provides TeaserColorsDefaults.colors() as
 * LocalTeaserColors and runs the inner as content. The inner generates a teaser with
 * FakeTeaserData, remembers a click handler that ignores its argument and passes a fixed airing
 * flag. Only the teaser kind and the airing value differ between cases.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser

// Shared composable content used by the SmallMediaTeaser previews.
object `ComposableSingletons$SmallMediaTeaserKt` {
  /**
   * The inner body is looked up only when this body runs, by which time every property of the
   * object is set.
   */
  internal val `lambda$394780201`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$469549801`,
    )
  }

  /**
   * Audio, airing false; the handler is typed Teaser.Audio.
   */
  internal val `lambda$469549801`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = false
    SmallMediaTeaser(audio, onClick = onClick, airing = airing)
  }

  internal val `lambda$121374164`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_172009196`,
    )
  }

  internal val `lambda$_172009196`: @Composable () -> Unit = {
    val audio = FakeTeaserData.genAudioTeaser()
    val onClick = remember {
      { _: Teaser.Audio ->
      }
    }
    val airing = true
    SmallMediaTeaser(audio, onClick = onClick, airing = airing)
  }

  internal val `lambda$452606308`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$527375908`,
    )
  }

  /**
   * Video, airing false; the handler is typed Teaser.Video to match.
   */
  internal val `lambda$527375908`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = false
    SmallMediaTeaser(video, onClick = onClick, airing = airing)
  }

  internal val `lambda$48426105`: @Composable () -> Unit = {
    CompositionLocalProvider(
      LocalTeaserColors.provides(TeaserColorsDefaults.colors()),
      `lambda$_244957255`,
    )
  }

  internal val `lambda$_244957255`: @Composable () -> Unit = {
    val video = FakeTeaserData.genVideoTeaser()
    val onClick = remember {
      { _: Teaser.Video ->
      }
    }
    val airing = true
    SmallMediaTeaser(video, onClick = onClick, airing = airing)
  }
}
