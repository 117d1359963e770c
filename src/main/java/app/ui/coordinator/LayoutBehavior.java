/*
 * Base class for per-child hooks that a coordinator layout can call for dependencies, measuring,
 * layout, touch, nested scrolling and saved state. Only layoutChild must be implemented. Every
 * other hook does nothing, answers false or returns empty state, so a subclass overrides just the
 * hooks it handles. LayoutParams calls attachLayoutParams on a behavior when it is installed and
 * reset on the one it replaces.
 */
package app.ui.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {
    public boolean acceptsDependency(View view, View view2) {
        return false;
    }

    public void attachLayoutParams(LayoutParams layoutParams) {
    }

    public void detachLayoutParams(CoordinatorLayout coordinatorLayout, View view) {
    }

    public boolean interceptTouch(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public abstract boolean layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection);

    public boolean measureChildSize(CoordinatorLayout coordinatorLayout, View view, int widthSpec, int widthUsed, int heightSpec) {
        return false;
    }

    public void preScrollConsume(CoordinatorLayout coordinatorLayout, View view, View view2, int dx, int dy, int[] consumed, int type) {
    }

    public void reset() {
    }

    public boolean requestRectOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean immediate) {
        return false;
    }

    public void restoreState(View view, Parcelable parcelable) {
    }

    /**
     * Returns the shared empty saved state instead of null.
     */
    public Parcelable saveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * By default all of the offered scroll is claimed: dx and dy are added to the running totals,
     * so consumed must hold at least two entries. For example, consumed {2, 0} with dx 5 and dy -3
     * becomes {7, -3}.
     */
    public void scrollConsume(CoordinatorLayout coordinatorLayout, View view, int type, int dx, int dy, int[] consumed) {
        consumed[0] = consumed[0] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public boolean startNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int axes, int type) {
        return false;
    }

    public boolean isNestedScrollable(View view) {
        return false;
    }

    public boolean isNestedFlingable(View view) {
        return false;
    }

    public void nestedScrollAccepted(CoordinatorLayout coordinatorLayout, View view, View view2, int type) {
    }

    public boolean touchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean isDependentView(View view, View view2) {
        return false;
    }
}
