/*
 * Small suspend helpers that each carry out one step for Ktor client pipelines, plugin send hooks
 * and flows. The pipeline helpers work on a PipelineContext and call proceedWith only when they
 * have a new subject, so returning early keeps the current subject. The send helpers execute the
 * request through the Send.Sender first and then validate the response or follow redirects. The
 * remaining helpers emit values into a FlowCollector.
 */
package io.ktor.client

import androidx.datastore.core.SimpleActor
import ch.alririo.androidx.mediarouter.compose.MediaRouteChooserDialogViewModel
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ALLOWED_FOR_REDIRECT
import io.ktor.client.plugins.ResponseValidator
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.plugins.handleCall
import io.ktor.client.plugins.validateResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.content.NullBody
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Runs the response through the client's receive pipeline, writes the result back onto the same
 * call, then continues the outer pipeline with that call.
 */
internal suspend fun HttpClient.receiveCall(context: PipelineContext<Any, HttpClientCall>, call: Any) {
    // A subject that is not an HttpClientCall fails here with an IllegalStateException before
    // anything runs.
    check(call is HttpClientCall) { "Error: HttpClientCall expected, but found $call(${call::class})." }
    val response = receivePipeline.execute(Unit, call.response)
    // The receive pipeline must return an HttpResponse, otherwise this cast throws.
    call.response = response as HttpResponse
    context.proceedWith(call)
}

/**
 * An empty list starts a timed sequence: FindingDevices at once, NoDevicesNoWifiHint after 5
 * seconds, and NoRoutes 15 seconds later, 20 seconds in all. A non-empty list emits ShowingRoutes
 * straight away with no delay.
 */
internal suspend fun MediaRouteChooserDialogViewModel.emitChooserStates(flowCollector: FlowCollector<MediaRouteChooserDialogViewModel.ChooserState>, routes: List<*>) {
    if (routes.isEmpty()) {
        flowCollector.emit(MediaRouteChooserDialogViewModel.ChooserState.FindingDevices)
        delay(5.seconds)
        flowCollector.emit(MediaRouteChooserDialogViewModel.ChooserState.NoDevicesNoWifiHint)
        delay(15.seconds)
        flowCollector.emit(MediaRouteChooserDialogViewModel.ChooserState.NoRoutes)
        // After NoRoutes the scan stops, so this collector gets no further route updates.
        stopScan()
    } else {
        flowCollector.emit(MediaRouteChooserDialogViewModel.ChooserState.ShowingRoutes)
    }
}

internal suspend fun SimpleActor<*>.forwardMessages(flowCollector: FlowCollector<Any?>, it: Boolean) {
    // The flag picks the source, messageQueue when true and consumeMessage otherwise, and
    // everything it yields is re-emitted into this collector.
    flowCollector.emitAll(if (it) messageQueue else consumeMessage)
}

// Replaces the received response with the one returned by the block, if any.
internal suspend fun interceptResponse(
    context: PipelineContext<HttpResponse, Any>,
    response: HttpResponse,
    block: suspend (HttpResponse) -> HttpResponse?,
) {
    // A null result returns without calling proceedWith, so the pipeline goes on with the original
    // response.
    val realResponse: HttpResponse = block(response) ?: return
    context.proceedWith(realResponse)
}

internal suspend fun sendWithValidation(
    sender: Send.Sender,
    it: HttpRequestBuilder,
    responseValidators: List<ResponseValidator>,
): HttpClientCall {
    // The request is fully executed before any validator sees the response.
    val call = sender.httpSendSender.execute(it)
    // If a validator throws, the exception propagates and the call is not returned.
    validateResponse(responseValidators, call.response)
    return call
}

internal suspend fun ClientPluginBuilder<*>.sendWithRedirect(sender: Send.Sender, builder: HttpRequestBuilder): Any? {
    val origin = sender.httpSendSender.execute(builder)
    // Methods outside ALLOWED_FOR_REDIRECT get the first call back unchanged, with no redirect
    // handling.
    if (origin.request.method !in ALLOWED_FOR_REDIRECT) return origin

    return handleCall(sender, builder, origin, client)
}

/**
 * Runs [proceed] with a request job that is a child of the request's execution context
 * and is tied to the completion of the client's job.
 */
internal suspend fun ClientPluginBuilder<*>.runWithLifecycle(request: HttpRequestBuilder, proceed: suspend () -> Unit) {
    val callContext = request.executionContext
    // A SupervisorJob under the call context, so a failing child of this job does not cancel its
    // siblings.
    val job = SupervisorJob(parent = callContext)
    // Throws if the client's coroutine context has no Job.
    val clientJob = client.coroutineContext[Job]!!

    // A client that finishes normally completes the request job, and a failed or cancelled client
    // cancels it with the cause attached.
    val parentJobHandle = clientJob.invokeOnCompletion { cause: Throwable? ->
        when (cause) {
            null -> job.complete()
            else -> job.cancel(CancellationException("Client job is failed", cause))
        }
    }

    // Removes the client-job handler once the request job ends, so the client job does not keep
    // one handler for every finished request.
    job.invokeOnCompletion {
        parentJobHandle.dispose()
    }

    try {
        // Code inside proceed sees the new job as the request's execution context.
        request.executionContext = job
        proceed()
    } catch (cause: Throwable) {
        // Records the failure on the job before rethrowing. The complete() in finally then returns
        // false and does nothing.
        job.completeExceptionally(cause)
        throw cause
    } finally {
        job.complete()
    }
}

internal suspend fun transformBody(
    context: PipelineContext<Any, HttpResponseContainer>,
    block: suspend TransformResponseBodyContext.(response: HttpResponse, content: ByteReadChannel, requestedType: TypeInfo) -> Any?,
) {
    // The subject pairs the requested TypeInfo with the current body.
    val (info, subject) = context.subject
    // Only a raw channel body is transformed; a body that an earlier step already converted is
    // left as it is.
    if (subject !is ByteReadChannel) return

    // A null result from the block leaves the subject unchanged for later transformers.
    val transformed = TransformResponseBodyContext().block(
        (context.context as HttpClientCall).response,
        subject,
        info
    ) ?: return

    // NullBody is always accepted. Any other result must be an instance of the requested class, so
    // a ByteArray returned for a String request fails. Only the class is checked, not generic
    // arguments.
    if (transformed !is NullBody && !info.type.isInstance(transformed)) {
        error("transformResponseBody returned $transformed but expected value of type $info")
    }

    context.proceedWith(HttpResponseContainer(info, transformed))
}

/**
 * Each variant unpacks the first N array elements as arguments to transform. A shorter array
 * throws an index exception, and extra elements are ignored.
 */
internal suspend fun FlowCollector<Any?>.emitTransformed1(it: Any?, transform: suspend (Any?) -> Any?) = emit(transform(it))
internal suspend fun FlowCollector<Any?>.emitTransformed2(it: Array<Any?>, transform: suspend (Any?, Any?) -> Any?) = emit(transform(it[0], it[1]))
internal suspend fun FlowCollector<Any?>.emitTransformed3(it: Array<Any?>, transform: suspend (Any?, Any?, Any?) -> Any?) = emit(transform(it[0], it[1], it[2]))
internal suspend fun FlowCollector<Any?>.emitTransformed4(it: Array<Any?>, transform: suspend (Any?, Any?, Any?, Any?) -> Any?) = emit(transform(it[0], it[1], it[2], it[3]))

internal suspend fun FlowCollector<Any?>.emitTransformed5(it: Array<Any?>, transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?) =
    emit(transform(it[0], it[1], it[2], it[3], it[4]))
