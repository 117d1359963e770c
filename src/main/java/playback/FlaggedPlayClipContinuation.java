/*
 * Holds the locals of a suspended PlaybackController.preparePlayer call between suspension and
 * resumption. On resumption it stores the result, sets the top bit of stateBits, and re-enters
 * preparePlayer with false and itself.
 */
package playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData;

public final class FlaggedPlayClipContinuation extends ContinuationImpl {
	public PlaybackController savedController;
	public boolean flag;
	public PlayClipData clipData;
	public Object result;
	public int stateBits;
	public final PlaybackController owner;

	public FlaggedPlayClipContinuation(PlaybackController instance, ContinuationImpl completion) {
		super(completion);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= 0x80000000;
		return this.owner.preparePlayer(false, this);
	}
}
