/*
 * Serves three different lists from one adapter, chosen once by which constructor runs: a tab
 * strip with one selected label, a numbered list of hot search entries, or a single promotional
 * banner. The fields context, imageBanner and owner hold different types in each mode and are cast
 * back in every method, so each branch must match the constructor that ran. Item count, holder
 * creation and binding all switch on the stored viewType, not on the per-position type that
 * RecyclerView passes in.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.contents.ui.SearchHotViewHolder
import app.databinding.ImageTextBinding5
import app.databinding.TwoTextBinding
import app.main.click.ActionClickListener
import app.zzim.LibraryFragment
import app.zzim.ZzimBannerViewHolder
import app.zzim.ActionClickListener as ZzimClickListener
import com.bumptech.glide.Glide
import androidx.media3.ui.PlayerControlView
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val viewType: Int
    val context: Any?
    val imageBanner: Any?
    var indexOffset = 0
    val owner: Any

    /**
     * In tab mode, owner is the control view, context holds the tab names and imageBanner holds
     * the widths.
     */
    constructor(context: PlayerControlView, tabNames: Array<String>, tabWidths: FloatArray) : super() {
        viewType = 0 // BadgeViewHolder
        owner = context
        this.context = tabNames
        imageBanner = tabWidths
    }

    constructor(context: Context, items: (String) -> Any?) : super() {
        viewType = 1 // SearchHotViewHolder
        this.context = context
        imageBanner = items
        // Starts empty, so the list shows no rows until entries are added to it.
        owner = ArrayList<SearchHot>()
        indexOffset = 1
    }

    constructor(
        context: LibraryFragment,
        listener: Context,
        imageBanner: String,
        interactionListener: Int
    ) : super() {
        viewType = 2 // ZzimBannerViewHolder
        owner = context
        this.context = listener
        this.imageBanner = imageBanner
        // In banner mode, imageBanner is the image string given to Glide and indexOffset is the
        // number shown in the prompt.
        indexOffset = interactionListener
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Tab mode has one row per name, hot mode one row per entry, and banner mode a single
            // row.
            0 -> (context as Array<String>).size
            1 -> (owner as ArrayList<SearchHot>).size
            2 -> 1
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            2 -> {
                val collectible = imageBanner as String
                Glide.with(context as Context).load(collectible)
                    .into((holder as ZzimBannerViewHolder).binding.image)
                // The prompt fills its format argument with indexOffset converted to a string.
                holder.binding.label.text =
                    (holder.searchAdapter.owner as LibraryFragment).getString(
                        R.string.fmt_zzim_promte,
                        holder.searchAdapter.indexOffset.toString(),
                    )
                holder.binding.image.setOnClickListener(
                    ZzimClickListener(
                        holder.searchAdapter.owner as LibraryFragment,
                        4
                    )
                )
            }

            1 -> {
                val item = (owner as ArrayList<SearchHot>)[position]
                (holder as SearchHotViewHolder).binding.apply {
                    // With indexOffset 1, position 0 shows 1, so numbering starts from one.
                    firstText.text =
                        "${position + (holder.searchAdapter.indexOffset)}"
                    secondText.text = item.label
                    root.setOnClickListener(
                        ActionClickListener(
                            24,
                            holder.searchAdapter,
                            item
                        )
                    )
                }
            }

            else -> {
                holder as fragment
                val labels = context as Array<String>
                if (position < labels.size) {
                    holder.label.text = labels[position]
                }

                // Only the row at indexOffset is marked selected. INVISIBLE keeps the indicator's
                // space, unlike GONE, so rows do not shift.
                if (position == indexOffset) {
                    holder.itemView.isSelected = true
                    holder.indicator.visibility = View.VISIBLE
                } else {
                    holder.itemView.isSelected = false
                    holder.indicator.visibility = View.INVISIBLE
                }

                // Kind 0 matches none of the handler's numbered cases.
                holder.itemView.setOnClickListener(
                    ItemClickHandler(
                        this,
                        position,
                        0
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (this.viewType) {
            2 -> {
                val binding = ImageTextBinding5.inflate(
                    LayoutInflater.from(parent.context),
                    null,
                    false
                )
                // The banner is inflated without a parent, so its XML layout params are lost and
                // are set here to full width and wrapped height.
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ZzimBannerViewHolder(
                    this,
                    binding
                )
            }

            1 -> {
                // Inflated against the parent without attaching, so the row keeps its XML layout
                // params.
                SearchHotViewHolder(
                    this,
                    TwoTextBinding.inflate(
                        LayoutInflater.from(
                            context as Context
                        ), parent, false
                    )
                )
            }

            else -> {
                fragment(
                    LayoutInflater.from((owner as PlayerControlView).context)
                        .inflate(R.layout.tab_item, parent, false)
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        when (viewType) {
            2 -> super.onDetachedFromRecyclerView(recyclerView)
            else -> super.onDetachedFromRecyclerView(recyclerView)
        }
    }
}
