/*
 * Holds the PlayClipData and resume state of a suspended PlaybackController.isHlsStream call. On
 * resumption it stores the result, sets the top bit of stateBits, and re-enters isHlsStream with
 * null and itself.
 */
package playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData;

public final class PlayClipContinuation extends ContinuationImpl {
	public PlaybackController savedController;
	public PlayClipData source;
	public Object result;
	public int stateBits;
	public final PlaybackController owner;

	public PlayClipContinuation(PlaybackController instance, ContinuationImpl completion) {
		super(completion);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= 0x80000000;
		return this.owner.isHlsStream(null, this);
	}
}
