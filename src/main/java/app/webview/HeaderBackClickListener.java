/*
 * Routes the header's back button to the back-press dispatcher of the fragment's activity, so a
 * header back tap acts like the system back action, while logo taps do nothing.
 */
package app.webview;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public final class HeaderBackClickListener implements HeaderView.OnBackClickListener {
    public final PopupData fragment;

    public HeaderBackClickListener(PopupData fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClick() {
        OnBackPressedDispatcher onBackPressedDispatcher;
        ComponentActivity activity = this.fragment.getActivity();
        // When the fragment has no activity, or the activity returns no dispatcher, the tap is
        // dropped without error.
        if (activity == null || (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) == null) {
            return;
        }
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public final void onLogoClick() {
    }
}
