/*
 * Connects Braze event subscriptions to the in-app message manager: kind 0 takes no event and
 * calls one static handler, while every other kind casts the event to InAppMessageEvent and passes
 * it to another.
 */
package app.ui.actions;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class InAppMessageSubscriber implements IEventSubscriber {

    public final int kind;
    public final BrazeInAppMessageManager manager;

    public InAppMessageSubscriber(BrazeInAppMessageManager listener, int kind) {
        this.kind = kind;
        manager = listener;
    }

    @Override
    public final void trigger(Object event) {
        switch (kind) {
            case 0:
                // This subscription carries no event object.
                if (event != null) {
                    throw new ClassCastException();
                }
                BrazeInAppMessageManager.a(manager);
                return;
            default:
                // An argument that is not an InAppMessageEvent fails at this cast.
                BrazeInAppMessageManager.b(manager, (InAppMessageEvent) event);
                return;
        }
    }
}
