/*
 * Unit-returning adapter that runs a wrapped Function0. Every kind value, including values outside
 * 0 to 2, reaches the same call, so kind is stored but never changes the outcome.
 */
package app.search2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {

    public final int kind;

    public final Function0 callback;

    public ActionWrapper(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function0 callback;
        switch (this.kind) {
            case 0:
                callback = this.callback;
                // A null callback throws NullPointerException here, in whichever branch is taken.
                callback.invoke();
                break;
            case 1:
                callback = this.callback;
                callback.invoke();
                break;
            case 2:
                callback = this.callback;
                callback.invoke();
                break;
            default:
                callback = this.callback;
                callback.invoke();
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
