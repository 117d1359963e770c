package app.badge;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that reacts to each loading flag by updating the search sheet's loading views.
 */
public final class VisibilityToggle extends g9.i_2 implements Function2<Boolean, e9.d_2, Object> {
    public boolean loading;
    public final SearchBottomSheet sheet;

    public VisibilityToggle(SearchBottomSheet searchBottomSheet, e9.d_2 continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        VisibilityToggle visibilityToggle = new VisibilityToggle(this.sheet, continuation);
        // The Boolean is unboxed here, so a null value would throw before the block runs.
        visibilityToggle.loading = ((Boolean) obj).booleanValue();
        return visibilityToggle;
    }

    @Override
    public final Object invoke(Boolean bool, e9.d_2 continuation) {
        bool.booleanValue();
        return ((VisibilityToggle) create(bool, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        boolean isLoading = this.loading;
        SearchBottomSheet searchBottomSheet = this.sheet;
        // The binder captures the flag and sheet up front so it can be applied to whichever
        // binding is current.
        LoadingViewBinder loadingViewBinder = new LoadingViewBinder(isLoading, searchBottomSheet);
        // Applied only while the sheet still has a binding
        androidx.databinding.ViewDataBinding binding = searchBottomSheet.binding;
        if (binding != null) {
            loadingViewBinder.invoke(binding);
        }
        return a9.p_2.a;
    }
}
