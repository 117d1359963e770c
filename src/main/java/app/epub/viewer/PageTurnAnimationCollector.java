/*
 * Coroutine body bound to an EpubViewerFragment2 that sets the page-over animation flag on the
 * fragment's web view for each Boolean it receives. The flag is true when the received value is
 * true or when the current page-turning method is ViewerPageTurningMethod.Scroll. The step is
 * skipped when the web view is null.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;
import epub.ui.EpubWebView;

public final class PageTurnAnimationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Received value, unboxed in create; a null Boolean would throw NullPointerException there.
     */
    public boolean enabled;
    public final EpubViewerFragment2 viewModel;

    public PageTurnAnimationCollector(EpubViewerFragment2 epubViewerFragment2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = epubViewerFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PageTurnAnimationCollector maActivity3 = new PageTurnAnimationCollector(this.viewModel, continuation);
        maActivity3.enabled = ((Boolean) obj).booleanValue();

        return maActivity3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing and reboxing keeps the value but throws on a null argument before create runs.
        PageTurnAnimationCollector maActivity3 = (PageTurnAnimationCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        maActivity3.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The non-short-circuit OR means the setting lookup always runs. For example, false with
        // Scroll selected gives true, and false with any other method gives false.
        boolean pageOverAnimation = (this.enabled) | ((this.viewModel.getBookViewModel().getEpubSettingManager().getPageTuringMethod().getValue() instanceof ViewerPageTurningMethod.Scroll));
        EpubWebView x = this.viewModel.getWebView();
        if (x != null) {
            x.setPageOverAnimation(pageOverAnimation);
        }
        return Unit.INSTANCE;
    }
}
