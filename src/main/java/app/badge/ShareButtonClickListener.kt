/*
 * Forwards a share click from HighlightColorSheet to the sheet's listener, choosing image or text
 * sharing by the tag given at construction.
 */
package app.badge

import android.view.View
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.R

class ShareButtonClickListener(private val sheet:HighlightColorSheet,tag:Int):View.OnClickListener {

    private var tag = 0
    init{
        this.tag = tag
    }

    override fun onClick(v: View?) {
        // Tag 0 shares as an image. Any other tag shares as text, and in offline mode a snack bar
        // is shown instead.
        when (tag) {
            // Does nothing if the sheet has no listener.
            0 -> sheet.listener?.onShareAsImage(sheet.highlight)


            else -> {
                if (AppUtil.isOfflineMode()) {
                    val msg = sheet.getString(R.string.toast_zim_cant_share)
                    val bar = WelaaaSnackBar.make(
                        msg,
                        sheet.binding!!.root.rootView
                    )
                    // Moves the snack bar 50 units down from the top edge of the root view.
                    bar.setPadding(top = 50f)
                    bar.show()

                } else {
                    sheet.listener?.onShareAsText(sheet.highlight)
                }
            }
        }

    }
}
