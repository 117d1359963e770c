/*
 * Sets the settings toggle from an integer flag: zero unchecks it, and any other value checks it.
 */
package app.badge

class CheckedStateCoroutine(
    private val host: EpubSettingsFragment,
    private val flag: Int
) {
    fun run() {
        var checked = false
        if (flag != 0) {
            checked = true
        }
        host.binding!!.toggle.isChecked = checked
    }
}
