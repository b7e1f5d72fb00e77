/*
 * Packs many small two-argument function bodies into one class and picks the body by classId on
 * each call, so one type can serve as composable content, state saver or other callback. Arguments
 * arrive untyped and are cast per case, so each classId must be paired with the argument types its
 * case expects, or a ClassCastException follows. Composable cases return Unit, and the other cases
 * return whatever their delegate returns. Any id not matched explicitly, including negative ones,
 * falls to the last case, which draws the livestream empty state.
 */
package ch.srf.sport.event

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material.icons.filled.MoreVertKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.TextRangeKt
import ch.srf.android.network.UrnResource
import ch.srf.android.ui.error.`ComposableSingletons$NoInternetErrorViewKt`
import ch.srf.android.ui.expandable.`ComposableSingletons$ExpandableKt`
import ch.srf.android.ui.expandable.ExpandableKt
import ch.srf.android.ui.list.`ComposableSingletons$ListItemKt`
import ch.srf.android.ui.list.`ComposableSingletons$ListParagraphKt`
import ch.srf.android.ui.list.`ComposableSingletons$SubListItemKt`
import ch.srf.android.ui.nointernet.`ComposableSingletons$NoInternetBannerKt`
import ch.srf.android.ui.notification.`ComposableSingletons$ContextualNotificationKt`
import ch.srf.android.ui.sheet.SheetKt
import ch.srf.android.webview.`ComposableSingletons$SrfWebViewKt`
import ch.srf.android.webview.RefreshableWebView
import ch.srf.android.webview.SrfWebContentKt
import ch.srf.android.webview.SrfWebViewKt
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.SrfWebViewStateKt
import ch.srf.sport.columnpager.`ComposableSingletons$ColumnPagerScreenKt`
import ch.srf.sport.livestream.LivestreamsScreenKt

// classId selects which of the merged lambda bodies runs.
class EventListLambda8(val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; only classId chooses the case.
     */
    constructor(unused: Int, classId: Int) : this(classId)

    /**
     * The when expression is the return value, so each case must end in the value its caller
     * expects.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0 -> {
            // The cast of p2 only checks its type; the placeholder receives changed flags computed
            // from 1 rather than from p2.
            val composer = p1 as Composer?
            p2 as Int
            EventListKt.EventItemPlaceholder(composer, TextRangeKt.updateChangedFlags(1))
            Unit
        }
        // Cases 1 to 5, 7 to 21 and 24 forward a Composer and Int flags to a composable body held
        // elsewhere; the nullable casts let null pass through to the delegate.
        1 -> `ComposableSingletons$NoInternetErrorViewKt`.`$r8$lambda$fuCQGJZtON4Zhkuyb82UME3bwzo`(p1 as Composer?, p2 as Int?)
        2 -> `ComposableSingletons$NoInternetErrorViewKt`.`$r8$lambda$Gl1_LBFwRC4JTI7wY6SLGWmKLOY`(p1 as Composer?, p2 as Int?)
        3 -> `ComposableSingletons$ExpandableKt`.`$r8$lambda$tt_FJR9YF2_KYHnMnVNJvhB8l50`(p1 as Composer?, p2 as Int?)
        4 -> `ComposableSingletons$ExpandableKt`.`$r8$lambda$5dmUb0gBnnaROdIAA72NIY7TdUQ`(p1 as Composer?, p2 as Int?)
        5 -> `ComposableSingletons$ExpandableKt`.`$r8$lambda$BlUcP6nUKN_HZmRGCgs9YZFqAqc`(p1 as Composer?, p2 as Int?)
        // Cases 6, 25 and 26 take a SaverScope and a state object, the shape of a Saver's save
        // function.
        6 -> ExpandableKt.`$r8$lambda$134JI4w0HISIUKsdrLRBBeZdUuo`(p1 as SaverScope?, p2 as MutableTransitionState<*>?)
        7 -> `ComposableSingletons$ListItemKt`.`$r8$lambda$3_KEUn5Hzpxgxpyae3eEQtAhCJU`(p1 as Composer?, p2 as Int?)
        8 -> `ComposableSingletons$ListItemKt`.`$r8$lambda$c5M_lpAuDwCx_YvClE9DC7ZfExc`(p1 as Composer?, p2 as Int?)
        9 -> `ComposableSingletons$ListItemKt`.`$r8$lambda$wtHigsu_xRhGCqn5YVXAjbnbc8Q`(p1 as Composer?, p2 as Int?)
        10 -> `ComposableSingletons$ListItemKt`.`$r8$lambda$eJcRNNY_g2XqQBfnZrWNj_gWUyc`(p1 as Composer?, p2 as Int?)
        11 -> `ComposableSingletons$ListItemKt`.`$r8$lambda$JUiwEVeAQZ5kxi6gBRfqOhR0B74`(p1 as Composer?, p2 as Int?)
        12 -> `ComposableSingletons$ListParagraphKt`.`$r8$lambda$Dw2krBWTToj28pFZN1jR4BaOHjo`(p1 as Composer?, p2 as Int?)
        13 -> `ComposableSingletons$SubListItemKt`.`$r8$lambda$csYkLnyG8ldnTNAmwoLn4gOpvxQ`(p1 as Composer?, p2 as Int?)
        14 -> `ComposableSingletons$NoInternetBannerKt`.`$r8$lambda$kYSyJzaGHwvCP8TdoUaAfDLpLUg`(p1 as Composer?, p2 as Int?)
        15 -> `ComposableSingletons$NoInternetBannerKt`.`$r8$lambda$smczmXQkAau6yx9tycF7cxVhS20`(p1 as Composer?, p2 as Int?)
        16 -> `ComposableSingletons$ContextualNotificationKt`.`$r8$lambda$Hn_O9IbolBmoShj9tXAC1sxEnVY`(p1 as Composer?, p2 as Int?)
        17 -> `ComposableSingletons$ContextualNotificationKt`.`$r8$lambda$9wT9j8B_V_x4h4D5HVu4yhSLBFo`(p1 as Composer?, p2 as Int?)
        18 -> `ComposableSingletons$ContextualNotificationKt`.`$r8$lambda$p6zbqYPiMESkLQUGpTnnY_PfnWw`(p1 as Composer?, p2 as Int?)
        19 -> `ComposableSingletons$ContextualNotificationKt`.`$r8$lambda$vIIWScMD5F19GNjwRkChqPRc9wU`(p1 as Composer?, p2 as Int?)
        20 -> SheetKt.`$r8$lambda$ZAxOfVpgK3OLes2tthGHs1w0oBI`(p1 as Composer?, p2 as Int?)
        21 -> `ComposableSingletons$SrfWebViewKt`.`$r8$lambda$cMi6DeUP1nMfHhVTbI0vPYs_OQA`(p1 as Composer?, p2 as Int?)
        // Cases 22 and 23 take a playable resource and a Long and return whatever their delegate
        // returns.
        22 -> SrfWebContentKt.`$r8$lambda$4W_1n1o9SXgvOUzzUN6QbAtJuhs`(p1 as UrnResource.Play?, p2 as Long?)
        23 -> SrfWebContentKt.`$r8$lambda$IUxO_zB9W2ADF6h1Pv6AzXOjno0`(p1 as UrnResource.Play?, p2 as Long?)
        24 -> SrfWebViewKt.`$r8$lambda$d_O6SrP7RHBmdFefIi_fZuKtEAw`(p1 as Composer?, p2 as Int?)
        25 -> SrfWebViewKt.`$r8$lambda$U_1I_UJqWaNleghUIj2oPGstOlo`(p1 as SaverScope?, p2 as RefreshableWebView?)
        26 -> SrfWebViewStateKt.`$r8$lambda$ei0X64zaf0Y08X3Z49Px7EhTcYw`(p1 as SaverScope?, p2 as SrfWebViewState?)
        27 -> {
            // Case 27 saves a SnapshotStateMap as a list of key/value pairs, which the standard
            // toList builds from the map's entries; the SaverScope cast only checks the argument
            // type.
            p1 as SaverScope
            (p2 as SnapshotStateMap<*, *>).toList()
        }
        28 -> {
            // Case 28 draws the overflow icon, tinted onPrimary and described as "Clubs".
            val composer = p1 as Composer?
            val intValue = p2 as Int
            `ComposableSingletons$ColumnPagerScreenKt`.INSTANCE
            val impl = composer as ComposerImpl
            // The first argument is false only when the low two bits are 2; flags of 0, 1 or 3
            // always request drawing.
            if (impl.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // Lazily builds and caches the shared "more" icon.
                var vector = MoreVertKt._moreVert
                // The built vector is stored in MoreVertKt._moreVert, so later calls, and any
                // other reader of that field, reuse it instead of tracing the path again.
                if (vector == null) {
                    // The default size and the viewport are both 24 by 24, so the path coordinates
                    // below map directly onto the icon.
                    val builder = ImageVector.Builder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    val pathBuilder = PathBuilder()
                    // Each subpath starts 2 below a centre and traces four arcs of radius 2.
                    // Starting at (12,8), it passes (14,6), (12,4) and (10,6), which gives a dot
                    // centred at (12,6). The next two subpaths give dots at (12,12) and (12,18).
                    pathBuilder.moveTo(12.0f, 8.0f)
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(12.0f, 10.0f)
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.close()
                    pathBuilder.moveTo(12.0f, 16.0f)
                    pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.close()
                    // All three dots go into one path filled with solid black; Icon applies its
                    // tint over that fill when drawing.
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder._nodes, color, StrokeJoin.Bevel)
                    vector = builder.build()
                    MoreVertKt._moreVert = vector
                }
                IconKt.Icon_ww6aTOc(vector, "Clubs", null, MaterialTheme.getColorScheme(impl).onPrimary, impl, 48, 4)
            } else {
                // When skipped, the composer keeps the icon from the previous composition.
                impl.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // Like case 0, this case checks only the type of p2 and passes flags computed from 1.
            val composer = p1 as Composer?
            p2 as Int
            LivestreamsScreenKt.ScrollableEmptyState(composer, TextRangeKt.updateChangedFlags(1))
            Unit
        }
    }
}
