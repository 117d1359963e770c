/*
 * Coroutine body bound to a ViewerFragment that receives one Background per invocation and hands
 * it to withBinding, wrapped in a ShareBackgroundBindAction. Each invoke makes a new instance
 * holding the value and runs the body once. The body never suspends and always returns Unit.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import app.popular.ShareByImageBackgroundTypeUiState.Background;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.ShareBackgroundBindAction;

/**
 * Applies each emitted background (the share view model's selectedBackground) to the owner's view
 * binding: ShareBackgroundBindAction draws its image on the card.
 */
public final class ReaderStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Background passed to create, held as Object and cast back in invokeSuspend.
     */
    public Object state;
    public final ViewerFragment owner;

    public ReaderStateCollector(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = viewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReaderStateCollector collector = new ReaderStateCollector(this.owner, continuation);
        collector.state = obj;

        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires a Background; any other type throws ClassCastException before create
        // runs.
        ReaderStateCollector collector = (ReaderStateCollector) create((Background) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final Background backgroundOption = (Background) this.state;
        // A new action is built for each emission, so each one carries exactly the background it
        // was created with.
        this.owner.withBinding(new ShareBackgroundBindAction(backgroundOption));

        return Unit.INSTANCE;
    }
}
