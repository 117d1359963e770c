package dispatch

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/**
 * Window insets of the splash screen: kind 0 pads the content below the status bar and above the
 * navigation bar, so the splash image is not drawn under them.
 */
class SplashInsetsListener(private val activity: SplashActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 0) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
        }
        return insets
    }
}
