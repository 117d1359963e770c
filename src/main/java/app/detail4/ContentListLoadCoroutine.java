/*
 * Runs a one-shot coroutine body that passes a list of items of one content type to the view
 * model's content updater. invoke builds a fresh instance through create and runs invokeSuspend at
 * once. The body has no suspension point, so the update happens inside that first call and Unit is
 * returned. The list reaches the updater wrapped in a ListSupplier of kind 1, which hands back the
 * very list object this coroutine holds.
 */
package app.detail4;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.common.Common;

public final class ContentListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OfflineLibraryViewModel viewModel;
    public final Common.ContentType type;
    public final ArrayList list;

    public ContentListLoadCoroutine(OfflineLibraryViewModel viewModel, Continuation completion, ArrayList list, Common.ContentType type) {
        super(2, completion);
        this.viewModel = viewModel;
        this.type = type;
        this.list = list;


    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance carrying the same view model, list and type; the value
        // argument is not kept.
        return new ContentListLoadCoroutine(viewModel, completion, this.list, this.type);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContentListLoadCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the updater is called.
        ResultKt.throwOnFailure(result);
        viewModel.getContentUpdater().invoke(type, new ListSupplier(1, this.list));
        return Unit.INSTANCE;
    }
}
