/*
 * Coroutine body that deletes the file at the captured path in a single step, without suspending.
 * create makes a fresh instance bound to the given continuation, and invoke builds one and runs it
 * right away with Unit.
 */
package app.playback;

import java.io.File;

import kotlin.jvm.functions.Function2;

public final class DeleteFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public DeleteFileCoroutine(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final Object invokeSuspend(Object results) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure result is rethrown here, before the file is touched.
        kotlin.ResultKt.throwOnFailure(results);
        // The boolean from delete is ignored, so a missing file or a failed delete ends silently
        // with Unit.
        new File(this.path).delete();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteFileCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope and the second to Continuation.
        DeleteFileCoroutine create = (DeleteFileCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit i = kotlin.Unit.INSTANCE;
        create.invokeSuspend(i);
        return i;
    }
}
