package app.playback;

import java.io.File;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that deletes the file at path; the result of delete() is ignored, so a missing
 * file is not an error.
 */
public final class DeleteFileCoroutine extends g9.i_2 implements Function2 {
    public final String path;

    public DeleteFileCoroutine(String str, e9.d_2 continuation) {
        super(2, continuation);
        this.path = str;
    }

    @Override
    public final Object invokeSuspend(Object results) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure.
        u9.G_2.J(results);
        new File(this.path).delete();
        return a9.p_2.a;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        return new DeleteFileCoroutine(this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs synchronously on a fresh copy and always returns unit.
        DeleteFileCoroutine create = (DeleteFileCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 i = a9.p_2.a;
        create.invokeSuspend(i);
        return i;
    }
}
