/*
 * Flow that relays its source through a ClipListCollector built from the downstream collector, the
 * view model and the flag.
 */
package app.detail4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class SourceCollector implements Flow {
    public final Flow source;
    public final OfflineLibraryViewModel viewModel;
    public final boolean flag;

    public SourceCollector(Flow source, OfflineLibraryViewModel viewModel, boolean flag) {
        this.source = source;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collect builds a fresh ClipListCollector. COROUTINE_SUSPENDED is passed up, and any
        // other return becomes Unit.
        Object result = this.source.collect(new ClipListCollector(collector, viewModel, flag), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
