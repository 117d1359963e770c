/*
 * Header row holder that pulls the title text, the height-fixed cover view and the container out
 * of a CoverBaseBinding once, when it is constructed.
 */
package app.detail2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBaseBinding
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView

class HeaderViewHolder(binding: CoverBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView = binding.titleText
    val coverView: ContentsCoverHeightFixView = binding.coverView
    val container: ConstraintLayout = binding.container
}
