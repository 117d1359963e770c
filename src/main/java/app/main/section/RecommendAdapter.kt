/*
 * Shows a fixed set of recommended contents as cover cells with a title line. There is no paging:
 * isMore is false and sendMoreRequest does nothing. Each click goes to ItemClickHandler with this
 * adapter and the position.
 */
package app.main.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CoverHeightBaseBinding
import app.search.ItemClickHandler
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class RecommendAdapter(val fragment: RecentPlayBannerHolder, val contentType: Common.ContentType, val recommendData: RecommendData) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    override fun getCreateView(parent: ViewGroup): View = CoverHeightBaseBinding.inflate(LayoutInflater.from(parent.context)).root
    override fun getOriginItemCount(): Int = recommendData.items.size
    override fun isMore(): Boolean = false

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // Every item must be a RecommendContentsData or the cast throws; a null binding skips the
        // cell.
        val contents = recommendData.items[position] as RecommendData.RecommendContentsData
        val binding = holder.binding as CoverHeightBaseBinding? ?: return
        binding.coverView.apply {
            this.setContents(contents)
        }

        binding.dateView.text = contents.titleWithImage(fragment.context)

        // Assigning the changed params back makes the view request a new layout with the 8 dp end
        // margin.
        binding.coverView.layoutParams = (binding.coverView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.setMarginEnd(DPIUtil.shared.dp2px(8f).toInt())
        }


        // The pixel value is truncated to a whole number; this padding keeps 36 dp below each
        // cell.
        val bottomDp = DPIUtil.shared.dp2px(36f).toInt()

         binding.root.also {
             it.setPadding(0,0,0,bottomDp)
        }.apply {
            this.setOnClickListener(ItemClickHandler(this@RecommendAdapter, position, 1))
        }

    }

    override fun sendMoreRequest(page: Int) {

    }
}
