/*
 * Holds the resume state of a suspended PlaybackController.prepareDrmSource call. On resumption it
 * stores the result, sets the top bit of stateBits, and re-enters prepareDrmSource with null and
 * itself.
 */
package playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
	public PlaybackController savedController;
	public Object result;
	public int stateBits;
	public final PlaybackController owner;

	public ServiceContinuation(PlaybackController instance, ContinuationImpl completion) {
		super(completion);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= 0x80000000;
		return this.owner.prepareDrmSource(null, this);
	}
}
