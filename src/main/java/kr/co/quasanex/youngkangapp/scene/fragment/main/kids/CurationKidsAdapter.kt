/*
 * Shows one curation package as a single headline row with a nested list of its contents. setItems
 * only stores the package and sends no notification, so the owner must trigger a rebind, as
 * CurationListKidsAdapter does. Each bind builds a fresh CurationContentsKidsAdapter from the
 * stored package's content_list and colours the title and icon from colorSet. It also wires two
 * click paths: a content tap goes to onItemClick and then logs "Main_k_curation_click", while a
 * headline tap hands the package to onCurationClick and logs "Main_k_curation_list_click".
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CoverHeightBinding2 as CurationKidsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.R
class CurationKidsAdapter(
    private val context: Context,
    private val onItemClick: (ContentData) -> Unit,
    private val onCurationClick: (Package) -> Unit
) : RecyclerView.Adapter<CurationKidsAdapter.ViewHolder>() {

    /**
     * Holds the one package shown by the row; it stays null until setItems receives a non-null
     * value, and bind reads it for the nested list and for click logging.
     */
    private var packageData: Package? = null
    /**
     * Replaced on every bind, so it holds the nested adapter of the row bound last.
     */
    private var curationContentsAdapter: CurationContentsKidsAdapter? = null

    /**
     * A null argument is ignored, so a previously stored package is kept; the inequality check
     * relies on Package's equals.
     */
    fun setItems(items: Package?) {
        items?.let {
            if (packageData != it) {
                packageData = it
            }
        }
    }

    inner class ViewHolder(
        private val binding: CurationKidsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Package?) {
            val context = itemView.context

            // The caller's handler runs first, then the analytics event, whose properties add the
            // lowercased current main type and the stored package's title and id, falling back to
            // "" and -1 when no package is stored.
            val onItemClickCallback: (ContentData) -> Unit = { position ->
                onItemClick.invoke(position)
                TrackingLogic.run {
                    getContentsProperties(position).run {
                        put("tab_type", Pref.currentMainType.lowercase())
                        put("curation_title", packageData?.title ?: "")
                        put("id", packageData?.package_id ?: -1)

                        logAnalyticsLogEvent("Main_k_curation_click", this)
                    }
                }
            }

            // The list is filled from packageData rather than item; the two are the same object
            // because onBindViewHolder passes packageData.
            curationContentsAdapter = CurationContentsKidsAdapter(context, onItemClickCallback)
            binding.recyclerView.adapter = curationContentsAdapter
            curationContentsAdapter?.setItems(packageData?.content_list)

            binding.titleText.text = item?.title
            // Falls back to kidsPaletteFirst when the package or its colorSet is null.
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    itemView.context, item?.colorSet ?: R.color.kidsPaletteFirst
                )
            )
            BindingUtils.setTint(binding.imageView, item?.colorSet)

            binding.constraintLayoutHeadline.setOnClickListener {
                // With no package bound, a tap on the headline does nothing.
                item?.let {
                    onCurationClick.invoke(item)
                    TrackingLogic.logAnalyticsLogEvent(
                        "Main_k_curation_list_click", mapOf(
                            "tab_type" to Pref.currentMainType.lowercase(),
                            "curation_title" to it.title,
                            "id" to it.package_id,
                        )
                    )
                }
            }
            // The accessibility label is the package title, or an empty string when there is none.
            AccessibilityHelper.initAccessibilityTypeButton(
                binding.constraintLayoutHeadline, item?.title ?: ""
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CurationKidsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every position binds the same stored package.
        holder.bind(packageData)
    }

    // A single headline row per curation package
    override fun getItemCount(): Int = 1
}
