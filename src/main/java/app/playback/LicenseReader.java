/*
 * Coroutine body that reads a license from licenseFile through EpubParser and hands back whatever
 * the parser returns. Each launch goes through create, which copies the file into a new instance,
 * and then invoke, which runs that instance at once.
 */
package app.playback;

import java.io.File;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

public final class LicenseReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final File licenseFile;

    public LicenseReader(File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.licenseFile = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LicenseReader(licenseFile, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LicenseReader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is thrown here, so in that case the license file is not
        // read.
        kotlin.ResultKt.throwOnFailure(value);
        // Nothing here suspends, so this return ends the coroutine with the parser's value.
        return EpubParser.Companion.readLicense(licenseFile);
    }
}
