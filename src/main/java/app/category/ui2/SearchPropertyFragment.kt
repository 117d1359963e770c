/*
 * Shows every search property as a pill-shaped tag in a flexbox dialog, with the ones already in
 * the given list drawn filled. Tapping a tag adds or removes that property in the constructor's
 * list in place, passes the same list to the listener, and closes the dialog. onViewCreated wires
 * the header views and then builds the tags through populateProperties.
 */
package app.category.ui2

import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.databinding.FlexTagsBinding
import app.lambdas.ItemClickCallback
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class SearchPropertyFragment(
    val properties: ArrayList<Common.SearchProperty>,
    val listener: ItemClickCallback?
): BaseDialogFragment<FlexTagsBinding>(R.layout.bottom_sheet_filter) {

    override fun getDialogWidth(): Int {
            // On tablets the dialog is a fixed 480dp, converted to pixels; on other devices it
            // fills the window width.
            return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else WindowManager.LayoutParams.MATCH_PARENT
        }

    fun populateProperties() {

        val b = binding!! as FlexTagsBinding

        val layout = b.tagLayout
        // Clears earlier tags so that calling this again rebuilds the row instead of appending
        // duplicates.
        layout.removeAllViews()

        // Every enum value gets a tag, in declaration order, whether or not it is in the list.
        Common.SearchProperty.values().forEach { prop ->

            val applied = properties.contains(prop)

            val name = prop.getName(b.tagLayout.context)
            val style = when(applied) {
                true -> R.style.TagPill
                false -> R.style.TagPillWt
            }

            // The style is applied as a theme wrapper, and the block below also sets the colors
            // and background explicitly for each state.
            val button = TextView(ContextThemeWrapper(context, style))
                .apply {
                    text = name
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    if (applied) {
                        setTextColor(ContextCompat.getColor(context, R.color.text_colors))
                        setBackgroundResource(R.drawable.tag_pill)
                    } else {
                        setTextColor(ContextCompat.getColor(context, R.color.categoryText))
                        setBackgroundResource(R.drawable.tag_pill_wt)
                    }

                    setOnClickListener {

                        // Checks the list at click time rather than the captured applied flag, so
                        // the toggle matches the list's current contents.
                        if (properties.contains(prop)) {
                            properties.remove(prop)
                        } else {
                            properties.add(prop)
                        }

                        // The listener receives the same mutated list; with a null listener the
                        // list still changes and the dialog still closes.
                        listener?.onItemClick(properties)
                        dismissAllowingStateLoss()
                    }
                }
            layout.addView(button)

            // Read only after addView, because the parent assigns its own default layout params
            // when the view is added, which makes this cast valid.
            val lp = button.layoutParams as FlexboxLayout.LayoutParams
            lp.marginEnd = DPIUtil.shared.dp2px(8f).toInt()
            lp.bottomMargin = DPIUtil.shared.dp2px(8f).toInt()

            // Assigning the params back makes the margin change take effect.
            button.layoutParams = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (binding!! as FlexTagsBinding).apply {

            lifecycleOwner = viewLifecycleOwner

            tagIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }

            tagTitle.setOnClickListener {
            }

            tagSubtitle.setOnClickListener {
            }
        }

        populateProperties()
    }
}
