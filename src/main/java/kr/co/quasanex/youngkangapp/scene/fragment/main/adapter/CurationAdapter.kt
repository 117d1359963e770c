/*
 * Shows one curation package as a single row: a clickable headline with the package title above a
 * nested list of its contents, run by a CurationContentsAdapter. The owner passes the package
 * through setItems and may set a fixed curation type and mainType; these are read when the row is
 * bound or clicked. A click on a content item or on the headline first goes to the matching
 * constructor callback. Then an analytics event is logged whose name depends on the fixed curation
 * type if one is set, or else on Pref.currentMainType. The outer row and the inner adapter's click
 * handler share the one stored package.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverHeightBinding2 as CurationKidsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType
import kr.co.quasanex.youngkangapp.R
class CurationAdapter constructor(
    private val context: Context,
    private val onItemClick: (ContentData) -> Unit,
    private val onCurationClick: (Package) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The one package shown; it stays null until setItems gets a non-null value, and until then
     * the row binds a null title.
     */
    private var packageData: Package? = null
    /**
     * Replaced each time a row view is inflated; before the first inflation, setItems only stores
     * the package and has no inner adapter to pass contents to.
     */
    private var curationContentsAdapter: CurationContentsAdapter? = null
    /**
     * When non-null, click logging uses the lab or preview event names and the esset_id key
     * instead of the per-tab names.
     */
    private var fixedCurationType: Common.FixedCurationType? = null


    /**
     * Only TYPE_TIME_CURATION changes the look, by giving the row the time-curation background in
     * bind.
     */
    var mainType: MainType = MainType.TYPE_CURATION

    fun setFixedCuration(fixedType: Common.FixedCurationType?) {
        fixedCurationType = fixedType
    }

    /**
     * A null argument is ignored and the previous package stays; an equal package, as judged by
     * Package equality, skips the refresh.
     */
    fun setItems(newItems: Package?) {
        if (newItems == null) return
        if (packageData != newItems) {
            packageData = newItems
            curationContentsAdapter?.setItems(newItems.content_list)
            // Rebinds the single row so the headline title and its click handler see the new
            // package.
            this.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CurationKidsBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        // The inner adapter is created per inflated view and handed the package current at that
        // moment; later setItems calls hand it the new contents and rebind the title through
        // onBindViewHolder.
        curationContentsAdapter = CurationContentsAdapter(context) { data ->
            onItemClick(data)
            // This branch returns early, so a click logs one event, never both a fixed-type event
            // and a per-tab event.
            fixedCurationType?.let {
                val type = if (fixedCurationType == Common.FixedCurationType.PREVIEW) {
                    "Main_e_preview_curation_click"
                } else {
                    // With a fixed type other than PREVIEW on the recommend tab, the event is
                    // Main_r_lab_curation_click; on any tab except recommend and eBook, the name
                    // is an empty string and is still passed to the logger.
                    if (Pref.currentMainType == Common.MainTabType.RECOMMEND.camelCase) "Main_r_lab_curation_click"
                    else if (Pref.currentMainType == "eBook") "Main_e_lab_curation_click"
                    else ""
                }
                TrackingLogic.logAnalyticsLogEvent(
                    type, TrackingLogic.getContentsProperties(data).apply {
                        // The package is read at click time, so these values come from the latest
                        // setItems call, with -1 as the id when no package is set.
                        put("curation_title", packageData?.title ?: "")
                        put("esset_id", packageData?.package_id ?: -1)
                    }
                )
                return@CurationContentsAdapter
            }
            // Tabs outside these four log nothing; the item callback has already run by this
            // point.
            val type = when (Pref.currentMainType) {
                Common.MainTabType.RECOMMEND.camelCase -> "Main_r_curation_click"
                "eBook" -> "Main_e_curation_click"
                "audiobook" -> "Main_a_curation_click"
                "klass" -> "Main_c_curation_click"
                else -> return@CurationContentsAdapter
            }

            TrackingLogic.logAnalyticsLogEvent(
                type, TrackingLogic.getContentsProperties(data).apply {
                    put("tab_type", Pref.currentMainType.lowercase())
                    put("curation_title", packageData?.title ?: "")
                    put("id", packageData?.package_id ?: -1)
                }
            )
        }.also { binding.contentsRecycler.adapter = it }
        // Fills the new inner adapter with the package already stored; a null package leaves it
        // empty.
        curationContentsAdapter?.setItems(packageData?.content_list)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(packageData)
    }

    /**
     * There is always exactly one row, even before any package is set.
     */
    override fun getItemCount() = 1

    inner class ViewHolder(private val binding: CurationKidsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Package?) = with(itemView) {
            binding.titleText.text = item?.title

            // There is no else branch, so for other types the background is left as the layout or
            // an earlier bind set it.
            if(mainType == MainType.TYPE_TIME_CURATION){
                binding.timeCurationBackground.setBackgroundResource(R.drawable.bg_time_curation)
            }

            // The listener captures the item passed to this bind; with a null item the headline
            // click does nothing.
            binding.headlineLayout.setOnClickListener {
                item?.let {
                    onCurationClick(it)
                    fixedCurationType?.let {
                        val type = if (fixedCurationType == Common.FixedCurationType.PREVIEW) {
                            "Main_e_preview_curation_list_click"
                        } else {
                            if (Pref.currentMainType == Common.MainTabType.RECOMMEND.camelCase) "Main_r_lab_curation_list_click"
                            else if (Pref.currentMainType == "eBook") "Main_e_lab_curation_list_click"
                            else ""
                        }
                        // Unlike the content click, this event carries only the title and id,
                        // without the content properties.
                        TrackingLogic.logAnalyticsLogEvent(
                            type, hashMapOf(
                                "curation_title" to item.title,
                                "esset_id" to item.package_id,
                            )
                        )
                        return@setOnClickListener
                    }
                    val type = when (Pref.currentMainType) {
                        Common.MainTabType.RECOMMEND.camelCase -> "Main_r_curation_list_click"
                        "eBook" -> "Main_e_curation_list_click"
                        "audiobook" -> "Main_a_curation_list_click"
                        "klass" -> "Main_c_curation_list_click"
                        else -> return@setOnClickListener
                    }

                    TrackingLogic.logAnalyticsLogEvent(
                        type, hashMapOf(
                            "tab_type" to Pref.currentMainType.lowercase(),
                            "curation_title" to item.title,
                            "id" to item.package_id
                        )
                    )
                }
            }
            // Reads the title back from the view, so a null package gives an empty accessibility
            // label.
            AccessibilityHelper.initAccessibilityTypeButton(binding.headlineLayout, binding.titleText.text.toString())
        }
    }
}
