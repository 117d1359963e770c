/*
 * Dims the screen and shows the shared download layout with a resume-download label on the
 * positive button. The positive button calls okClick and the negative button calls cancelClick,
 * and each then dismisses the dialog.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import kr.co.quasanex.youngkangapp.R
class ResumeDownloadDialog(context: Context, private var title: String, private var message: String, listener: TotalDialogUtil.DialogClickListener): Dialog(context,  R.style.custom_dialog) {

    private var listener: TotalDialogUtil.DialogClickListener? = null
    private var mNegativeButton: Button? = null
    private var mPositiveButton: Button? = null

    init {
        // The non-null argument is copied into a nullable field that the click handlers check.
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh LayoutParams replaces the window's attributes, so only dim-behind at 30% is set.
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.3f
        window?.attributes = lpWindow

        setContentView(R.layout.dialog_download)

        mNegativeButton = findViewById(R.id.btn_negative)
        mPositiveButton = findViewById(R.id.btn_positive)
        mPositiveButton?.text = "다운로드 다시 시작"

        mPositiveButton?.setOnClickListener(View.OnClickListener {
            // With no listener the click returns early, so neither the callback nor the dismiss
            // happens.
            if (listener == null) {
                return@OnClickListener
            }
            listener?.okClick()
            dismiss()
        })

        mNegativeButton?.setOnClickListener(View.OnClickListener {
            if (listener == null) {
                return@OnClickListener
            }
            listener?.cancelClick()
            dismiss()
        })
    }
}
