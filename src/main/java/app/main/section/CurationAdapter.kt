/*
 * Shows the items of one curation package and turns clicks on them into a detail screen push and
 * an analytics event. On each bind, the package's content_type string is parsed into the
 * contentType field. Audiobook items then fill the left container and klass items fill the right
 * one. Clicks on either container are handed to CurationClickListener with this adapter, the
 * position, and a slot of 0 or 1. Because trackClick reads the contentType field, it sees the
 * value set by the most recent bind.
 */
package app.main.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurationContentBaseBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList

class CurationAdapter(val hostView: RecentPlayBannerHolder, val curation: APIMainCurationList.PackageData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as audiobook and is overwritten on every bind; a null value makes trackClick skip the
     * detail push.
     */
    var contentType: Common.ContentType? = Common.ContentType.audiobook

    /**
     * Curation 아이템 클릭되었을 때 이벤트 처리
     *
     * @param index    클릭된 아이템 index
     */
    fun trackClick(index: Int) {
        val content = curation.content_list[index] as ContentData
        val contentId = content.content_id

        // The detail screen uses this adapter's contentType, while the event name below uses the
        // host's contentType, so the two can differ.
        contentType?.let { hostView.fragment?.pushFragment(DetailFragment(contentId, it, null)) }

        val param = HashMap<String, Any?>()


        // Only audiobook and klass hosts have an event name; any other type logs the event with an
        // empty name.
        val type = when (hostView.contentType) {
            Common.ContentType.audiobook -> "Main_a_curation_click"
            Common.ContentType.klass -> "Main_c_curation_click"
            else -> ""
        }
        param["content_id"] = content.content_id
        param["title"] = content.title
        param["curation_id"] = curation.curation_id
        param["curation_title"] = curation.title
        param["tap_type"] = curation.content_type
        // The banner type is looked up but not sent.
        hostView.sectionInfo?.let { CurationViewType.TYPE_ROLLING_BANNER }
        param["position"] = "bottom"
        TrackingLogic.logAnalyticsLogEvent(type, param)
    }

    override fun getItemCount(): Int {
        return curation.content_list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val v = holder as BindingViewHolder<*>
        // valueOf throws IllegalArgumentException when content_type matches no constant name, so
        // every package type must be one of the enum names.
        v.let { item ->
            val binding = item.binding as CurationContentBaseBinding?

            contentType = Common.ContentType.valueOf(curation.content_type)


            // For a type other than audiobook or klass, neither branch runs and both containers
            // keep whatever visibility they had before.
            if(contentType == Common.ContentType.audiobook) {
                binding?.run {
                    curationData = curation.content_list[position]
                }

                binding?.leftContainer?.visibility = View.VISIBLE
                binding?.rightContainer?.visibility = View.GONE
                binding?.itemCountText?.text = (curation.content_list[position] as ContentData).titleWithImage(hostView.context)
            }
            if(contentType == Common.ContentType.klass) {
                binding?.run {
                    secondCurationData = curation.content_list[position]
                }

                binding?.leftContainer?.visibility = View.GONE
                binding?.rightContainer?.visibility = View.VISIBLE
                binding?.subtitleText?.text = (curation.content_list[position] as ContentData).titleWithImage(hostView.context)
            }

            // Listeners are set on both containers for every type, including the one that is
            // hidden.
            binding?.leftContainer?.setOnClickListener(CurationClickListener(this, position, 0))
            binding?.rightContainer?.setOnClickListener(CurationClickListener(this, position, 1))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // here.
        val binding = CurationContentBaseBinding.inflate(LayoutInflater.from(parent.context), null, false)
        return BindingViewHolder<CurationContentBaseBinding>(binding.root)
    }

}
