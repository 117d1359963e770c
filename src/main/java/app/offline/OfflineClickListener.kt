/*
 * Click listener for OffLineActivity whose behavior depends on index. Index 0 is a refresh. With
 * no network, it shows a dark dialog built from an inflated layout with a close icon and a
 * message. Otherwise it asks the activity's view model to refresh everything. Any other index
 * shows a left-aligned dark info dialog with a title and message.
 */
package app.offline

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import app.dialog.CommonDialog
import app.download.core.ConfirmClickListener
import app.action.NoOpAction
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.NetworkCheckReceiver
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity

internal class OfflineClickListener(
    private val activity: OffLineActivity,
    private val index: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (index) {
            0 -> {
                // The offline dialog is built only when the current network type is disable. Every
                // other type goes straight to the refresh.
                if (AppUtil.getCurrentNetworkType() == NetworkCheckReceiver.Type.disable) {
                    // 1. 뷰 구성
                    val context = WelaaaApplication.appContext
                    // Inflated from AppContextHolder's context with no parent. The text colors
                    // below are still resolved against the activity.
                    val contentView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.dialog_layout_onetextonebtn_offline, null)

                    contentView.findViewById<ImageView>(R.id.iv_icon).also {
                        it.setImageResource(R.drawable.images_icon_close)
                    }

                    contentView.findViewById<TextView>(R.id.tv_title).also {
                        // Only the title's color is set, so its text is whatever the layout holds.
                        it.setTextColor(ContextCompat.getColor(activity, R.color.black_ffffff))
                    }

                    contentView.findViewById<TextView>(R.id.tv_msg).also {
                        it.setTextColor(ContextCompat.getColor(activity, R.color.gray_9698a7))
                        // The message text is set in code, not taken from the layout.
                        it.text = activity.getString(R.string.common_string19)
                    }

                    // 2. 다이얼로그 설정
                    CommonDialog(activity).apply {
                        // The custom content view goes into a DarkMode dialog with one button,
                        // whose callback is ConfirmClickListener.
                        this.showCustomDialog(
                            mode = Common.Mode.DarkMode,
                            contentView = contentView,
                            btnText = activity.getString(R.string.popup_string10),
                            onDialogCallback = ConfirmClickListener(21)
                        )
                    }.show(false)
                } else {
                    // Reading viewModelLazy.value creates the view model on first access, if no
                    // earlier code has done so.
                    activity.viewModelLazy.value.refreshAll()
                }
            }
            else -> {
                // Gravity.START aligns this dialog's message to the start edge, unlike the
                // centered refresh dialog.
                CommonDialog(activity).also {
                    it.showGravityMessage(
                        mode = Common.Mode.DarkMode,
                        gravity = Gravity.START,
                        title = activity.getString(R.string.offlineactivity_string19),
                        message = activity.getString(R.string.offlineactivity_string28),
                        btnText = activity.getString(R.string.popup_string10),
                        onDialogCallback = NoOpAction(20)
                    )
                }.show(true)
            }
        }
    }
}
