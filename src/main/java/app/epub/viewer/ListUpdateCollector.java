/*
 * Coroutine body bound to a ViewerFragment that takes one List per invocation and submits it to an
 * adapter reached through the owner. Each invoke builds a new instance holding that list and then
 * runs invokeSuspend once without suspending.
 */
package app.epub.viewer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import app.popular.SettingsAdapter;

/**
 * Collects list emissions and hands each one to the adapter held by the owner's backgroundAdapterLazy.
 */
public final class ListUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emission stored by create; it is typed Object and cast back to List when the body runs.
     */
    public Object items;
    public final ViewerFragment owner;

    public ListUpdateCollector(ViewerFragment photoGalleryFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = photoGalleryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListUpdateCollector notesFragment = new ListUpdateCollector(this.owner, continuation);
        notesFragment.items = obj;

        return notesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List, or the cast throws ClassCastException before create
        // runs.
        ListUpdateCollector notesFragment = (ListUpdateCollector) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notesFragment.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List items = (List) this.items;
        // The list is passed through as received, with no copy made here; the adapter replaces its
        // current contents with it.
        this.owner.getBackgroundAdapterLazy().getValue().submitList(items);

        return Unit.INSTANCE;
    }
}
