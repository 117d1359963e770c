/*
 * Handles clicks for the viewer's download and notice controls, chosen by typeId. Id 0 cancels a
 * download: it releases the view model's downloader, hides its background and resets the progress
 * text and bar to zero. Id 1 marks the notice as read, hides it and opens the errata page with an
 * ACTION_VIEW intent, then logs an analytics event carrying the notice title. Any other id shows
 * or hides the notice panel from the fragment's read state and stores the inverted state, so
 * repeated clicks alternate.
 */
package app.epub.viewer

import android.content.Intent
import android.net.Uri
import android.view.View
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class NoticeClickListener(
    private val typeId: Int,
    private val fragment: EpubViewerFragment,
    private val binding: ViewerLayoutBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (typeId) {
            0 -> {
                fragment.viewModel.downloader.release()
                val autoScrollGroup = binding.frameLayoutDownloadBackground
                autoScrollGroup.visibility = View.GONE
                // The progress text goes back to the scroll_auto_time format filled with "0",
                // matching the bar reset below.
                val string = fragment.getString(R.string.scroll_auto_time, "0")
                binding.progressText.text = string
                binding.progressIndicatorDownload.progress = 0
            }

            1 -> {
                fragment.setHaveReadState(true)
                fragment.binding?.constraintLayoutNoticeParent?.visibility = View.GONE
                fragment.updatePlaybackState(false, false)
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fragment.getString(R.string.url_errata)),
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
                // Analytics properties start from the viewer content, then gain the notice title
                // and the file type "epub".
                val props = fragment.getProperties(fragment.viewModel.content)
                props["notice_title"] = binding.titleText.text
                props["file"] = "epub"
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_notification_detail_click",
                    props,
                )
            }

            else -> {
                val isHaveReadState = fragment.hasRead()
                // isRemainded is true only while the TTS exit text is visible, and it is passed to
                // updatePlaybackState with the read state.
                val isRemainded = binding.textViewTtsExit.visibility == View.VISIBLE
                val goneOrVisible = if (isHaveReadState) View.VISIBLE else View.GONE
                binding.constraintLayoutNoticeParent?.visibility = goneOrVisible
                fragment.updatePlaybackState(isHaveReadState, isRemainded)

                // The description is chosen from the panel's visibility after it was set. A
                // visible panel gets the select label and a hidden one gets the default label.
                val newDescription = if (binding.constraintLayoutNoticeParent.visibility == View.VISIBLE) {
                    fragment.getString(R.string.viewer_bookmarkbtn_select_btn)
                } else {
                    fragment.getString(R.string.viewer_bookmarkbtn_default_btn)
                }
                binding.imageViewNoticeToggle.contentDescription = newDescription

                fragment.setHaveReadState(!isHaveReadState)
            }
        }
    }
}
