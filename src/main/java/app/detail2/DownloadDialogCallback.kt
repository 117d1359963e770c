/*
 * Handles the limit dialog opened by ActionClickListener; only the plain okClick acts, and both
 * other callbacks do nothing.
 */
package app.detail2

import app.detail2.ClipListAdapter as ClipAdapter
import app.dialog.DialogCallback
import app.myactivity.MyLibraryFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

/**
 * 다운로드 한도 초과 안내에서 확인을 누르면 내 서재의 다운로드 화면으로 이동한다.
 */
class DownloadDialogCallback constructor(private val owner: ClipAdapter) : DialogCallback {
    override fun cancelClick() {
    }

    override fun okClick() {
        // The adapter's context must be a WelaaaBaseActivity, or this cast throws
        // ClassCastException.
        val activity = owner.context as WelaaaBaseActivity
        val fragment = MyLibraryFragment(Common.LorsaVioEntryPointType.DOWNLOAD, null)
        fragment.extraValue = null
        activity.pushFragment(fragment)
    }

    override fun okClick(packageName: String?) {
    }
}
