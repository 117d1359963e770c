/*
 * Holds a boolean and publishes each change of it to collectors of flow.
 */
package app.playback;

public final class ToggleState {
    public boolean active;
    /**
     * No replay and a single buffered slot; tryEmit never suspends, its result is ignored, and
     * active is set before it either way.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    public final kotlinx.coroutines.flow.SharedFlow flow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(channel);

    public final void setActive(boolean active) {
        this.active = active;
        this.channel.tryEmit(active);
    }
}
