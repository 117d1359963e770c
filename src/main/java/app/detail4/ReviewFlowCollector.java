/*
 * Flow that relays its source through a ClipCodeFlow. The ClipCodeFlow wraps the downstream
 * collector and the view model, in mode 0 or 1.
 */
package app.detail4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


public final class ReviewFlowCollector implements Flow {
    public final int mode;
    public final Flow source;
    public final OfflineLibraryViewModel viewModel;

    public ReviewFlowCollector(Flow source, OfflineLibraryViewModel viewModel, int mode) {
        this.mode = mode;
        this.source = source;
        this.viewModel = viewModel;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation p1) {
        Object result;
        // Any mode other than 0 becomes 1; a mode of 5, for instance, builds ClipCodeFlow with 1.
        switch(mode) {
            case 0 : {
                result = source.collect(new ClipCodeFlow(collector, viewModel, 0), p1);
                // A suspended collection passes COROUTINE_SUSPENDED up, and any other return
                // collapses to Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default : {
                result = source.collect(new ClipCodeFlow(collector, viewModel, 1), p1);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
