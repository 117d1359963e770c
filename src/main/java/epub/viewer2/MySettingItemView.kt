/*
 * Shows one saved viewer setting as a list row and wires its buttons to SettingClickListener, one
 * type code per button. The constructor inflates the binding and registers all five handlers.
 * setMyViewerSettingData then fills the row and resets it to the status layout, so the edit layout
 * stays hidden until a handler shows it. The click handlers read both data and listener when they
 * fire, so the listener should be set before the row can be clicked.
 */
package epub.viewer2

import app.databinding.DialogInputBinding as ButtonEditBinding
import epub.viewer2.SettingItemCallback as SettingItemListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData

class MySettingItemView : FrameLayout {
    val binding: ButtonEditBinding
    /**
     * Starts as an empty MyViewerSettingData, so a click before any data is set reads this default
     * rather than null.
     */
    var data : MyViewerSettingData = MyViewerSettingData()
    var listener : SettingItemListener? = null

    /**
     * Always null, and always 0 for defStyle below; the constructor also passes null attributes to
     * FrameLayout.
     */
    val attrs: AttributeSet?
        get() = null

    val defStyle: Int
        get() = 0

    constructor(context: Context) : super(context, null) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; addView below attaches the root to this view.
        binding = ButtonEditBinding.inflate(inflater)

        addView(binding.root)
        // Codes read by SettingClickListener: 0 applies the row's setting, 1 deletes it, 2 edits
        // the title, 3 clears the field for new input and 4 saves the typed title.
        binding.root.setOnClickListener(SettingClickListener(this, 0))
        binding.buttonDelete.setOnClickListener(SettingClickListener(this, 1))
        binding.buttonEdit.setOnClickListener(SettingClickListener(this, 2))
        binding.buttonAdd.setOnClickListener(SettingClickListener(this, 3))
        binding.buttonSave.setOnClickListener(SettingClickListener(this, 4))
    }

    fun setMyViewerSettingData(data : MyViewerSettingData) {
        set_data(data)
    }

    fun setOnMyViewerSettingViewListener(listener: SettingItemListener) {
        this.listener = listener
    }

    private fun set_data(data:MyViewerSettingData) {
        this.data = data

        binding.root.isEnabled = data.isEnabled

        // Every bind returns the row to status mode, so a rebind discards an edit in progress.
        binding.layoutEdit.visibility = View.GONE
        binding.layoutStatus.visibility = View.VISIBLE
        val status = data

        binding.textTitle.text = status.title

        // Disabled rows use a dim colour and clear the selected state of textTitle.
        if(!status.isEnabled) {
            binding.textTitle.setTextColor(ContextCompat.getColor(context, R.color.w_30))
            binding.textTitle.isSelected = false
        } else {
            // Enabled rows use w_70 when selected and w_40 when not.
            binding.textTitle.setTextColor(ContextCompat.getColor(context, when(status.isSelected) {
                true -> R.color.w_70
                false -> R.color.w_40
            }))
            binding.textTitle.isSelected = status.isSelected
        }

        // The clear icon follows selection alone, even for a disabled row.
        binding.clearIcon.visibility = when(data.isSelected){
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Disabled rows hide edit and delete, and their root is disabled above, so they can be
        // neither renamed nor removed from this row.
        binding.buttonEdit.visibility = when(data.isEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        binding.buttonDelete.visibility = when(data.isEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
