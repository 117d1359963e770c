/*
 * Wraps an AppCompatDialog that shows a loading message and a Lottie animation. The dialog is
 * built and its views looked up at construction. show() fills in the text, starts the animation
 * and displays the dialog.
 */
package app.dialog2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import kr.co.quasanex.youngkangapp.R
import androidx.appcompat.app.AppCompatDialog

class LoadingDialog(val context: Context) {

    val dialog: AppCompatDialog = AppCompatDialog(context, 0).apply {
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
    }

    /**
     * Looked up after setContentView runs in the apply block. Each view is null if the layout
     * lacks that id, and later calls skip it.
     */
    val messageView: AppCompatTextView? = dialog.findViewById(R.id.txt_dialog_message)
    val animationView: LottieAnimationView? = dialog.findViewById(R.id.lottie)

    fun show() {
        val message = context.resources.getString(R.string.dialog_loading)

        // Returns without showing when the activity is finishing, so no dialog window is attached
        // to a closing activity.
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }

        messageView?.text = message

        animationView?.let {
            it.playAnimation()
        }

        dialog.show()
    }
}
