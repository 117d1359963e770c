package app.playback;

import kotlin.jvm.functions.Function2;
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub;

/**
 * Coroutine body that extracts the EPUB given by code, author and path at index through the
 * owner's extractor.
 */
public final class ExtractEpubCoroutine extends g9.i_2 implements Function2 {
    public final TtsSessionHelper owner;
    public final String code;
    public final String author;
    public final String path;
    public final int index;

    public ExtractEpubCoroutine(TtsSessionHelper ttsSessionHelper, String str, String str2, String str3, int i, e9.d_2 continuation) {
        super(2, continuation);
        this.owner = ttsSessionHelper;
        this.code = str;
        this.author = str2;
        this.path = str3;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // Runs synchronously inside the coroutine, so its caller picks the thread.
        this.owner.extractor.extract(new Epub(this.code, this.author, this.path), this.index);
        return a9.p_2.a;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        return new ExtractEpubCoroutine(owner, code, author, path, index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy at once and always returns unit.
        ExtractEpubCoroutine create = (ExtractEpubCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 i = a9.p_2.a;
        create.invokeSuspend(i);
        return i;
    }
}
