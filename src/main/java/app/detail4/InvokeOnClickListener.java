/*
 * Adapts a no-argument function to a view click listener; each click calls the stored action once,
 * and the clicked view is not passed on.
 */
package app.detail4;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Called without a null check, so it must be set to a non-null function.
     */
    public final Function0 action;

    public InvokeOnClickListener(int index, Function0 action) {
        this.index = index;
        this.action = action;

    }

    @Override
    public final void onClick(View view) {

        // Every variant runs the same action.
        switch(index){
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            default:
                action.invoke();

        }
    }
}
