/*
 * Runs a one-shot coroutine body that reads a license from a stored File through EpubParser and
 * returns that call's value as the coroutine's result. Each invoke creates a new task holding the
 * same file and the caller's continuation, then runs it at once.
 */
package app.epub.pdf;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

import kotlin.ResultKt;

/**
 * ReadLicenseTask
 * 라이센스를 읽어들이는 작업을 비동기로 처리
 */
public final class ReadLicenseTask extends SuspendLambda implements Function2 {
    public final File licenseFile;

    public ReadLicenseTask(File file, Continuation continuation) {
        super(2, continuation);
        this.licenseFile = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; only the file and the continuation carry over into the
        // copy.
        return new ReadLicenseTask(this.licenseFile, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReadLicenseTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Reached only if throwOnFailure did not rethrow a failure from result; exceptions from
        // readLicense propagate out of the coroutine.
        return EpubParser.Companion.readLicense(this.licenseFile);
    }
}
