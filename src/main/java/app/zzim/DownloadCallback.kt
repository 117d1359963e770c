/*
 * Serves as a one-argument callback for LibraryFragment, with kind deciding how the untyped
 * argument is cast and used. Kinds 0 and 4 load a DownloadData list into the adapter and leave
 * select mode. Kinds 1 and 5 put a pair's second value into the subtitle, 2 and 6 put a count into
 * the title, 3 opens the player when true, and 7 and above push a fragment. An argument of the
 * wrong type throws ClassCastException.
 */
package app.zzim

import android.view.View
import androidx.fragment.app.Fragment
import playback.PlaybackController
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

// kind selects which of the fragment's callbacks this instance handles
class DownloadCallback (private val owner: LibraryFragment, val kind: Int): (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when(kind) {
            0 -> {
                // The cast is unchecked, so the element type is not verified here.
                val list = arg as List<DownloadData>

                owner.downloadAdapter?.apply {
                    // ArrayList(list) copies the list, so later changes to the adapter's items
                    // leave the caller's list untouched.
                    items = ArrayList(list)
                    selectMode = false
                    notifyDataSetChanged()

                    owner.binding.layoutDownloadDelete.visibility = View.GONE
                    owner.binding.layoutDownloadEdit.visibility = View.VISIBLE

                    // refreshDownloads runs between the two notifyDataSetChanged calls, and the
                    // second call redraws the rows after it.
                    owner.refreshDownloads()

                    notifyDataSetChanged()
                }
            }
            1 -> {
                // Smart-casts arg to a Pair; only second is read, and it must be a String.
                arg as Pair<*, *>

                owner.binding.subtitleText.text = owner.getString(
                    R.string.library_download_subTitle,
                    arg.second as String
                )
            }
            2 -> {
                arg as Int

                // The count goes through AppUtil.formatThousands before it fills the string
                // resource.
                owner.binding.titleText.text = owner.getString(
                    R.string.library_downloading, AppUtil.formatThousands(arg)
                )
            }
            3 -> {
                arg as Boolean
                // False does nothing.
                if(arg) {
                    // Opens the player for the clip code currently held by
                    // PlaybackController.instance.
                    CommonLogic.showPlayerActivity(owner.requireContext(), contentCode = PlaybackController.instance.clipCode)
                }
            }
            4 -> {
                val list = arg as List<DownloadData>
                owner.downloadAdapter?.apply {
                    items = ArrayList(list)
                    selectMode = false
                    notifyDataSetChanged()

                    owner.binding.layoutDownloadDelete.visibility = View.GONE
                    owner.binding.layoutDownloadEdit.visibility = View.VISIBLE

                    owner.refreshDownloads()

                    notifyDataSetChanged()
                }
            }
            5 -> {
                arg as Pair<*, *>

                owner.binding.subtitleText.text = owner.getString(
                    R.string.library_download_subTitle,
                    arg.second as String
                )
            }
            6 -> {
                arg as Int

                owner.binding.titleText.text = owner.getString(
                    R.string.library_downloading, AppUtil.formatThousands(arg)
                )
            }
            7 -> {
                // The hosting activity must be a WelaaaBaseActivity, or the cast throws.
                arg as Fragment
                (owner.requireActivity() as WelaaaBaseActivity).pushFragment(arg)
            }
            else -> {
                arg as Fragment
                (owner.requireActivity() as WelaaaBaseActivity).pushFragment(arg)
            }
        }
    }
}
