/*
 * Presents an upstream flow as a Flow<String>, where each collect forwards upstream values through
 * a SrfWebViewMap3FlowCollector wrapping the caller's collector.
 */
package ch.srf.android.webview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SrfWebViewMap3Flow<T>(private val upstream: Flow<T>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SrfWebViewMap3FlowCollector(downstream = collector))
    }
}
