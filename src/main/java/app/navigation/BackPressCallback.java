/*
 * Back-press handler that sends the system back event to whichever activity the shared activity
 * manager reports as current. It acts only when that activity is a fragment stack.
 */
package app.navigation;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import kr.co.quasanex.youngkangapp.common.ActivityManager;

public final class BackPressCallback extends OnBackPressedCallback {

    /**
     * enabled decides whether the back dispatcher calls this callback at all.
     */
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    // Forwards the back press to the current activity when it is a FragmentStackActivity.
    @Override
    public final void handleOnBackPressed() {
        Activity currentActivity = ActivityManager.Companion.getShared().getCurrentActivity();
        FragmentStackActivity stack;
        if (currentActivity instanceof FragmentStackActivity) {
            stack = (FragmentStackActivity) currentActivity;
        } else {
            // Any other activity type, or no current activity, leaves stack null, so the press is
            // taken without any navigation.
            stack = null;
        }
        if (stack != null) {
            stack.handleBackAction();
        }
    }
}
