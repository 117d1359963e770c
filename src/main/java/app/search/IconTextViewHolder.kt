package app.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView

/** A play-speed setting row of [SearchHotConcatAdapter]: title, optional subtitle and icon of media3's settings item layout. */
class IconTextViewHolder(val owner: PlayerControlView, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(androidx.media3.ui.R.id.exo_main_text)
    val subtitleText: TextView = itemView.findViewById(androidx.media3.ui.R.id.exo_sub_text)
    val iconView: ImageView = itemView.findViewById(androidx.media3.ui.R.id.exo_icon)
}
