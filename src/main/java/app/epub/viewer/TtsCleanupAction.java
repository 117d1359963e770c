/*
 * Coroutine body bound to an EpubViewerFragment that removes every file of the view model's AI TTS
 * module around a pause of the shared TtsManager. invoke accepts a Boolean but ignores its value;
 * it builds a fresh instance and runs the body once without suspending.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import viewer.TtsManager;
import app.epub.annotation.EpubViewerViewModel;
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule;

public final class TtsCleanupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public TtsCleanupAction(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TtsCleanupAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean argument is only cast; a non-Boolean argument throws ClassCastException.
        TtsCleanupAction notesFragment = (TtsCleanupAction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notesFragment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EpubViewerViewModel viewModel = this.fragment.getViewModel();
        // Playback is stopped while the TTS files are removed and restarted afterwards if it was running
        boolean wasPlaying = TtsManager.INSTANCE.isPlaying();
        // isPlaying is read before stop because after stop it could no longer tell whether to
        // resume.
        TtsManager.INSTANCE.stop();

        WelaaaAITTSModule aiTtsModule = viewModel.getAiTtsModule();
        // With no module, the delete is skipped, but playback is still stopped and restarted if it
        // was running.
        if (aiTtsModule != null) {
            aiTtsModule.deleteAllFiles();
        }

        if (wasPlaying) {
            // If deleteAllFiles throws, this restart is never reached and playback stays stopped.
            TtsManager.INSTANCE.start();
        }
        
        return Unit.INSTANCE;
    }
}
