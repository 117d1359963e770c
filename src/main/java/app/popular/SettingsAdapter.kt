/*
 * Lists share-background options in a ListAdapter whose diffing comes from the config passed in.
 * Each item's type picks one of three holders: a header for CloseOption, a none row for NoneOption
 * and an image row for everything else. The listener is handed to the none and image holders when
 * they are created.
 */
package app.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding2 as ItemShareHeaderBinding
import app.databinding.IconRowBinding2 as ItemShareImageBinding
import app.databinding.ToolbarRecordBinding as ItemShareNoneBinding
import app.detail2.DiffCallback2
import app.ui.choice.SettingsHeaderHolder
import app.ui.choice.ShareImageHolder
import app.ui.choice.ShareNoneHolder

class SettingsAdapter(config: AsyncDifferConfig<ShareByImageBackgroundTypeUiState>) : ListAdapter<ShareByImageBackgroundTypeUiState, RecyclerView.ViewHolder>(config) {
    /**
     * Holders keep the value they received at creation, so this must be set before rows are built.
     */
    var listener: FlagKeys? = null

    /**
     * Maps CloseOption to 0, NoneOption to 2 and any other state to 1; onCreateViewHolder turns
     * these into header, none and image holders.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is CloseOption -> 0
            is NoneOption -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> SettingsHeaderHolder(ItemShareHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> ShareNoneHolder(ItemShareNoneBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            else -> ShareImageHolder(ItemShareImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    /**
     * Header and none rows get no data here. Image rows cast their item to Background, so every
     * item other than CloseOption and NoneOption must be a Background or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SettingsHeaderHolder -> {}
            is ShareImageHolder -> {
                val item = getItem(position) as ShareByImageBackgroundTypeUiState.Background
                holder.bind(item)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback2(5)
    }
}
