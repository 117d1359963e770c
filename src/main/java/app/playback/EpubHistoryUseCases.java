/*
 * Static holder for the epub latest-history use cases. The static initializer gets a local data
 * source for the app context and wraps it in one repository, which all four use cases then share.
 * insertLatestHistory forwards to the insert use case and returns either the suspension marker or
 * Unit.
 */
package app.playback;

import android.content.Context;

import app.context.AppContextHolder;
import kr.co.quasanex.youngkangapp.WelaaaApplication;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubLatestHistoriesUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubLatestHistoryUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubTopLatestHistoryUseCase;
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubLatestHistoryUseCase;

public final class EpubHistoryUseCases {
    /**
     * Singleton handle, and every use case is a static field next to it.
     */
    public static final EpubHistoryUseCases INSTANCE = new EpubHistoryUseCases();

    public static final InsertEpubLatestHistoryUseCase insertHistoryUseCase;
    public static final GetEpubLatestHistoryUseCase getLatestHistoryUseCase;
    public static final GetEpubTopLatestHistoryUseCase getTopLatestHistoryUseCase;
    public static final GetEpubLatestHistoriesUseCase getLatestHistoriesUseCase;

    /**
     * The use case's own return value is dropped. Callers see COROUTINE_SUSPENDED while it is
     * suspended and Unit once it completes in place.
     */
    public static Object insertLatestHistory(EpubLatestHistory epubLatestHistory, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        Object invoke = insertHistoryUseCase.invoke(epubLatestHistory, continuation);
        return invoke == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : kotlin.Unit.INSTANCE;
    }

    static {
        Context appContext = WelaaaApplication.appContext;
        // The app context must be available the first time this class is touched, or else
        // initialization throws ExceptionInInitializerError and later accesses throw
        // NoClassDefFoundError.
        LocalDataSource localDataSource = LocalDataSource.Companion.getInstance(AppContextHolder.getContext());
        // One repository instance backs all four use cases.
        EpubLocalRepositoryImpl epubLocalRepositoryImpl = new EpubLocalRepositoryImpl(localDataSource);
        insertHistoryUseCase = new InsertEpubLatestHistoryUseCase(epubLocalRepositoryImpl);
        getLatestHistoryUseCase = new GetEpubLatestHistoryUseCase(epubLocalRepositoryImpl);
        getTopLatestHistoryUseCase = new GetEpubTopLatestHistoryUseCase(epubLocalRepositoryImpl);
        getLatestHistoriesUseCase = new GetEpubLatestHistoriesUseCase(epubLocalRepositoryImpl);
    }
}
