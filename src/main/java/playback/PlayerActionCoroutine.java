/*
 * Coroutine body that asks the controller to play its current clip for the given text. It passes a
 * completion callback built from the controller and the stored activity. invoke creates a fresh
 * copy bound to the given continuation and runs its body once, synchronously; the body never
 * suspends and always returns Unit.
 */
package playback;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.epub.highlight.AchievedCountBinder;

public final class PlayerActionCoroutine extends SuspendLambda implements Function2 {
	public final PlaybackController outer;
	public final String text;
	public final Activity eth;

	public PlayerActionCoroutine(PlaybackController outer, String text, Activity eth, Continuation completion) {
		super(2, completion);
		this.outer = outer;
		this.text = text;
		this.eth = eth;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new PlayerActionCoroutine(this.outer, this.text, this.eth, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		PlayerActionCoroutine coroutine = (PlayerActionCoroutine) this.create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		PlaybackController outer = this.outer;
		// The binder receives the constant 12, the controller and the activity held in eth,
		// exactly as stored when the coroutine was built.
		AchievedCountBinder callback = new AchievedCountBinder(12, outer, this.eth);
		// The text and binder go to the static playCurrentClip$default helper with the constant 6.
		PlaybackController.playCurrentClip$default(outer, this.text, callback, 6);
		return Unit.INSTANCE;
	}
}
