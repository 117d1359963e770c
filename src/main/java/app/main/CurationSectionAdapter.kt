package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverHeightBinding2
import app.detail4.ResultLambda
import app.main.click.ActionClickListener
import app.main.section.CurationViewType
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.scene.fragment.main.adapter.CurationContentsAdapter

/**
 * One curation package as a single row: its headline and a horizontal list of its contents. A
 * content tap goes to [onContentClick], a headline tap to [onMoreClick]; both log by [curationType].
 */
class CurationSectionAdapter(
    private val context: Context,
    val onContentClick: (ContentData) -> Unit,
    val onMoreClick: (Package) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var packageData: Package? = null
    var viewType: CurationViewType = CurationViewType.TYPE_CURATION
    @JvmField var curationType: Common.FixedCurationType? = null

    fun setCurationType(type: Common.FixedCurationType?) {
        curationType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoverHeightBinding2.inflate(LayoutInflater.from(context), parent, false)
        // The contents list gets the package current at inflation; a new package rebinds the row.
        binding.contentsRecycler.adapter = CurationContentsAdapter(context) { ResultLambda(this, 21).invoke(it) }
        return SectionHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as SectionHolder).binding
        binding.titleText.text = packageData?.title
        binding.headlineLayout.setOnClickListener(ActionClickListener(2, this, packageData))
        (binding.contentsRecycler.adapter as CurationContentsAdapter).setItems(packageData?.content_list)
    }

    /** Always exactly one row, even before a package is set. */
    override fun getItemCount() = 1

    class SectionHolder(val binding: CoverHeightBinding2) : RecyclerView.ViewHolder(binding.root)
}
