/*
 * Looks up the captions around a given playback position in the activity's caption cache and shows
 * them in a caption view. It does this as a Kotlin SuspendLambda body. invoke builds a fresh copy
 * with create and runs invokeSuspend once, which has no suspension point, so the work finishes in
 * one step. Nothing is shown when the cache is null or has no entry for the position.
 */
package app.player;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView;

import playback.CaptionTriple;
import playback.ClipCaptions;

import kotlin.ResultKt;

public final class CaptionLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivity activity;
    public final long position;
    public final CaptionView captionView;

    /**
     * The arity 2 passed to super matches invoke's two arguments, a CoroutineScope and a
     * Continuation.
     */
    public CaptionLoadJob(PlayerActivity activity, long position, CaptionView captionView, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.position = position;
        this.captionView = captionView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored, so every copy captures the same activity, position and
        // view.
        return new CaptionLoadJob(this.activity, this.position, this.captionView, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CaptionLoadJob captionLoadJob = (CaptionLoadJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and invoke always reports Unit.
        captionLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before any caption work starts.
        kotlin.ResultKt.throwOnFailure(result);
        ClipCaptions captionCache = this.activity.captionCache;
        CaptionTriple captionTriple = null;
        if (captionCache != null) {
            captionTriple = captionCache.findCaptions(this.position);
        }
        if (captionTriple != null) {
            String prev = captionTriple.getPrev();
            String next = captionTriple.getNext();
            // A missing previous or next line becomes an empty string, so the view gets non-null
            // neighbours; the current line is passed as returned.
            this.captionView.setCaptions(prev == null ? "" : prev, captionTriple.getCurrent(), next != null ? next : "");
        }
        return Unit.INSTANCE;
    }
}
