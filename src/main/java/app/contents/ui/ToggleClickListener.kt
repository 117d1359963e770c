package app.contents.ui

import account.SettingsAdapter
import android.view.View

/**
 * Clicks on the toggle row of SettingsAdapter: index 0 (the title) passes true, the row itself
 * passes false to the adapter's group callback.
 */
class ToggleClickListener(private val adapter: SettingsAdapter, private val index: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (adapter._groupData as ((Any?) -> Unit)?)?.invoke(index == 0)
    }
}
