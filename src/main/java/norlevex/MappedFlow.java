/*
 * Wraps an upstream Flow so that each collection sends its values through a
 * ThresholdFilteringCollector built around the downstream collector.
 */
package norlevex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Flow that collects the upstream through a wrapping collector.
public final class MappedFlow implements Flow {
    public final Flow upstream;
    public MappedFlow(Flow u) {this.upstream = u;}
    @Override public final Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh wrapper is made per collect call, so repeated collections share no collector
        // state.
        ThresholdFilteringCollector filtered = new ThresholdFilteringCollector(collector);
        Object collected = upstream.collect(filtered, continuation);
        // Hands back the suspension marker so the coroutine resumes later; any other completion is
        // reported as Unit.
        if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collected;
        return Unit.INSTANCE;
    }
}
