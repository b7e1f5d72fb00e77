/*
 * Bundles five one-argument callbacks that share four untyped slots, with classId deciding how
 * first to fourth are cast and used. Branch 0 forwards a Float to playerSliderLambda17a. Branch 1
 * hides a bottom sheet in a coroutine and, on completion, calls back into this class as branch 2
 * to run two callbacks if the sheet is closed. Branch 3 installs plugins on an HTTP client config
 * from an app id, key, options object and agent. The last branch reads a BufferedSource into a
 * ByteBuffer and maps failures.
 */
package ch.srf.android.player

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ch.srf.android.network.UrnResource
import ch.srf.sport.team.EventInfoLambda1
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState
import com.algolia.client.configuration.CompressionType
import com.algolia.client.configuration.internal.`AlgoliaAgent$$ExternalSyntheticLambda0`
import com.algolia.client.configuration.internal.GzipCompression
import com.algolia.client.configuration.internal.`HttpClientKt$$ExternalSyntheticLambda1`
import com.facebook.AccessTokenManager
import com.google.common.base.`Splitter$1`
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestData
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okio.BufferedSource

/**
 * The opt-in covers the Job.getCancellationException call in the read branch.
 */
@OptIn(InternalCoroutinesApi::class)
class PlayerSliderLambda17(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 ->
                playerSliderLambda17a(
                    first as SmoothProgressTrackerState,
                    second as MutableLongState,
                    third as PlayerState,
                    fourth as MutableState<*>,
                    p1 as Float,
                )

            // Expects first to be a CoroutineScope, second a SheetState, third a Function0 and
            // fourth a Function1. p1 is the selected UrnResource.Srf, and it is captured so it is
            // still available when the hide coroutine finishes.
            1 -> {
                val urn = p1 as UrnResource.Srf
                (first as CoroutineScope)
                    .launch {
                        (second as SheetState).hide()
                    }.invokeOnCompletion(
                        PlayerSliderLambda17(
                            second,
                            third as Function0<Unit>,
                            fourth as Function1<Any?, Unit>,
                            urn,
                            2,
                        ) as (Throwable?) -> Unit,
                    )
                Unit
            }

            // Runs as the completion handler of branch 1, so the slots are shifted: first is the
            // sheet, second the no-argument callback, third the Function1 and fourth the URN. The
            // Throwable in p1 is ignored, and if the hide ended with the sheet still visible,
            // neither callback runs; otherwise the no-argument callback runs before the URN
            // callback.
            2 -> {
                val sheetState = first as SheetState
                if (!sheetState.isVisible) {
                    (second as Function0<Unit>)()
                    (third as Function1<Any?, Unit>)(fourth as UrnResource.Srf)
                }
                Unit
            }

            // Expects first and second to be the app id and key strings, third the options object
            // and fourth the agent. p1 is the HttpClientConfig being built, and the plugins are
            // installed on it in the order below.
            3 -> {
                val appId = first as String
                val apiKey = second as String
                val options = third as AccessTokenManager
                val agent = fourth as `Splitter$1`
                val config = p1 as HttpClientConfig<*>
                config.install(
                    ContentNegotiation,
                    {
                        `HttpClientKt$$ExternalSyntheticLambda1`(options, 0).invoke(this)
                    },
                )
                // Logging is installed only when the options' localBroadcastManager value, read as
                // a LogLevel, is anything other than LogLevel.NONE.
                if ((options.localBroadcastManager as LogLevel) != LogLevel.NONE) {
                    config.install(
                        Logging,
                        {
                            `HttpClientKt$$ExternalSyntheticLambda1`(options, 1).invoke(this)
                        },
                    )
                }
                config.install(
                    UserAgent,
                    {
                        `AlgoliaAgent$$ExternalSyntheticLambda0`(agent, 1).invoke(this)
                    },
                )
                config.install(
                    HttpTimeout,
                    {
                        `HttpClient$$ExternalSyntheticLambda1`(22).invoke(this)
                    },
                )
                // The app id, key and options are combined into one EventInfoLambda1, which is
                // then handed to the DefaultRequest setup.
                val defaultRequestConfig = EventInfoLambda1(appId, apiKey, options)
                config.install(
                    DefaultRequest,
                    {
                        `CodecsKt$$ExternalSyntheticLambda1`(2, defaultRequestConfig).invoke(this)
                    },
                )
                // With expectSuccess true, the Ktor client throws on non-success status codes
                // instead of returning the response.
                config.expectSuccess = true
                // GzipCompression is installed last, and only when tokenRefreshInProgress, read as
                // a CompressionType, equals GZIP.
                if ((options.tokenRefreshInProgress as CompressionType) == CompressionType.GZIP) {
                    config.install(
                        GzipCompression,
                        {
                            `HttpClient$$ExternalSyntheticLambda1`(22).invoke(this)
                        },
                    )
                }
                Unit
            }

            else -> {
                // first must be an IntRef that receives the read result, following ByteBuffer
                // channel semantics: the number of bytes read, or -1 at end of stream. third holds
                // the request data and fourth the coroutine context.
                try {
                    (first as Ref.IntRef).element =
                        (second as BufferedSource)
                            .read(p1 as ByteBuffer)
                } catch (th: Throwable) {
                    // Prefer the job's cancellation cause over the raw read failure
                    val cause =
                        runCatching { (fourth as CoroutineContext).job.getCancellationException() }
                            .getOrNull() ?: th
                    // If the chosen cause is a java.net SocketTimeoutException, it is wrapped in
                    // Ktor's SocketTimeoutException together with the request data; any other
                    // cause is rethrown unchanged.
                    throw if (cause is SocketTimeoutException) {
                        io.ktor.client.plugins.SocketTimeoutException(
                            third as HttpRequestData,
                            cause,
                        )
                    } else {
                        cause
                    }
                }
                Unit
            }
        }
}
