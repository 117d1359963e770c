/*
 * Applies each received boolean to the host activity's window: true adds FLAG_KEEP_SCREEN_ON and
 * false clears it, so the most recently applied value decides whether the screen is kept awake.
 * invoke unboxes the value, builds a fresh instance through create, and runs invokeSuspend at
 * once.
 */
package app.viewer;

import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class KeepScreenOnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the argument; the argument must be a non-null Boolean, or unboxing throws
     * NullPointerException.
     */
    public boolean Z$0;
    public final PdfViewerFragment this$0;

    public KeepScreenOnCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeepScreenOnCoroutine coroutine = new KeepScreenOnCoroutine(this.this$0, continuation);
        coroutine.Z$0 = ((Boolean) obj).booleanValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        bool.booleanValue();
        // A fresh instance per value, so values arriving one after another never share Z$0.
        KeepScreenOnCoroutine coroutine = (KeepScreenOnCoroutine) create(bool, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean keepScreenOn = this.Z$0;
        Fragment fragment = this.this$0;
        // requireActivity throws IllegalStateException when the fragment has no activity, so this
        // must run while the fragment is attached.
        if (keepScreenOn) {
            fragment.requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return Unit.INSTANCE;
    }
}
