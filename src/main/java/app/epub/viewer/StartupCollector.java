/*
 * Starts four collectors for a NotesFragment as children of the scope it receives: bookmark
 * loading, the chapter list and two reader-state flows. All four launch with no extra context, so
 * they share the scope's dispatcher and job and stop together when it is cancelled.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class StartupCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope from create, cast once in invokeSuspend.
     */
    public Object scope;
    public final NotesFragment fragment;

    public StartupCollector(NotesFragment notesFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = notesFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each start gets its own instance carrying its scope, so this object's field is not
        // overwritten.
        StartupCollector collector = new StartupCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Runs the body without suspending and returns Unit whatever the body produced.
        StartupCollector collector = (StartupCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        NotesFragment fragment = this.fragment;
        // The launches only schedule their blocks; the body returns Unit right after, and the
        // order in the code sets no completion order among the four children.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookmarkLoadCoroutine(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChapterListFlowCollector(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReaderStateCollector5(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReaderFlowCollectorAlt(fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
