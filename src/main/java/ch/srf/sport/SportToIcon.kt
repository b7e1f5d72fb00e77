/*
 * Maps a sport key to its 40-size drawable id. Any key not listed here gets the football icon.
 */
package ch.srf.sport

import ch.srf.sport.model.SportKey

/**
 * Branches are tested top to bottom against the `SportKeys` constants. For example,
 * `SportKeys.Rugby` returns `sport_rugby_40`, while any other key falls to `else` and returns
 * `sport_football_40`, never failing.
 */
val SportKey.icon: Int
    get() = when (this) {
        SportKeys.Football -> R.drawable.sport_football_40
        SportKeys.Hockey -> R.drawable.sport_hockey_40
        SportKeys.Tennis -> R.drawable.sport_tennis_40
        SportKeys.Ski -> R.drawable.sport_ski_40
        SportKeys.Cycling -> R.drawable.sport_cycling_40
        SportKeys.F1 -> R.drawable.sport_f1_40
        SportKeys.Moto -> R.drawable.sport_moto_40
        SportKeys.CrossCountry -> R.drawable.sport_cross_country_40
        SportKeys.SkiJumping -> R.drawable.sport_ski_jumping_40
        SportKeys.SkiNordic -> R.drawable.sport_ski_nordic_40
        SportKeys.Biathlon -> R.drawable.sport_biathlon_40
        SportKeys.Curling -> R.drawable.sport_curling_40
        SportKeys.Handball -> R.drawable.sport_handball_40
        SportKeys.Volleyball -> R.drawable.sport_volleyball_40
        SportKeys.Basketball -> R.drawable.sport_basketball_40
        SportKeys.Unihockey -> R.drawable.sport_unihockey_40
        SportKeys.Athletics -> R.drawable.sport_athletics_40
        SportKeys.Schwingen -> R.drawable.sport_schwingen_40
        SportKeys.Rugby -> R.drawable.sport_rugby_40
        else -> R.drawable.sport_football_40
    }
