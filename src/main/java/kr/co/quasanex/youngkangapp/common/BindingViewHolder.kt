/*
 * Holds the data binding already attached to a row view, once typed as T and once untyped; each is
 * null when the view was not bound through data binding.
 */
package kr.co.quasanex.youngkangapp.common

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T: ViewDataBinding>(itemView: View): RecyclerView.ViewHolder(itemView) {
    var binding: T? = DataBindingUtil.getBinding(itemView)
    var typeBinding: ViewDataBinding? = DataBindingUtil.getBinding(itemView)
}
