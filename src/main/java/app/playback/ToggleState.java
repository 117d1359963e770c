package app.playback;

public final class ToggleState {
    public boolean active;
    /**
     * Channel of capacity 1, exposed as a flow of active-state changes.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow channel = kotlinx.coroutines.flow.FlowKt.b(1, 4);
    public final Ha.P_2 flow = new Ha.P_2(channel);

    public final void setActive(boolean active) {
        // The field is updated before the new value is sent to the channel.
        this.active = active;
        this.channel.a(active);
    }
}
