/*
 * Holds the camera entry of the share-by-image background list: the layout is bound at
 * construction, and a tap anywhere on the row calls the adapter listener's onCameraClick. It has
 * no per-item state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarRecordBinding as ShareByImageCameraBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundAdapter

class ShareByImageCameraViewHolder(
    private val view: View,
    private val listener: ShareByImageBackgroundAdapter.OnShareByImageBackgroundAdapterListener?
) : RecyclerView.ViewHolder(view) {

    private var _binding: ShareByImageCameraBinding? = ShareByImageCameraBinding.bind(view)

    init {
        _binding?.root?.setOnClickListener {
            listener?.onCameraClick()
        }
    }
}
