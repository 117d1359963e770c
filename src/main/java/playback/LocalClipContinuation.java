/*
 * Holds the clip, its LocalClip source and resume state of a suspended
 * PlaybackController.createDrmSession call. On resumption it stores the result, flags stateBits,
 * and re-enters createDrmSession with a null first argument and itself.
 */
package playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kr.co.quasanex.youngkangapp.offline.data.LocalClip;

public final class LocalClipContinuation extends ContinuationImpl {
	public PlaybackController savedController;
	public Object clip;
	public LocalClip source;
	public Object result;
	public int stateBits;
	public final PlaybackController owner;

	public LocalClipContinuation(PlaybackController instance, ContinuationImpl completion) {
		super(completion);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= 0x80000000;
		return this.owner.createDrmSession(null, this);
	}
}
