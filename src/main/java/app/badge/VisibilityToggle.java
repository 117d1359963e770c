/*
 * Handles each emitted loading flag for the search sheet. create unboxes the flag into a field,
 * and invokeSuspend builds a LoadingViewBinder from that flag and the sheet. The binder is applied
 * only when the sheet's binding is non-null, so a flag that arrives without a binding changes
 * nothing.
 */
package app.badge;

import kotlin.jvm.functions.Function2;

public final class VisibilityToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Boolean, kotlin.coroutines.Continuation, Object> {
    /**
     * Unboxed copy of the emitted Boolean, fixed per instance by create.
     */
    public boolean loading;
    public final SearchBottomSheet sheet;

    public VisibilityToggle(SearchBottomSheet searchBottomSheet, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        VisibilityToggle visibilityToggle = new VisibilityToggle(this.sheet, continuation);
        // Unboxing throws NullPointerException if a null Boolean is emitted.
        visibilityToggle.loading = ((Boolean) obj).booleanValue();
        return visibilityToggle;
    }

    @Override
    public final Object invoke(Boolean bool, kotlin.coroutines.Continuation continuation) {
        // Unboxes before create, so a null argument fails here first.
        bool.booleanValue();
        return ((VisibilityToggle) create(bool, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isLoading = this.loading;
        SearchBottomSheet searchBottomSheet = this.sheet;
        // Built before the binding check, so a binder object exists even when no view update
        // follows.
        LoadingViewBinder loadingViewBinder = new LoadingViewBinder(isLoading, searchBottomSheet);
        // Applied only while the sheet still has a binding
        androidx.databinding.ViewDataBinding binding = searchBottomSheet.getBinding();
        if (binding != null) {
            loadingViewBinder.invoke(binding);
        }
        return kotlin.Unit.INSTANCE;
    }
}
