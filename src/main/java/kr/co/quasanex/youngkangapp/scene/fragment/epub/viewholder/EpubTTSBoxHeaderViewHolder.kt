/*
 * Holds the static header row of a TTS voice list, and its bind sets nothing.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EpubTTSBoxHeaderViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {
    fun bind() {}
}
