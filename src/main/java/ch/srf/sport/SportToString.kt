/*
 * Gives the localized display name of a sport key. Keys without a listed string fall back to their
 * raw value.
 */
package ch.srf.sport

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ch.srf.sport.model.SportKey

/**
 * This can only be called from composition, since `stringResource` is composable and reads the
 * current resources, so the text follows the active locale. For example, `SportKeys.Tennis`
 * returns the `sport_tennis` string, while an unlisted key returns `this.value` untranslated.
 */
@Composable
fun SportKey.Translation(): String = when (this) {
    SportKeys.Football -> stringResource(R.string.sport_football)
    SportKeys.Hockey -> stringResource(R.string.sport_hockey)
    SportKeys.Tennis -> stringResource(R.string.sport_tennis)
    SportKeys.Ski -> stringResource(R.string.sport_ski)
    SportKeys.Cycling -> stringResource(R.string.sport_cycling)
    SportKeys.F1 -> stringResource(R.string.sport_f1)
    SportKeys.Moto -> stringResource(R.string.sport_moto)
    SportKeys.CrossCountry -> stringResource(R.string.sport_cross_country)
    SportKeys.SkiJumping -> stringResource(R.string.sport_ski_jumping)
    SportKeys.SkiNordic -> stringResource(R.string.sport_ski_nordic)
    SportKeys.Biathlon -> stringResource(R.string.sport_biathlon)
    SportKeys.Curling -> stringResource(R.string.sport_curling)
    SportKeys.Handball -> stringResource(R.string.sport_handball)
    SportKeys.Volleyball -> stringResource(R.string.sport_volleyball)
    SportKeys.Basketball -> stringResource(R.string.sport_basketball)
    SportKeys.Unihockey -> stringResource(R.string.sport_unihockey)
    SportKeys.Athletics -> stringResource(R.string.sport_athletics)
    SportKeys.Schwingen -> stringResource(R.string.sport_schwingen)
    SportKeys.Rugby -> stringResource(R.string.sport_rugby)
    else -> this.value
}
