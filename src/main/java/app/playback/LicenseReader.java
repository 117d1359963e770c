package app.playback;

import java.io.File;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

/**
 * Reads a license from the given file through the EPUB parser and returns the result.
 */
public final class LicenseReader extends g9.i_2 implements Function2 {
    public final File licenseFile;

    public LicenseReader(File file, e9.d_2 continuation) {
        super(2, continuation);
        this.licenseFile = file;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 completion) {
        // The incoming value is ignored; only the file is carried over.
        return new LicenseReader(licenseFile, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LicenseReader) create((Fa.x_2) obj, (e9.d_2) obj2)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(value);
        return EpubParser.Companion.readLicense(licenseFile);
    }
}
