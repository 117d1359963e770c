/*
 * Set as a view's insets listener, it passes each insets dispatch to a static method of
 * WelaaaSnackBar along with the bound snack bar. It returns that method's result unchanged.
 */
package kr.co.quasanex.youngkangapp.common.view;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;

// Forwards window insets to the snack bar.
public final class SnackBarInsetsListener implements OnApplyWindowInsetsListener {

    public final WelaaaSnackBar snackBar;

    public SnackBarInsetsListener(WelaaaSnackBar snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return WelaaaSnackBar.applyWindowInsets(snackBar, view, insets);
    }
}
