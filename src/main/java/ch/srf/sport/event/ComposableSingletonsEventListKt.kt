/*
 * Holds six composable lambda instances as static fields. Each one wraps a function object picked
 * by an integer selector, and each also gets a false flag and an integer key. Two of them use the
 * shared selector class: selector 0 draws the favorites title header and selector 2 draws the
 * more-events title header.
 */
package ch.srf.sport.event

import androidx.compose.material3.`BadgeKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$EventListKt` {

    @JvmField
    val `_lambda$_1910880006`: ComposableLambdaImpl =
        ComposableLambdaImpl(`BadgeKt$$ExternalSyntheticLambda0`(13), false, -1910880006)

    @JvmField
    val `lambda$1579981562`: ComposableLambdaImpl =
        ComposableLambdaImpl(`BadgeKt$$ExternalSyntheticLambda0`(14), false, 1579981562)

    /**
     * Selector 0 draws the favorites title header for a lazy list item.
     */
    @JvmField
    val `_lambda$_1482159506`: ComposableLambdaImpl =
        ComposableLambdaImpl(`ComposableSingletons$EventListKt$$ExternalSyntheticLambda2`(0), false, -1482159506)

    @JvmField
    val `lambda$1055745827`: ComposableLambdaImpl =
        ComposableLambdaImpl(`BadgeKt$$ExternalSyntheticLambda0`(15), false, 1055745827)

    /**
     * Selector 2 draws the more-events title header for a lazy list item.
     */
    @JvmField
    val `lambda$390777239`: ComposableLambdaImpl =
        ComposableLambdaImpl(`ComposableSingletons$EventListKt$$ExternalSyntheticLambda2`(2), false, 390777239)

    @JvmField
    val `lambda$755413777`: ComposableLambdaImpl =
        ComposableLambdaImpl(`BadgeKt$$ExternalSyntheticLambda0`(16), false, 755413777)
}
