/*
 * Routes a tap on a membership banner according to the integer action it was built with. Actions 0
 * and 3 call the banner view's listener onSubscribeClick, and actions 1 and 2 open a light-mode
 * message dialog with an OK button. Any other value calls onSubscribeClick, or shows a notice
 * dialog instead when Common.isEbookMembership is set. Every branch reads the context and the
 * listener from the banner view through with(bannerView).
 */
package app.membership

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.action.NoOpAction
import app.dialog.CommonDialog
import app.download.core.ConfirmClickListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.MembershipBannerView

/**
 * The action is fixed at construction, so one listener instance takes the same branch on every
 * tap.
 */
class MembershipBannerClickListener(val bannerView: MembershipBannerView, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        with(bannerView) {
            when {
                action == 0 -> {
                    listener?.onSubscribeClick()
                }
                action == 1 -> {
                    // The banner view's context must be an Activity, or this cast throws
                    // ClassCastException.
                    val dialog = CommonDialog(context as Activity)
                    dialog.showGravityMessage(Common.Mode.LightMode, title = context.getString(R.string.renew_subscribe), message = context.getString(R.string.renew_subscribe_msg), btnText = context.getString(R.string.ok), onDialogCallback = NoOpAction(22))
                    dialog.show(true)
                }
                action == 2 -> {
                    val dialog = CommonDialog(context as Activity)
                    dialog.showGravityMessage(Common.Mode.LightMode, title = context.getString(R.string.renew_subscribe), message = context.getString(R.string.register_subscribe_msg), btnText = context.getString(R.string.ok), onDialogCallback = ConfirmClickListener(23))
                    dialog.show(true)
                }
                action == 3 -> {
                    listener?.onSubscribeClick()
                }
                else -> {
                    if (Common.isEbookMembership) {
                        listener?.let {
                            (it as Fragment).run {
                                val dialog = CommonDialog(requireActivity())
                                dialog.showGravityMessage(Common.Mode.LightMode, title = getString(R.string.notice), message = getString(R.string.ebook_membership_overlab_msg), onDialogCallback = ConfirmClickListener(24))
                                dialog.show(false)
                            }
                        }
                    } else {
                        listener?.onSubscribeClick()
                    }
                }
            }
        }
    }
}
