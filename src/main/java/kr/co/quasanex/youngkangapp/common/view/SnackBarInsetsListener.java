package kr.co.quasanex.youngkangapp.common.view;

import V.w0_2;
import V.w_2;

import android.view.View;

// Forwards window insets to the snack bar.
public final class SnackBarInsetsListener implements w_2 {

    public final WelaaaSnackBar snackBar;

    public SnackBarInsetsListener(WelaaaSnackBar snackBar) {
        this.snackBar = snackBar;
    }

    /**
     * Returns whatever insets the snack bar hands back, letting it consume or pass them on.
     */
    @Override
    public final w0_2 q(w0_2 insets, View view) {
        return WelaaaSnackBar.applyWindowInsets(snackBar, view, insets);
    }
}
