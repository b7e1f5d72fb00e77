/*
 * Holds the resume state of a suspended emit on a flattening flow collector: when resumed it
 * stores the result, sets the label's sign bit as a resume marker, and calls emit again, passing
 * itself.
 */
package ch.srf.sport.web.cmswebcontent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowKt__MergeKt$flattenConcat$1$1;

public final class CmsWebContentViewModelSpecialMapContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowKt__MergeKt$flattenConcat$1$1 collector;

    public CmsWebContentViewModelSpecialMapContinuation(FlowKt__MergeKt$flattenConcat$1$1 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
