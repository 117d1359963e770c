/*
 * Turns the window's keep-screen-on flag on or off to match each Boolean it receives. create
 * unboxes the value into a fresh instance, and invoke applies it at once.
 */
package app.epub.viewer;

import android.view.WindowManager;

import kotlin.jvm.functions.Function2;

public final class SecureFlagCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed from the incoming Boolean in create; a null value throws there.
     */
    public boolean enabled;
    public final EpubViewerFragment fragment;

    public SecureFlagCollector(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SecureFlagCollector collector = new SecureFlagCollector(this.fragment, completion);
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        SecureFlagCollector collector = (SecureFlagCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        if (this.enabled) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at this point.
            this.fragment.requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // The flag sits on the activity's window, so it affects the whole screen and stays
            // until it is cleared, even after this fragment leaves.
            this.fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        return kotlin.Unit.INSTANCE;
    }
}
