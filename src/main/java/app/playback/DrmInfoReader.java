package app.playback;

import kotlin.jvm.functions.Function2;

import org.readium.r2.streamer.parser.EpubParser;

/**
 * Reads the DRM info from the EPUB at filePath and returns whatever the parser returns.
 */
public final class DrmInfoReader extends g9.i_2 implements Function2 {
    public final String filePath;

    public DrmInfoReader(String filePath, e9.d_2 continuation) {
        super(2, continuation);
        this.filePath = filePath;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 completion) {
        // The incoming value is ignored; only the path is carried over to the new instance.
        return new DrmInfoReader(filePath, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the unit-returning coroutines, this returns the parser's result to the caller.
        return ((DrmInfoReader) create((Fa.x_2) obj, (e9.d_2) obj2)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(value);
        return EpubParser.Companion.readDrmInfo(filePath);
    }
}
