/*
 * Coroutine body that records the controller's playback position and playing state, refreshes the
 * controller, then schedules a seek action carrying those values. invoke builds a fresh copy bound
 * to the given continuation, runs its body once and synchronously, and returns Unit. The body
 * never suspends.
 */
package playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import engine.MediaPlayer2;
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope;
import app.detail4.MediaSessionSeekAction;

public final class DelayedPlaybackCoroutine extends SuspendLambda implements Function2 {
	public final PlaybackController outer;

	public DelayedPlaybackCoroutine(PlaybackController outer, Continuation completion) {
		super(2, completion);
		this.outer = outer;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new DelayedPlaybackCoroutine(this.outer, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		DelayedPlaybackCoroutine coroutine = (DelayedPlaybackCoroutine) this.create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		MediaPlayer2 player = this.outer.player;
		// Without a player, the recorded position is 0.
		long currentPosition = player != null ? player.currentPosition() : 0L;
		// Both values are read before refreshState, so the seek action gets the state from before
		// the refresh.
		boolean wasPlaying = this.outer.isPlaying();
		this.outer.refreshState();
		// The seek action receives the recorded position and playing state together with the
		// constant 1. It is wrapped in a DelayedCallback with a null last argument and handed to
		// onMainSuspendDelay with a zero delay.
		WelaaaScope.INSTANCE.onMainSuspendDelay(0L, new DelayedCallback(this.outer, new MediaSessionSeekAction(this.outer, currentPosition, wasPlaying, 1), null));
		return Unit.INSTANCE;
	}
}
