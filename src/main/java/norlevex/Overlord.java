/*
 * Wraps an upstream Flow so that each collection routes its values through a Konosuba built around
 * the downstream collector.
 */
package norlevex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Flow that collects the upstream through a wrapping collector.
public final class Overlord implements Flow {
    public final Flow upstream;

    public Overlord(Flow u) {
        this.upstream = u;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new wrapper per collect call keeps separate collections from sharing collector state.
        Konosuba filtered = new Konosuba(collector);
        Object collected = upstream.collect(filtered, continuation);
        // Returns the suspension marker unchanged so the coroutine can resume; otherwise
        // completion is reported as Unit.
        if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return collected;
        return Unit.INSTANCE;
    }
}
