/*
 * Feeds a RecyclerView list of share-by-image choices that mixes divider, camera and background
 * items, each with its own layout. getItemViewType turns the kind of item into a numeric code, and
 * onCreateViewHolder uses that code to pick a holder. The camera and background holders get the
 * listener when they are created.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ShareByImageBackgroundVerticalDividerViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ShareByImageBackgroundViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ShareByImageCameraViewHolder

class ShareByImageBackgroundAdapter : ListAdapter<ShareByImageBackgroundTypeUiState, RecyclerView.ViewHolder>(diff) {
    companion object {
        /**
         * Both checks use plain equality. A changed item therefore counts as a different item, so
         * the list removes and inserts it instead of updating it in place.
         */
        private val diff = object: DiffUtil.ItemCallback<ShareByImageBackgroundTypeUiState>() {
            override fun areContentsTheSame(
                oldItem: ShareByImageBackgroundTypeUiState,
                newItem: ShareByImageBackgroundTypeUiState,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ShareByImageBackgroundTypeUiState,
                newItem: ShareByImageBackgroundTypeUiState,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface OnShareByImageBackgroundAdapterListener {
        fun onClick(type: ShareByImageBackgroundTypeUiState.Background)
        fun onCameraClick()
    }
    private var _listener: OnShareByImageBackgroundAdapterListener? = null

    /**
     * The listener is handed to holders only when they are created, so set it before any rows are
     * built or existing rows keep the old one.
     */
    fun setOnShareByImageBackgroundAdapterListener(listener: OnShareByImageBackgroundAdapterListener?) {
        _listener = listener
    }

    /**
     * These codes must match the cases in onCreateViewHolder: 0 is a divider, 2 is the camera, and
     * 1 covers everything else.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ShareByImageBackgroundTypeUiState.Divider -> 0
            is ShareByImageBackgroundTypeUiState.Camera -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShareByImageBackgroundViewHolder -> {
                // Every item that gets code 1 must be a Background, or this cast throws. The
                // camera holder is never bound here because it has no per-item data.
                holder.bind(getItem(position) as ShareByImageBackgroundTypeUiState.Background)
            }
            is ShareByImageBackgroundVerticalDividerViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                ShareByImageBackgroundVerticalDividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_share_by_image_background_vertical_divider, parent, false))
            }
            2 -> { ShareByImageCameraViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_share_by_image_camera_0, parent, false), _listener) }
            else -> { ShareByImageBackgroundViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_share_by_image_background_0, parent, false), _listener) }
        }
    }
}
