/*
 * Starts all of the epub viewer's long-running collectors at once as children of one coroutine
 * scope. Each launch returns immediately, so invokeSuspend ends right after scheduling the
 * fourteen children, which then run concurrently; the order of the launch lines does not fix the
 * order in which they make progress. Only StateCollector gets its own context, the shared default
 * background dispatcher, while the others stay on the scope's dispatcher. Because every child
 * shares the scope's job, cancelling that scope stops all of them.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class LaunchAllCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope handed over by create; each launch below attaches its child to it.
     */
    public Object scope;
    public final EpubViewerFragment fragment;

    public LaunchAllCollector(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    /**
     * A fresh instance per start carries the scope, leaving this instance's field untouched.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        LaunchAllCollector collector = new LaunchAllCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    /**
     * Runs the body directly and ignores its result, returning Unit.
     */
    @Override
    public final Object invoke(Object obj, Object completion) {
        LaunchAllCollector collector = (LaunchAllCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        EpubViewerFragment fragment = this.fragment;
        // Most launches wrap a call in a lambda that ignores its own scope argument and passes
        // only the continuation on; ColorSetCollector is the one exception that also receives that
        // scope.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new PubBoxCollector(fragment).run(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReaderResumeCoroutineKt.ReaderResumeCoroutine(fragment, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReadParenthesesCollectorKt.ReadParenthesesCollector(fragment, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ColorSetCollector(fragment).collect(launchScope, launchContinuation));
        // This one launch passes an explicit dispatcher from the kotlinx.coroutines.Dispatchers field, and the final
        // argument is 2 rather than 3. It is the only launch here with its own context.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new StateCollector(fragment).invoke(launchContinuation));
        // BrightnessCollector2 is passed as the block itself rather than wrapped in a lambda, so
        // launch drives it directly.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrightnessCollector2(fragment));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new KeepScreenOnCollector(fragment).run(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> PageTurnCollectorKt.pageTurnCollector(fragment, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewStateCollector(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveViewModelCoroutine(fragment, null));
        // Chapter loading runs alongside the observers above rather than after them, so nothing
        // here guarantees those collectors are active before the first chapter loads.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ReaderChapterLoader(fragment).load(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlowCollectCoroutine(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlowCollectCoroutine2(fragment, null));
        // Once this last launch is scheduled, the body returns Unit; any failure in a child shows
        // up through the scope's job, not through this return value.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new SettingsCollector(fragment).collect(launchContinuation));
        return kotlin.Unit.INSTANCE;
    }
}
