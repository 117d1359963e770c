/*
 * Supplies the item count and per-index bindings, and receives roll and click callbacks.
 */
package kr.co.quasanex.youngkangapp.common.view

import androidx.databinding.ViewDataBinding

interface TextRollingViewListener<T : ViewDataBinding> {
    fun getCount(): Int
    fun getBinding(position: Int): T
    fun onRolling()
    fun onClick(position: Int)
}
