/*
 * Shows a single reading-summary banner row in a RecyclerView, bound from the summary field.
 */
package app.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyReadingBannerBinding
import app.home2.MainResultHandler
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse

class ReadingSummaryAdapter(private val controller: MainResultHandler): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this does not refresh the row by itself, and the new value appears on the next
     * bind.
     */
    var summary: ReadingSummaryResponse? = null

    /**
     * There is always exactly one row. It is hidden, not removed, when there is nothing to show.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReadingSummaryViewHolder

        // The banner shows only when a summary exists and has_used_content is true. A null
        // summary, or a flag that is false or null, hides the root view.
        val bannerDto = summary?.takeIf { dto -> dto.has_used_content == true }
        holder.binding.root.isVisible = bannerDto != null

        if (bannerDto != null) {
            holder.binding.bannerView.bindSummary(bannerDto)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bannerBinding = MyReadingBannerBinding.inflate(inflater, parent, false)

        return ReadingSummaryViewHolder(this, bannerBinding)
    }
}
