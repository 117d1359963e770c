/*
 * Coroutine body that deletes a downloaded resource from app storage. It removes both the unpacked
 * entry and its .zip archive, which sit under welaaaResources beside the files directory and are
 * grouped by the info's type. The body never suspends, so it runs straight through and returns
 * Unit. create copies the captured info and manager into a new instance for each start, and invoke
 * starts that instance at once.
 */
package kr.co.quasanex.youngkangapp.download.manager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.utils.FileManager;
import kr.co.quasanex.youngkangapp.download.WelaaaFileInfo;

// Deletes the unpacked resource and its zip archive.
public final class FileDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WelaaaFileInfo info;
    public final DynamicFileManager manager;

    public FileDeleteCoroutine(WelaaaFileInfo info, DynamicFileManager manager, Continuation continuation) {
        super(2, continuation);
        this.info = info;
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileDeleteCoroutine(this.info, this.manager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileDeleteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        WelaaaFileInfo welaaaFileInfo = this.info;
        String name = welaaaFileInfo.getName();
        Unit unit = Unit.INSTANCE;
        // Without a name no path can be built, so nothing is deleted.
        if (name == null) {
            return unit;
        }
        // The parent of the files directory is the app's data directory. For example, type "audio"
        // and name "a1" give <parent>/welaaaResources/audio/a1, and the archive gets the same path
        // plus .zip.
        File file = new File(this.manager.getContext().getFilesDir().getParent() + "/welaaaResources/" + welaaaFileInfo.getType() + "/" + name);
        File file2 = new File(this.manager.getContext().getFilesDir().getParent() + "/welaaaResources/" + welaaaFileInfo.getType() + "/" + name + ".zip");
        FileManager fileManager = FileManager.INSTANCE;
        fileManager.deleteToFile(file);
        fileManager.deleteToFile(file2);
        return unit;
    }
}
