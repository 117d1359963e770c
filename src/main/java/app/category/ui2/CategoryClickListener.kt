/*
 * Handles the buttons of a SearchPropertyFragment, choosing the action by type: 0 dismisses, 1
 * clears the chosen properties and repopulates them, and any other value reports the selection to
 * the listener and dismisses.
 */
package app.category.ui2

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common

internal class CategoryClickListener(private val dialog: SearchPropertyFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            0 -> dialog.dismiss()
            1 -> {
                dialog.properties.clear()
                dialog.populateProperties()
            }
            else -> {
                val array = Common.SearchProperty.values()
                val valueList = mutableListOf<Common.SearchProperty>()
                // Walking values() keeps the reported order in enum declaration order, whatever
                // order properties holds.
                array.forEach {
                    if (dialog.properties.contains(it)) {
                        valueList.add(it)
                    }
                }

                // The list's toString gives "[A, B]", and stripping the brackets leaves "A, B"; an
                // empty selection yields "".
                val listString = valueList.map {
                    it.getName(dialog.requireContext())
                }.toString().removePrefix("[").removeSuffix("]")

                dialog.listener?.invoke(dialog.properties, listString)
                dialog.dismiss()
            }
        }
    }
}
