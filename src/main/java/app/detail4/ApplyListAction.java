/*
 * Coroutine body that passes the view model's pending result, cast to a List, to its
 * downloadContents with the held context, then hides the shared loading indicator. create builds a
 * fresh copy bound to a new completion, and invoke runs that copy at once. invokeSuspend does all
 * the work without ever suspending.
 */
package app.detail4;

import android.content.Context;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.connection.APIClient;

public final class ApplyListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfflineLibraryViewModel viewModel;
    public final Context context;

    public ApplyListAction(OfflineLibraryViewModel viewModel, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not used, so each copy carries only the captured view model and
        // context.
        return new ApplyListAction(this.viewModel, this.context, completion);
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        return ((ApplyListAction) create((CoroutineScope) composer, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was started with a failure, before any download work begins.
        ResultKt.throwOnFailure(result);
        OfflineLibraryViewModel offlinelibraryviewmodel = this.viewModel;
        Object downloaded = this.viewModel.getPendingResult();
        // A non-list pending result fails this cast with ClassCastException, and hideLoading is
        // then not reached.
        offlinelibraryviewmodel.downloadContents(this.context, (List) downloaded);
        APIClient.INSTANCE.hideLoading();
        return Unit.INSTANCE;
    }
}
