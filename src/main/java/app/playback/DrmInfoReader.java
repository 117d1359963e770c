/*
 * Coroutine body that reads DRM information for the EPUB file at filePath through EpubParser and
 * returns it as the coroutine's result. create copies filePath into a fresh instance for each run,
 * and invoke starts that instance at once.
 */
package app.playback;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

public final class DrmInfoReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String filePath;

    public DrmInfoReader(String filePath, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.filePath = filePath;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DrmInfoReader(filePath, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DrmInfoReader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any file is read.
        kotlin.ResultKt.throwOnFailure(value);
        // Nothing here suspends, so the parser's return value becomes the result directly.
        return EpubParser.Companion.readDrmInfo(filePath);
    }
}
