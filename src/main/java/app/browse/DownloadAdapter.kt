/*
 * Shows DownloadData rows in two cell layouts, chosen per item by whether it has a play time.
 * updateClips replaces the whole list, and the other update methods find a row by its cid and
 * either redraw it or remove it. selectMode changes what row buttons do: instead of opening an
 * item through the listener, they toggle the item's isDelete mark. setAllDelete sets that mark on
 * every row at once.
 */
package app.browse

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.zzim.LibraryFragment
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.PopupType
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import app.databinding.ButtonCardBinding as CellLorsaVioClipDownloadBinding
import app.databinding.CardActionsIdsBinding as CellLorsaVioDownloadBinding

class DownloadAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Receives openItem when a row is tapped outside select mode, and refreshDownloads after
     * setAllDelete; while it is null, those events reach no one.
     */
    var listener: LibraryFragment? = null
    /**
     * Backs every position the adapter reports; updateClips swaps in a new list, while the removal
     * update changes this one in place and notifies the removal.
     */
    var items = ArrayList<DownloadData>()
    /**
     * When true, rows show their select button and button taps toggle isDelete instead of opening
     * the item; setting it does not redraw rows by itself.
     */
    var selectMode = false

    fun setAllDelete(bSelect: Boolean) {
        items.forEach {
            it.isDelete = bSelect
        }
        // Redraws every row so each button picks up the new isDelete as its selected state, then
        // lets the listener react.
        notifyItemRangeChanged(0, items.size)
        listener?.refreshDownloads()
    }

    /** The download list the view model built for the tab; every row is drawn again from it. */
    fun updateClips(clips: Any) {
        // The argument must be a List or the cast throws; elements that are not DownloadData are
        // dropped, so a list of three holding one other object gives two rows.
        items = ArrayList((clips as List<*>).filterIsInstance<DownloadData>())
        notifyDataSetChanged()
    }

    /** A download of the content [errorId] (its content code) failed: its row is drawn again. */
    fun updateErrors(errorId: Any) = redrawItem(errorId)

    /** The play history was cleared: every row is drawn again. */
    fun updateHistory() = notifyDataSetChanged()

    /** The download [fileId] (its content code) was deleted: its row leaves the list. */
    fun updateHistory(fileId: Any) {
        // Only the first row with a matching cid is removed; an unknown code leaves both the list
        // and the view untouched.
        val index = items.indexOfFirst { it.cid == fileId }
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /** The bookmark of the content [bookmark] (its content code) changed: its row is drawn again. */
    fun updateBookmark(bookmark: Any) = redrawItem(bookmark)

    private fun redrawItem(contentCode: Any) {
        val index = items.indexOfFirst { it.cid == contentCode }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Items without a play time use the download cell, the others the clip cell
    override fun getItemViewType(position: Int): Int {
        val isAudio = items[position].play_time.isEmpty()
        return when (isAudio) {
            true -> 1
            false -> 2
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is CellLorsaVioDownloadBinding) {
            // The service-end label appears only for rows whose popupType is ServiceClose.
            binding.textViewServiceEnd.visibility = if (items[position].popupType == PopupType.ServiceClose) VISIBLE else GONE

            BindingUtils.loadUrl(binding.imageViewCover, items[position].bestUrl, 4)
            binding.titleView.text = items[position].title
            binding.titleView.setTextColor(getColor(binding.root.context, if (AppUtil.isOfflineMode()) R.color.title_offline else R.color.title))
            binding.icon.setImageResource(when {
                AppUtil.isOfflineMode() -> { if (items[position].isGroupShow) R.drawable.ic_offline_bottom_open else R.drawable.ic_offline_bottom_closed }
                else -> { if (items[position].isGroupShow) R.drawable.ic_normal_bottom_open else R.drawable.ic_normal_bottom_close }
            })

            binding.button.visibility = if (selectMode) VISIBLE else GONE
            binding.button.isSelected = items[position].isDelete
            binding.button.setOnClickListener {
                // The position is read at tap time, not captured at bind, because rows may have
                // moved since; NO_POSITION means the holder no longer maps to an item.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[currentPosition]
                when (selectMode) {
                    // In select mode a tap flips the item's delete mark; otherwise it opens the
                    // item through the listener.
                    true -> item.isDelete = !item.isDelete
                    false -> listener?.openItem(item = item)
                }
            }
            holder.boundPosition = position
            binding.executePendingBindings()
        } else {
            (binding as CellLorsaVioClipDownloadBinding).apply {
                imageView.visibility = if (selectMode) GONE else VISIBLE
                root.findViewById<View>(R.id.text_play).visibility = imageView.visibility
                button.visibility = if (selectMode) VISIBLE else GONE
                button.isSelected = items[position].isDelete
                button.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = items[currentPosition]
                    when (selectMode) {
                        true -> item.isDelete = !item.isDelete
                        false -> listener?.openItem(item = item)
                    }
                }
                titleView.text = items[position].title
                titleView.setTextColor(getColor(root.context, if (AppUtil.isOfflineMode()) R.color.title_offline else R.color.title))
                imageView.setImageResource(when {
                    AppUtil.isOfflineMode() -> R.drawable.ic_offline_play
                    else -> R.drawable.ic_icon_play
                })
                subtitleView.text = AppUtil.formatHmsToKorean(items[position].play_time)
                // A tap anywhere on a clip row opens the item, whatever the select mode.
                root.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) listener?.openItem(item = items[currentPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Type 1 inflates the download cell and any other type the clip cell, so onBindViewHolder
        // can tell them apart by the binding's class.
        val holder = when (viewType) {
            1 -> ItemViewHolder(this, CellLorsaVioDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ItemViewHolder(this, CellLorsaVioClipDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        return holder
    }
}
