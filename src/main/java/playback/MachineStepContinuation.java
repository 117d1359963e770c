/*
 * Resume state of a suspended ClipCaptions.loadCaptions call, keeping two ClipCaptions references
 * across the suspension. Resuming stores the result and calls loadCaptions again with this object.
 */
package playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MachineStepContinuation extends ContinuationImpl {
	public ClipCaptions source;
	public ClipCaptions target;
	public Object result;
	public int stateBits;
	public final ClipCaptions owner;

	public MachineStepContinuation(ClipCaptions instance, ContinuationImpl completion) {
		super(completion);
		this.owner = instance;
	}

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// the sign bit marks this call as a resumption
		this.stateBits |= 0x80000000;
		return this.owner.loadCaptions(this);
	}
}
