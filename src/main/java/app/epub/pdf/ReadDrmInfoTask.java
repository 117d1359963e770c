/*
 * Runs a one-shot coroutine body that reads DRM information for the EPUB at a stored path through
 * EpubParser. Whatever that call returns becomes the coroutine's result. Each invoke builds a
 * fresh task bound to the caller's continuation and then runs its body at once.
 */
package app.epub.pdf;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

import kotlin.ResultKt;

/**
 * ReadDrmInfoTask
 * DRM 정보를 읽어들이는 작업을 비동기로 처리
 */
public final class ReadDrmInfoTask extends SuspendLambda implements Function2 {
    /**
     * File path handed unchanged to EpubParser; create copies it into every new instance.
     */
    public final String path;

    public ReadDrmInfoTask(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReadDrmInfoTask(this.path, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadDrmInfoTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A failure carried in result is rethrown first, so the parser runs only after a
        // successful resume, and its return value is passed straight back as the coroutine result.
        return EpubParser.Companion.readDrmInfo(this.path);
    }
}
