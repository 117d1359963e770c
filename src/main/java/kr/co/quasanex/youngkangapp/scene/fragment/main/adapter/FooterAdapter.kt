/*
 * Supplies a single footer row to a RecyclerView, built as one MainFooterView whose content type,
 * top padding and background depend on the tab type given at construction. The init block works
 * out the content type and colour once, onCreateViewHolder reads both to set up the view, and
 * onBindViewHolder does nothing, so the footer is not updated after it is created.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainFooterView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

class FooterAdapter(
    private var context: Context,
    private var activity: FragmentActivity?,
    mainTabType: MainTabType
) : RecyclerView.Adapter<MainViewHolder>() {

    private var contentType: ContentType?
    private val backgroundColor: Int

    init {
        // Tabs other than audiobook, web novel and klass map to null: the footer view then falls
        // back to audiobook content, but none of the padding checks below match, so the view keeps
        // its own default padding.
        this.contentType = when (mainTabType) {
            MainTabType.AUDIOBOOK -> ContentType.audiobook
            MainTabType.WEBNOVEL -> ContentType.webNovel
            MainTabType.KLASS -> ContentType.klass
            else -> null
        }

        // Only the kids tab gets a light grey background; 0 is a fully transparent colour, so
        // other tabs show whatever lies behind the footer.
        this.backgroundColor = when (mainTabType) {
            MainTabType.KIDS -> Color.parseColor("#F9F9F9")
            else -> 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return MainType.TYPE_FOOTER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val mainFooterView = MainFooterView(context, contentType ?: ContentType.audiobook, activity)
        if ((contentType == ContentType.audiobook)) {
            mainFooterView.setPadding(0, 0, 0, 0)
        }
        if (contentType == ContentType.webNovel) {
            mainFooterView.setPadding(0, 0, 0, 0)
        }
        if (contentType == ContentType.klass) {
            // Only klass gets a top gap, 28dp converted to pixels for the device density.
            mainFooterView.setPadding(0, DPIUtil.shared.dp2px(28f).toInt(), 0, 0)
        }

        mainFooterView.setBackgroundColor(backgroundColor)

        return MainViewHolder(MainType.TYPE_FOOTER, mainFooterView)
    }

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        // The footer is always one row, whatever the tab.
        return 1
    }
}
