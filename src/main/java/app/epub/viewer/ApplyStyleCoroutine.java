/*
 * A two-argument suspend lambda that, given a coroutine scope, launches a child job applying
 * viewer style settings (font name, alignment, margin, an enabled flag and an index) through
 * ApplyViewerSettings.applyAll. create copies the captured arguments into a fresh instance and
 * stores the scope it receives. invoke calls create and then invokeSuspend at once, so the launch
 * happens before invoke returns Unit. The settings work runs in the launched job, not in this
 * lambda.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin;

public final class ApplyStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubAlign align;
    public final int index;
    /**
     * Set only by create, and invokeSuspend casts it to CoroutineScope; on an instance built by
     * the public constructor alone it stays null.
     */
    public Object scope;
    public final EpubMargin margin;
    public final EpubViewerFragment2 viewModel;
    public final boolean enabled;
    public final String fontName;

    public ApplyStyleCoroutine(int index, EpubViewerFragment2 viewerfragment2, Continuation continuation, String str, EpubAlign epubalign, EpubMargin epubmargin, boolean z) {
        super(2, continuation);
        this.index = index;
        this.viewModel = viewerfragment2;
        this.fontName = str;
        this.align = epubalign;
        this.margin = epubmargin;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the scope field is not shared between calls; the
        // captured settings pass through unchanged.
        ApplyStyleCoroutine applyStyleCoroutine = new ApplyStyleCoroutine(this.index, this.viewModel, continuation, this.fontName, this.align, this.margin, this.enabled);
        applyStyleCoroutine.scope = obj;
        return applyStyleCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ApplyStyleCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any settings job is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutinescope = (CoroutineScope) this.scope;
        // Launches with an empty context and default start, so the child inherits the scope's
        // dispatcher and parent job; invokeSuspend does not wait for applyAll to finish.
        kotlinx.coroutines.BuildersKt.launch(coroutinescope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ApplyViewerSettings(this.index, this.viewModel, this.fontName, this.align, this.margin, this.enabled).applyAll(launchContinuation));
        return Unit.INSTANCE;
    }
}
