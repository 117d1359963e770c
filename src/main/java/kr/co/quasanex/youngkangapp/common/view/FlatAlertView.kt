/*
 * Hosts an inflated alert layout inside a FrameLayout and pushes each new AlertState into its data
 * binding.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.AlertBinding as FlatAlertBinding

class FlatAlertView(
    context: Context,
    val attrs: AttributeSet?,
    val defStyle: Int
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent; init then attaches its root as a child of this view.
     */
    private val binding: FlatAlertBinding =
        FlatAlertBinding.inflate(LayoutInflater.from(context))

    var state: AlertState = AlertState()
        set(value) {
            field = value
            binding.state = value
            // Applies the binding at once rather than on the next frame, so the view shows the new
            // state before the setter returns.
            binding.executePendingBindings()
        }

    init {
        addView(binding.root)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
}
