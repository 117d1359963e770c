/*
 * Wraps a main-screen row view together with the MainType it was built for; both are stored
 * privately and nothing here reads them back.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

class MainViewHolder(mainType: MainType, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var type: MainType = MainType.TYPE_ROLLING_BANNER
    private var view: View? = null

    init {
        this.view = itemView
        this.type = mainType
    }
}
