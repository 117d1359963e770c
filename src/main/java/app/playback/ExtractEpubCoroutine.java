/*
 * Coroutine body that builds an Epub from the captured code, author and path and hands it, with
 * the captured index, to the owning helper's extractor. It runs in a single step without
 * suspending, so any exception from extract propagates to the coroutine. create and invoke follow
 * the usual generated-lambda pattern of cloning the captured values and then running with Unit.
 */
package app.playback;

import kotlin.jvm.functions.Function2;
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub;

public final class ExtractEpubCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TtsSessionHelper owner;
    public final String code;
    public final String author;
    public final String path;
    public final int index;

    public ExtractEpubCoroutine(TtsSessionHelper ttsSessionHelper, String code, String author, String path, int index, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = ttsSessionHelper;
        this.code = code;
        this.author = author;
        this.path = path;
        this.index = index;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure result is rethrown before extraction starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // The Epub is constructed in code, author, path order, and index picks the entry to
        // extract.
        this.owner.extractor.extract(new Epub(this.code, this.author, this.path), this.index);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The captured values are copied into a fresh instance for each continuation.
        return new ExtractEpubCoroutine(owner, code, author, path, index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so another type throws ClassCastException.
        ExtractEpubCoroutine create = (ExtractEpubCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit i = kotlin.Unit.INSTANCE;
        create.invokeSuspend(i);
        return i;
    }
}
