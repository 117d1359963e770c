package app.membership

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.LorsaVioBinding
import app.databinding.ThreeTextBinding2
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.view.TextRollingViewListener
import kr.co.quasanex.youngkangapp.connection.request.NoticeData

/**
 * The my page's rolling notices: one notice row per notice, a tap opens that notice. [index] (shared
 * with the screen, starting at 1) is the notice rolled in next; each roll shows its icon beside the
 * rows and moves on, wrapping to the first.
 */
class NoticeRollingListener(
    private val noticeData: NoticeData,
    private val fragment: LorsaVioFragment,
    private val index: Ref.IntRef,
    private val binding: LorsaVioBinding
) : TextRollingViewListener<ThreeTextBinding2> {

    override fun getCount(): Int = noticeData.notices.size

    override fun getBinding(position: Int): ThreeTextBinding2 {
        val row = DataBindingUtil.inflate<ThreeTextBinding2>(
            LayoutInflater.from(fragment.requireContext()), R.layout.cell_my_welaaa_notice, null, false
        )
        row.second.text = noticeData.notices[position].title
        return row
    }

    override fun onRolling() {
        val count = getCount()
        if (count == 0) return
        val notice = noticeData.notices[index.element % count]
        BindingUtils.loadUrl(binding.imageViewNotice, notice.icon_image_url, 0, false)
        index.element = (index.element + 1) % count
    }

    override fun onClick(position: Int) {
        fragment.openNotice(noticeData.notices.getOrNull(position)?.id)
    }
}
