/*
 * Takes a String, stores it in query through create, and passes it with the fragment to a
 * PreviewStyleBinder run through withBinding. Each string gets its own instance.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the first invoke argument. invoke has already cast it to String, so a non-String fails
     * there.
     */
    public Object query;
    public final ViewerFragment fragment;

    public SearchCoroutine(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SearchCoroutine searchCoroutine = new SearchCoroutine(this.fragment, continuation);
        searchCoroutine.query = object;
        return searchCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A null first argument passes the String cast unchanged and reaches PreviewStyleBinder as
        // null.
        return ((SearchCoroutine) create((String) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        String str = (String) this.query;
        ViewerFragment viewerFragment = this.fragment;
        // withBinding receives a new binder for each query, so earlier queries leave no state in
        // this object.
        viewerFragment.withBinding(new PreviewStyleBinder(viewerFragment, str));
        return Unit.INSTANCE;
    }
}
