/*
 * Builds the app's Compose theme from two Material 3 base schemes, a set of per-component palettes
 * chosen by dark mode, and the SportTheme composable that installs them. SportTheme picks a base
 * scheme from darkTheme and recolors primary and secondary outside production. It then builds each
 * component palette and provides them all through CompositionLocalProvider before wrapping content
 * in MaterialTheme. The audio player palette takes its icon and track colors from the sport and
 * player-settings helpers, so edits to those helpers also change it. Nothing is remembered, so
 * every value is rebuilt from darkTheme, environment and scheme on each composition.
 */
package ch.srf.sport.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTonalElevationEnabled
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import ch.srf.android.audioplayer.compose.AudioPlayerColorsDefaults
import ch.srf.android.audioplayer.compose.LocalAudioPlayerColors
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.player.LocalPlayerSettingsColors
import ch.srf.android.player.PlayerSettingsColors
import ch.srf.android.player.PlayerSettingsColorsDefaults
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.teaser.ui.TeaserColorsDefaults
import ch.srf.android.ui.button.ButtonColorsDefaults
import ch.srf.android.ui.button.LocalButtonColors
import ch.srf.android.ui.gallery.GalleryColorsDefaults
import ch.srf.android.ui.gallery.LocalGalleryColors
import ch.srf.android.ui.nointernet.LocalNoInternetBannerColors
import ch.srf.android.ui.nointernet.NoInternetBannerColorsDefaults
import ch.srf.android.ui.notification.ContextualNotificationColors
import ch.srf.android.ui.notification.LocalContextualNotificationColors
import ch.srf.android.ui.notification.colors
import ch.srf.android.ui.radiobutton.LocalRadioButtonColors
import ch.srf.android.ui.radiobutton.RadioButtonColorsDefaults

/**
 * Light base scheme. Any role not named here keeps the value lightColorScheme assigns by default.
 * Several container roles share the surface value, and surfaceVariant matches outlineVariant.
 */
val material3LightColorScheme = lightColorScheme(
    primary = Color(0xFFEB0132),
    onPrimary = Color(0xFFFFFFFF),
    secondary = Color(0xFFF1434A),
    onSecondary = Color(0xFFFFFFFF),
    surface = Color(0xFFFEFEFD),
    onSurface = Color(0xFF22211D),
    background = Color(0xFFF5F5F2),
    onBackground = Color(0xFF22211D),
    outlineVariant = Color(0xFFDADAD2),
    surfaceVariant = Color(0xFFDADAD2),
    surfaceContainer = Color(0xFFFEFEFD),
    surfaceContainerLow = Color(0xFFFEFEFD),
    surfaceContainerHighest = Color(0xFFDADAD2),
    inversePrimary = Color(0xFFEB0132),
    surfaceContainerHigh = Color(0xFFFEFEFD),
    onSurfaceVariant = Color(0xFF22211D),
    secondaryContainer = Color(0xFF888579),
)

/**
 * Dark base scheme, used by default when darkTheme is true. Roles not named here fall back to the
 * defaults of lightColorScheme, the builder used for it.
 */
val material3DarkColorScheme = lightColorScheme(
    primary = Color(0xFFD7002D),
    onPrimary = Color(0xFFFFFFFF),
    secondary = Color(0xFFEB0132),
    onSecondary = Color(0xFFFFFFFF),
    surface = Color(0xFF22211D),
    onSurface = Color(0xFFFEFEFD),
    background = Color(0xFF141411),
    onBackground = Color(0xFFF5F5F2),
    outlineVariant = Color(0xFF4E4D47),
    surfaceVariant = Color(0xFF4E4D47),
    surfaceContainer = Color(0xFF22211D),
    surfaceContainerLow = Color(0xFF22211D),
    surfaceContainerHighest = Color(0xFF000000),
    inversePrimary = Color(0xFFD7002D),
    surfaceContainerHigh = Color(0xFF141411),
    onSurfaceVariant = Color(0xFFFEFEFD),
    secondaryContainer = Color(0xFF888579),
)

/**
 * Themes content, with darkTheme following the system setting unless passed. A custom scheme
 * replaces only the Material base palette: the environment recoloring still applies on top of it,
 * and every component palette below is still chosen by darkTheme alone.
 */
@Composable
fun SportTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    environment: SrfEnvironment = SrfEnvironment.Prod,
    scheme: ColorScheme = if (darkTheme) material3DarkColorScheme else material3LightColorScheme,
    content: @Composable () -> Unit,
) {
    // Non-production environments get their own primary and secondary colors
    val colorScheme = when (environment) {
        SrfEnvironment.Prod -> scheme
        // For example, Int in dark mode keeps the dark surface and background but gets 0xFF3AA28A
        // for both primary and secondary; every other role is copied from the chosen scheme.
        SrfEnvironment.Int -> scheme.copy(
            primary = Color(0xFF3AA28A),
            secondary = Color(0xFF3AA28A),
        )
        SrfEnvironment.Dev -> scheme.copy(
            primary = Color(0xFF4A90E2),
            secondary = Color(0xFF4A90E2),
        )
    }
    // Only the duration background differs between modes; the rest of the teaser palette comes
    // from TeaserColorsDefaults.
    val teaserColors =
        if (darkTheme) {
            TeaserColorsDefaults.colors(durationBackground = Color(0xFFFF00FF))
        } else {
            TeaserColorsDefaults.colors(durationBackground = Color(0xFF8D0614))
        }

    // Depends on darkTheme only, so the environment never changes these colors.
    val sportColors =
        if (darkTheme) sportDarkColors() else sportLightColors()

    // No arguments, so the gallery keeps the library defaults in both modes.
    val galleryColors = GalleryColorsDefaults.colors(
    )

    // Text and scrim are identical in both modes; only the background switches.
    val noInternetBannerColors = if (darkTheme) {
        NoInternetBannerColorsDefaults.colors(
            background = Color(0xFF8D0614),
            text = Color(0xFFFEFEFD),
            scrim = Color(0x66FFFFFF),
        )
    } else {
        NoInternetBannerColorsDefaults.colors(
            background = Color(0xFFAF001E),
            text = Color(0xFFFEFEFD),
            scrim = Color(0x66FFFFFF),
        )
    }

    val playerSettingsColors =
        if (darkTheme) playerSettingsDarkColors() else playerSettingsLightColors()

    // Mixes roles from the base scheme with values from the sport and player-settings helpers, so
    // changing those helpers also recolors the audio player.
    val audioPlayerColors =
        if (darkTheme) {
            AudioPlayerColorsDefaults.colors(
                metaData = scheme.onSurface,
                closeButton = sportDarkColors().iconDefault,
                liveButton = scheme.secondary,
                liveButtonDelayed = Color(0xFF888579),
                onLiveButton = scheme.onSecondary,
                listenedTo = Color(0xFF66BBFF),
                subtle = sportDarkColors().iconDefault,
                track = playerSettingsDarkColors().inactiveTrackColor,
                trackActive = scheme.secondary,
                miniPlayerBackground = scheme.surface,
            )
        } else {
            // The light branch leaves liveButtonDelayed and listenedTo at the library defaults.
            // The dark branch sets both.
            AudioPlayerColorsDefaults.colors(
                metaData = scheme.onSurface,
                closeButton = sportLightColors().iconDefault,
                liveButton = scheme.secondary,
                onLiveButton = scheme.onSecondary,
                subtle = sportLightColors().iconDefault,
                track = playerSettingsLightColors().inactiveTrackColor,
                trackActive = scheme.secondary,
                miniPlayerBackground = scheme.surface,
            )
        }

    // primary is the same in both modes; the text colors and secondary switch.
    val buttonColors =
        if (darkTheme) {
            ButtonColorsDefaults.colors(
                primary = Color(0xFFC91024),
                primaryText = Color(0xFFB9B7AC),
                secondary = Color(0xFF383732),
                secondaryText = Color(0xFFFFFFFF),
            )
        } else {
            ButtonColorsDefaults.colors(
                primary = Color(0xFFC91024),
                primaryText = Color(0xFF4E4D47),
                secondary = Color(0xFFEBEBE5),
                secondaryText = Color(0xFF22211D),
            )
        }

    // Both colors are passed by position, so their roles follow the parameter order of
    // ContextualNotificationColors.colors; keep that order when editing.
    val contextualNotificationColors =
        if (darkTheme) {
            ContextualNotificationColors.colors(Color(0xFF9F9C90), Color(0xFFFF6669))
        } else {
            ContextualNotificationColors.colors(Color(0xFF6B6960), Color(0xFFF1434A))
        }

    // Each mode supplies its own pair of unselected and selected colors.
    val radioButtonColors =
        if (darkTheme) {
            RadioButtonColorsDefaults.colors(
                unselectedColor = Color(0xFFEB0132),
                selectedColor = Color(0xFFCAC8BF),
            )
        } else {
            RadioButtonColorsDefaults.colors(
                unselectedColor = Color(0xFFF1434A),
                selectedColor = Color(0xFF6B6960),
            )
        }

    // All palettes are provided outside MaterialTheme, so content sees them alongside the Material
    // scheme. Turning tonal elevation off stops Material surfaces from being tinted by elevation,
    // so they keep their scheme colors.
    CompositionLocalProvider(
        LocalTeaserColors provides teaserColors,
        LocalButtonColors provides buttonColors,
        LocalContextualNotificationColors provides contextualNotificationColors,
        LocalSportColors provides sportColors,
        LocalGalleryColors provides galleryColors,
        LocalTonalElevationEnabled provides false,
        LocalNoInternetBannerColors provides noInternetBannerColors,
        LocalPlayerSettingsColors provides playerSettingsColors,
        LocalRadioButtonColors provides radioButtonColors,
        LocalAudioPlayerColors provides audioPlayerColors,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}

/**
 * Dark slider colors. SportTheme also reads inactiveTrackColor from here for the dark audio player
 * track.
 */
@Composable
fun playerSettingsDarkColors(): PlayerSettingsColors = PlayerSettingsColorsDefaults.colors(
    controls = Color(0xFF9F9C90),
    thumbColor = Color(0xFFEB0132),
    activeTrackColor = Color(0xFFEB0132),
    inactiveTrackColor = Color(0x8AFFFFFF),
    activeTickColor = Color(0x8A22211D),
    inactiveTickColor = Color(0xFF888579),
)

/**
 * Only thumb and inactive track are set; every other role keeps the PlayerSettingsColorsDefaults
 * value. The inactive track value also becomes the light audio player track.
 */
@Composable
fun playerSettingsLightColors(): PlayerSettingsColors = PlayerSettingsColorsDefaults.colors(
    thumbColor = Color(0xFFF1434A),
    inactiveTrackColor = Color(0xFFF1434A),
)

/**
 * Not composable, so it can be called outside composition. SportTheme uses it both for
 * LocalSportColors and for the dark audio player icon colors.
 */
fun sportDarkColors(): SportColors = SportColorsDefaults.colors(
    itemBackground = Color(0xFF9F9C90),
    iconDefault = Color(0xFFEBEBE5),
    iconSubtle = Color(0xFF4E4D47),
    bottomBarActive = Color(0xFFFFFFFF),
    tableBackgroundItem = Color(0xFF2E2D29),
    tableBackgroundItemVariant = Color(0xFF383732),
    scoreEndedBackground = Color(0xFFCAC8BF),
    scoreEndedForeground = Color(0xFF22211D),
    webviewBackground = Color(0xFF141411),
)

/**
 * No arguments, so every light sport color is the default of SportColorsDefaults.colors, including
 * iconDefault, which the light audio player uses.
 */
fun sportLightColors(): SportColors = SportColorsDefaults.colors(

)
