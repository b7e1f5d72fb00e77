/*
 * Converts each upstream value according to the integer classId and passes the result to the
 * wrapped collector, so one collector class serves many unrelated flow mappings. Most branches
 * cast the value, read or rebuild one field and emit it once. Some branches emit nothing for a
 * null toggle, a tiny size, zero constraints or, in the fallback branch, a null value. Others
 * throw on a DataStore read failure or on an unknown cast connection state. The secondary
 * constructor fixes the id to 28. A wrong classId for a value's type fails at the cast with a
 * ClassCastException.
 */
package kotlinx.coroutines.flow

import android.support.v4.media.MediaDescriptionCompat
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import androidx.mediarouter.media.MediaRouter.RouteInfo
import ch.srf.android.featureflags.FeatureToggleValue
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey
import ch.srf.sport.model.SportWithEvents
import ch.srf.sport.more.push.PushSportItem
import ch.srf.sport.preferences.proto.gen.SportUserPreferences
import ch.srf.sport.push.GameUpdate
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.push.PushSettings
import ch.srf.sport.result.favorite.FavoriteContest
import ch.alririo.androidx.mediarouter.compose.CastConnectionState
import coil.size.Dimension
import coil3.toAuthenticationItems
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Collector shared by several flow operators; [classId] selects the mapping applied
 * to each incoming value before it is passed on to [collector].
 */
public class FlattenConcatCollector<T>(
    private val collector: FlowCollector<T>,
    private val classId: Int,
) : FlowCollector<Any?> {

    // Maps stored session preferences to session data.
    constructor(
        collector: FlowCollector<T>,
        @Suppress("UNUSED_PARAMETER") impl: SessionDatastoreImpl,
    ) : this(collector, 28)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The cast gives the argument the static type Flow<T>, so this call resolves to
                // the emit(Flow<T>) overload rather than recursing into emit(Any?).
                emit(value as Flow<T>)
            }

            1 -> {
                // Data is unwrapped and its value emitted. ReadException rethrows its stored
                // exception into the collecting coroutine. Final and UnInitialized fail through
                // error, which throws IllegalStateException.
                when (val state = value as State<*>) {
                    is Data<*> -> collector.emit(state.value as T)
                    is ReadException<*> -> throw state.readException
                    is Final<*>, is UnInitialized -> error(
                        """This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542""",
                    )
                }
            }

            // All four ids share this mapping, which wraps the converted list in a Ready state.
            2, 9, 20, 21 -> {
                collector.emit(AuthenticationState.Ready((value as List<Nothing>).toAuthenticationItems()) as T)
            }

            // A toggle whose value is null emits nothing, so downstream only sees toggles that
            // have a value.
            3, 17 -> {
                (value as FeatureToggleValue.FeatureToggleBooleanValue).value?.let { collector.emit(it as T) }
            }

            4 -> {
                // inWholeSeconds truncates toward zero, so 1.9 seconds emits 1 and 999
                // milliseconds emits 0.
                collector.emit((value as Duration).inWholeSeconds as T)
            }

            5 -> {
                collector.emit((value as PushSettings).gameUpdates as T)
            }

            6 -> {
                // Items that are not Contest are dropped, and the remaining contests keep their
                // list order.
                collector.emit((value as List<*>).filterIsInstance<PushSportItem.Contest>().map { it.pushContest } as T)
            }

            7 -> {
                collector.emit((value as PushSettings).sportPushEnabled as T)
            }

            8 -> {
                collector.emit((value as PushSettings).gameUpdatesPushEnabled as T)
            }

            // Ids 10 through 14 each emit a single stored field unchanged.
            10 -> {
                collector.emit((value as SportUserPreferences).devSettings.playerDebugView as T)
            }

            11 -> {
                collector.emit((value as SportUserPreferences).devSettings.mockData as T)
            }

            12 -> {
                collector.emit((value as SportUserPreferences).favoritesSuggestion.numberOfDismissals as T)
            }

            13 -> {
                collector.emit((value as SportUserPreferences).favoritesSuggestion.numberOfVisitsSinceLastDismissal as T)
            }

            14 -> {
                collector.emit((value as SportUserPreferences).inAppRatingMetrics.fullyReadArticleCount as T)
            }

            15 -> {
                // Each stored favorite is rebuilt from its raw sport and contest keys, keeping the
                // stored order.
                collector.emit(
                    (value as SportUserPreferences).favoriteContestList
                        .map { FavoriteContest(SportKey(it.sportKey), ContestKey(it.contestKey)) } as T,
                )
            }

            16 -> {
                // Ids 5, 7 and 8 read fields of the PushSettings built here, so they consume this
                // branch's output type.
                val pushSettings = (value as SportUserPreferences).pushSettings
                // Each stored game update keeps its sport key and club id. Each of its settings
                // keeps its key and selected flag, with the middle argument always null.
                collector.emit(
                    PushSettings(
                        sportPushEnabled = pushSettings.sportPushEnabled,
                        gameUpdatesPushEnabled = pushSettings.gameUpdatesPushEnabled,
                        gameUpdates = pushSettings.gameUpdatesSettingsList.toList().map { updates ->
                            GameUpdate(SportKey(updates.sportKey), updates.clubId, updates.gameUpdateTypeList.map { update ->
                                GameUpdateSetting(
                                    update.key,
                                    null,
                                    update.selected,
                                )
                            })
                        },
                    ) as T,
                )
            }

            18 -> {
                // Sports whose event list is empty are removed before emitting.
                collector.emit((value as List<SportWithEvents>).filter { it.events.isNotEmpty() } as T)
            }

            19 -> {
                // toInt truncates before the comparison, so 1.9 becomes 1 and emits false, while 2
                // and 2.7 emit true.
                collector.emit(((value as Number).toInt() >= 2) as T)
            }

            22 -> {
                val routeInfo = value as RouteInfo
                val state = when {
                    // A default or Bluetooth route counts as disconnected whatever its connection
                    // state. Any other route with a state outside the three known constants
                    // throws.
                    routeInfo.isDefaultOrBluetooth -> CastConnectionState.Disconnected
                    else -> when (routeInfo.connectionState) {
                        RouteInfo.CONNECTION_STATE_DISCONNECTED -> CastConnectionState.Disconnected
                        RouteInfo.CONNECTION_STATE_CONNECTING -> CastConnectionState.Connecting
                        RouteInfo.CONNECTION_STATE_CONNECTED -> CastConnectionState.Connected
                        else -> error("Unknown connection state: ${routeInfo.connectionState}")
                    }
                }

                collector.emit(state as T)
            }

            23 -> {
                // Prefer a usable bitmap, fall back to the icon URI.
                val description = value as MediaDescriptionCompat?
                val icon = description?.iconBitmap
                // A recycled bitmap cannot be drawn, so it is treated like a missing one. A null
                // description emits null.
                val result = (if (icon != null && !icon.isRecycled) icon else null) ?: description?.iconUri
                collector.emit(result as T)
            }

            24 -> {
                // A null description or a null subtitle emits null rather than skipping the value.
                collector.emit((value as MediaDescriptionCompat?)?.subtitle?.toString() as T)
            }

            25 -> {
                // The number is read as milliseconds, so 1500 emits 1.5 seconds and 2.9 truncates
                // to 2 milliseconds.
                collector.emit((value as Number).toLong().milliseconds as T)
            }

            26 -> {
                // An unspecified size means the original size; sizes below half a pixel are skipped.
                val size = value as Size
                val result = when {
                    size == Size.Unspecified -> coil.size.Size.ORIGINAL
                    // A size of 0.4 by 100 fails this check and emits nothing. NaN also fails,
                    // because any comparison with NaN is false. An infinite side passes and
                    // becomes Undefined.
                    size.width >= 0.5 && size.height >= 0.5 ->
                        coil.size.Size(size.width.pxOrUndefined(), size.height.pxOrUndefined())
                    else -> null
                }
                result?.let { collector.emit(it as T) }
            }

            27 -> {
                // Zero constraints give no size; unbounded sides are undefined.
                val constraints = value as Constraints
                val result = when {
                    // A constraints value with zero maximum width or height emits nothing.
                    // Otherwise a bounded maxWidth of 300 becomes Pixels(300).
                    constraints.isZero -> null
                    else -> coil.size.Size(
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined,
                    )
                }
                result?.let { collector.emit(it as T) }
            }

            28 -> {
                val preferences = value as Preferences
                // If the session id key is absent, the lookup gives null, and that null is passed
                // on.
                collector.emit(
                    FirebaseSessionsData(preferences[SessionDatastoreImpl.FirebaseSessionDataKeys.SESSION_ID]) as T,
                )
            }

            else -> {
                // Unlisted ids pass values through unchanged but drop nulls.
                if (value != null) {
                    collector.emit(value as T)
                }
            }
        }
    }

    suspend fun emit(flow: Flow<T>) {
        // emitAll collects the inner flow to completion before returning. Successive flows are
        // therefore concatenated in order, never interleaved.
        collector.emitAll(flow)
    }

    /**
     * roundToInt rounds half up, so 99.5 becomes 100 pixels. Infinite or NaN values become
     * Undefined.
     */
    private fun Float.pxOrUndefined(): Dimension =
        if (isFinite()) Dimension.Pixels(roundToInt()) else Dimension.Undefined
}
