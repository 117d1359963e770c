/*
 * Dims the screen behind the dialog and plays a Lottie animation, loaded by file name, inside its
 * layout.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import kr.co.quasanex.youngkangapp.R
class LottieContentDialog(
    context: Context,
    private val lottieFileName: String,
    private val contents: String
) : Dialog(context,R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.3f
        window?.attributes = lpWindow

        setContentView(R.layout.dialog_lottie_content)

        val lottieAnimationView : LottieAnimationView = findViewById(R.id.lottie_view)
        // setAnimation with a String loads the named file from the app's assets, so lottieFileName
        // must match an asset path.
        lottieAnimationView.setAnimation(lottieFileName)

    }
}
