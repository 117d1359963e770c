/*
 * Applies a Boolean touch-block flag to the fragment's EpubWebView, then always calls
 * owner.updateUserSelect. invoke unboxes the argument, create stores it in touchable, and
 * invokeSuspend applies it.
 */
package app.epub.viewer;

import epub.ui.EpubWebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TouchBlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the Boolean given to create.
     */
    public boolean touchable;
    public final EpubViewerFragment2 owner;

    public TouchBlockCoroutine(EpubViewerFragment2 epubViewerFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        TouchBlockCoroutine touchBlockCoroutine = new TouchBlockCoroutine(owner, continuation);
        touchBlockCoroutine.touchable = (Boolean) value;
        return touchBlockCoroutine;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        // Unboxing a null argument throws NullPointerException before create runs.
        boolean touchable = ((Boolean)param1);
        return ((TouchBlockCoroutine) create(Boolean.valueOf(touchable), ((Continuation) param2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        EpubWebView epubWebView = this.owner.getWebView();
        // A missing web view skips only setTouchableBlock. updateUserSelect below still runs.
        if (epubWebView != null) {
            epubWebView.setTouchableBlock(this.touchable);
        }
        // Runs after the flag is set, so it sees the new touch-block state when the web view
        // exists.
        this.owner.updateUserSelect();
        return Unit.INSTANCE;
    }
}
