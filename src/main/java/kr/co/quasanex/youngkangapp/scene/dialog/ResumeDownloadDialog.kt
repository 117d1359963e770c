package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import kr.co.quasanex.youngkangapp.R.id as IdRes
import kr.co.quasanex.youngkangapp.R.layout as LayoutRes
import kr.co.quasanex.youngkangapp.R.style as StyleRes
/**
 * Confirm dialog for resuming a download. It uses the same layout as the pause dialog, and title
 * and message are not shown.
 */
class ResumeDownloadDialog(context: Context, private var title: String, private var message: String, listener: TotalDialogUtil.DialogClickListener): Dialog(context,  StyleRes.custom_dialog) {

    private var listener: TotalDialogUtil.DialogClickListener? = null
    private var mNegativeButton: Button? = null
    private var mPositiveButton: Button? = null

    init {
        this.listener = listener
    }

    /**
     * Window setup is the same as the pause dialog: attributes are replaced with a 30% dim behind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.3f
        window?.attributes = lpWindow

        setContentView(LayoutRes.dialog_download)

        mNegativeButton = findViewById(IdRes.btn_negative)
        mPositiveButton = findViewById(IdRes.btn_positive)
        mPositiveButton?.text = "다운로드 다시 시작"

        // Does nothing when listener is null. Otherwise it calls okClick, then dismisses.
        mPositiveButton?.setOnClickListener(View.OnClickListener {
            if (listener == null) {
                return@OnClickListener
            }
            listener?.okClick()
            dismiss()
        })

        // Calls cancelClick and then dismisses, and only when a listener is set.
        mNegativeButton?.setOnClickListener(View.OnClickListener {
            if (listener == null) {
                return@OnClickListener
            }
            listener?.cancelClick()
            dismiss()
        })
    }
}
