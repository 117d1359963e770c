/*
 * Shows a list of curation packages, and each row hosts its own CurationAdapter for a single
 * package. The owner sets the listener, the fixed curation type and mainType, then calls setItems.
 * Those settings are copied into a new CurationAdapter whenever a row is bound, so a change
 * reaches only rows bound after it. Content clicks and headline clicks from the nested adapters go
 * to the MainListener, and a headline click is reported as a curation entry with the CURATION
 * entry point.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding6 as CurationListKidsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

class CurationListAdapter constructor(
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the first non-null setItems call.
     */
    private var dataList: List<Package>? = null
    /**
     * While no listener is set, clicks from nested rows are dropped.
     */
    private var _listener: MainListener? = null
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound most recently.
     */
    private var curationAdapter: CurationAdapter? = null
    private var fixedCurationType: Common.FixedCurationType? = null
    private var recommendTabType: Common.RecommendTabType? = null


    var mainType: MainType = MainType.TYPE_CURATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CurationListKidsBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * A position beyond the list binds a null package, which leaves the nested row with no title
     * and no contents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(dataList?.let { it.getOrNull(position) })
    }

    override fun getItemCount() = dataList?.size ?: 0

    fun setFixedCuration(fixedType: Common.FixedCurationType) {
        fixedCurationType = fixedType
    }

    fun setItems(newItems: List<Package>?) {
        // A null list is ignored and the current rows stay.
        if (newItems == null) return

        // All old rows are announced as removed and then all new ones as inserted, so each count
        // matches getItemCount at that moment.
        notifyItemRangeRemoved(0, dataList?.size ?: 0)
        dataList = newItems
        notifyItemRangeInserted(0, newItems.size)
    }

    fun setMainListener(listener: MainListener) {
        _listener = listener
    }

    fun setRecommendTabType(hotType: Common.RecommendTabType) {
        recommendTabType = hotType
    }

    inner class ViewHolder(private val binding: CurationListKidsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Package?) = with(itemView) {
            val onContentClick: (ContentData) -> Unit = {
                _listener?.onContentClick(it)
            }
            val onCurationClick: (Package) -> Unit = {
                _listener?.onCuration(
                    it.package_id,
                    Common.CurationEntryPointType.CURATION
                )
            }
            // mainType and the fixed type are copied before setItems and before the adapter is
            // attached, so the nested row's first bind already sees them.
            curationAdapter = CurationAdapter(context, onContentClick, onCurationClick).apply {
                mainType = this@CurationListAdapter.mainType
                setFixedCuration(this@CurationListAdapter.fixedCurationType)
                setItems(item)
            }

            binding.recyclerView.adapter = curationAdapter
        }
    }
}
