/*
 * Drives one RecyclerView in one of three modes, fixed at construction by _type: license text
 * rows, a single toggle row, or banner rows. Every callback branches on _type and casts _data and
 * _groupData to what that mode stores, so each mode must be given matching data or the casts
 * throw. Any type other than 0 or 1 is handled as the banner mode.
 */
package account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.BannerActionHolder
import app.contents.ui.ToggleClickListener
import app.contents.ui.ToggleViewHolder
import app.databinding.AbstractThreeTextBinding
import app.databinding.FrameHolderBinding
import model.ItemData
import kr.co.quasanex.youngkangapp.R
import app.profile3.ActionLambda

class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: license rows, 1: single toggle row, 2: banner items
    val _type: Int
    // Context for types 0 and 1, ArrayList<ItemData> for type 2
    val _data: Any
    // List<String> for type 0, ActionLambda for type 2
    var _groupData: Any? = null

    constructor(context: Context, groupData: Any?, type: Int) : super() {
        _type = type
        _data = context
        _groupData = groupData
    }

    /**
     * The no-argument form always builds banner mode with an empty list, which callers fill
     * through items.
     */
    constructor() : super() {
        _type = 2
        _data = ArrayList<ItemData>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(_type == 0){
            val view = AbstractThreeTextBinding.inflate(LayoutInflater.from(_data as Context), parent, false)
            return TextRowViewHolder(view)
        }

        if(_type == 1){
            val binding = FrameHolderBinding.inflate(LayoutInflater.from(_data as Context), parent, false)
            return ToggleViewHolder(this, binding)
        }
        // Banner rows inflate from the parent's context, because _data holds the item list here,
        // not a Context.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_horizontal_ruler, parent, false)
        return BannerActionHolder(view, _groupData as ActionLambda?)
    }

    override fun getItemCount(): Int {
        if (_type == 0) {
            return (_groupData as List<*>).size
        } else if (_type == 1) {
            return 1
        } else {
            return (_data as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (_type == 0) {
            // Each entry is split on comma-space into up to three fields. For "a, b, c", the
            // tertiary, primary and secondary texts get a, b and c. A missing field, or a null or
            // out-of-range entry, leaves that text null.
            val data = ((_groupData as List<*>).getOrNull(position) as String? ?: "").split(", ")
            val holder = holder as TextRowViewHolder
            holder.binding.tertiaryText.text = data.getOrNull(0)
            holder.binding.primaryText.text = data.getOrNull(1)
            holder.binding.secondaryText.text = data.getOrNull(2)
        } else if (_type == 1) {
            val holder = holder as ToggleViewHolder
            // The title text and the whole row get separate listeners, told apart by index 0 and
            // 1, and both are tied to the holder's adapter.
            holder.binding.rightTitleText.setOnClickListener(ToggleClickListener(holder.adapter, 0))
            holder.binding.root.setOnClickListener(ToggleClickListener(holder.adapter, 1))
        } else {
            val holder = holder as BannerActionHolder
            val item = (_data as ArrayList<*>)[position] as ItemData
            holder.binding.labelInfo = item
            holder.binding.executePendingBindings()
        }
    }

    /** The rows of the no-argument (type 2) form, under the names the speed ruler reads them by. */
    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<ItemData> get() = _data as ArrayList<ItemData>
    val source: ArrayList<ItemData> get() = items

    /** The type 2 form's row action, under the name the speed ruler sets it by. */
    var payload: Any?
        get() = _groupData
        set(value) {
            _groupData = value
        }
}
