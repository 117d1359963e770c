package app.epub.viewer

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import kr.co.quasanex.youngkangapp.R

/**
 * The notice (alarm) button's click: shows the notice while it was read and hides it otherwise,
 * updates the button and its description, then flips the read state.
 */
class ViewerBindingClickListener(
    private val kind: Int,
    private val fragment: EpubViewerFragment,
    private val binding: ViewerLayoutBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isRead = fragment.hasRead()
        binding.constraintLayoutNoticeParent.visibility = if (isRead) View.VISIBLE else View.GONE
        fragment.updatePlaybackState(isRead, true)
        view.contentDescription = fragment.getString(
            if (binding.constraintLayoutNoticeParent.isVisible) R.string.text_notice_visible else R.string.text_notice_hiding
        )
        binding.root.findViewById<TextView>(R.id.text_alarm_button)?.text = view.contentDescription
        fragment.setHaveReadState(!isRead)
    }
}
