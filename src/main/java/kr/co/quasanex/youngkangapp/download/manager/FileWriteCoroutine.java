/*
 * Coroutine body that copies an input stream into a file through FileManager.writeToFile. It does
 * all its work in one step without suspending. create binds the same file and stream to a new
 * instance for each start. invoke runs that instance and always returns Unit.
 */
package kr.co.quasanex.youngkangapp.download.manager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.InputStream;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.utils.FileManager;

// Writes the stream to the file.
public final class FileWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final InputStream stream;

    public FileWriteCoroutine(File file, InputStream inputStream, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.stream = inputStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileWriteCoroutine(this.file, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileWriteCoroutine fileWriteCoroutine = (FileWriteCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped, so callers always receive Unit here.
        fileWriteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the stream is read or the file is written.
        kotlin.ResultKt.throwOnFailure(obj);
        FileManager.INSTANCE.writeToFile(this.file, this.stream);
        return Unit.INSTANCE;
    }
}
