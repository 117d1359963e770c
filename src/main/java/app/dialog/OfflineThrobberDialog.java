/*
 * Dialog that dims the screen behind it and plays the Lottie animation from the asset
 * offline_throbber.json in its layout's lottied view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.R;

public final class OfflineThrobberDialog extends Dialog {

    public final String animationAsset;

    public OfflineThrobberDialog(Context context, String text) {
        super(context, 2131952047);
        this.animationAsset = "offline_throbber.json";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window's attributes wholesale. The window therefore
        // gets the constructor's defaults plus the dimming set here.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.3 darkens the content behind
        // by 30%.
        params.dimAmount = (float) 0.3;
        Window window = getWindow();
        if (window != null) {
            window.setAttributes(params);
        }
        // The layout must be set before findViewById, or the animation view is not found.
        setContentView(2131558677);
        ((LottieAnimationView) findViewById(R.id.lottied)).setAnimation(animationAsset);
    }
}
