package app.interop

import app.databinding.BaseToggleListBinding
import app.dialog.DialogCallback
import app.clip.list.SeriesListDialog

// Shared callback whose behaviour depends on [kind]; [owner] is the object it acts on.
class TickCallback : DialogCallback {

    /**
     * Each override casts [owner] to the type its kind expects; a kind and owner that don't match
     * fail with ClassCastException.
     */
    val kind: Int
    val owner: Any

    constructor(owner: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun cancelClick() {
        when (kind) {
            else -> {
                // Any kind but 19 needs a SeriesListDialog whose binding is set and is a
                // BaseToggleListBinding; a null binding throws here.
                val binding = (owner as SeriesListDialog).binding!!
                (binding as BaseToggleListBinding).toggleSwitch.setChecked(false)
            }
        }
    }

    override fun okClick(v: String) {
        when (kind) {
            else -> {

            }
        }
    }

    override fun okClick() {
        when (kind) {
            else -> {
                val binding = (owner as SeriesListDialog).binding!!
                binding as BaseToggleListBinding
                binding.toggleSwitch.setChecked(true)
            }
        }
    }
}
