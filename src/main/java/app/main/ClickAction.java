/*
 * Turns a click on a PersonalizeSectionAdapter row into a no-argument Kotlin function. The index
 * given at construction picks which of the adapter's two MainSupplier callbacks runs, and each
 * call returns Unit.
 */
package app.main;

import app.home2.MainSupplier;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int index;

    public final PersonalizeSectionAdapter owner;

    public ClickAction(PersonalizeSectionAdapter a_2, int i) {
        this.index = i;
        this.owner = a_2;
    }

    @Override
    public final Object invoke() {
        // Index 0 casts owner.d to MainSupplier and invokes it. Every other index, negatives
        // included, takes the default branch and invokes owner.e.
        switch (this.index) {
            case 0:
                ((MainSupplier) this.owner.d).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                ((MainSupplier) this.owner.e).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
