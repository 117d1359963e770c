/*
 * Holds a footer row whose container click goes to ClickActionDispatcher with action code 9; the
 * binding is used only to attach that listener and is not kept.
 */
package app.detail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.ClickActionDispatcher
import app.databinding.LinearContainerBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

class FooterViewHolder(val view: View, val fragment: DetailFragment?) :
    RecyclerView.ViewHolder(view) {
    init {
        LinearContainerBinding.bind(view).apply {
            this.container.setOnClickListener(ClickActionDispatcher(this@FooterViewHolder, 9))
        }
    }
}
