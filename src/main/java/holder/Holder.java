/*
 * Component whose only state is a HolderState created fresh for each instance.
 */
package holder;

import component.Component;

public final class Holder implements Component {

    public final HolderState state;

    public Holder() {
        this.state = new HolderState();
    }
}
