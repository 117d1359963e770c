/*
 * Supplies exactly one row, a FooterView built whole in onCreateViewHolder, so onBindViewHolder
 * has nothing to update. The main tab fixes the footer's content type and background at
 * construction. Tabs without a mapped type build an audiobook footer but skip every padding
 * branch, and only EBOOK gets a non-zero background.
 */
package app.main

import app.main.PlainViewHolder as RallingBannerViewHolder
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.main.section.FooterView
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class RollingBannerAdapter(
    private val context: Context?,
    private val fragment: androidx.fragment.app.FragmentActivity?,
    mainTabType: Common.MainTabType
) : RecyclerView.Adapter<RallingBannerViewHolder>() {
    private val contentType: Common.ContentType?

    private val backgroundColor: Int

    init {
        contentType = when (mainTabType) {
            Common.MainTabType.AUDIOBOOK -> Common.ContentType.audiobook
            Common.MainTabType.WEBNOVEL -> Common.ContentType.webNovel
            Common.MainTabType.KLASS -> Common.ContentType.klass
            else -> null
        }

        backgroundColor = when (mainTabType) {
            // context must be non-null here for EBOOK, and in onCreateViewHolder for every tab.
            // Other tabs keep 0, a fully transparent colour.
            Common.MainTabType.EBOOK -> ContextCompat.getColor(context!!, R.color.ebookMainTabBackground)
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // A single fixed type for the single row; it never depends on position.
        return 28 // rolling banner view type
    }

    override fun onBindViewHolder(holder: RallingBannerViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RallingBannerViewHolder {
        val type = contentType ?: Common.ContentType.audiobook
        val footerView = FooterView(context!!, type, fragment)
        if (contentType == Common.ContentType.audiobook) {
            footerView.setPadding(0, 0, 0, 0)
        }

        if (contentType == Common.ContentType.webNovel) {
            footerView.setPadding(0, 0, 0, 0)
        }

        if (contentType == Common.ContentType.klass) {
            // Only klass footers get top padding: 28dp converted to pixels.
            footerView.setPadding(0, DPIUtil.shared.dp2px(28f).toInt(), 0, 0)
        }

        footerView.setBackgroundColor(backgroundColor)

        return RallingBannerViewHolder(footerView)
    }
}
