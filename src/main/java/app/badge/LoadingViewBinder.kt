/*
 * Shows or hides a loading or first-visible-page view, depending on the dialog it was built for.
 * Two public constructors accept only a search sheet or a viewer settings dialog, and invoke picks
 * a branch by the owner's runtime type.
 */
package app.badge

import android.view.View
import app.databinding.SearchBinding2 as SearchBinding
import app.databinding.SettingsBinding5 as SettingsBaseBinding2
import app.navigation.BaseDialogFragment
import kotlin.Function1
import app.viewer2.ViewerSettingsDialog
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode

class LoadingViewBinder private constructor(
    private val owner: BaseDialogFragment<*>,
    private val visible: Boolean,
) : Function1<Any, Any?> {

    constructor(owner: ViewerSettingsDialog, visible: Boolean) : this(
        owner = owner as BaseDialogFragment<*>,
        visible = visible
    )

    constructor(visible: Boolean, owner: SearchBottomSheet) : this(
        owner = owner as BaseDialogFragment<*>,
        visible = visible
    )

    /**
     * For the search sheet the argument is its binding; the settings dialog branch ignores it and
     * reads owner.binding. Other owners do nothing.
     */
    override fun invoke(o: Any) = when (owner) {
        is SearchBottomSheet -> {
            val binding = (o as SearchBinding)

            // visible = true hides the loading root and cancels the animation; false shows it and
            // plays it.
            binding.frameLayoutLoadingRoot.visibility = if (visible) View.GONE else View.VISIBLE
            val isDarkMode = owner.requireContext().isDarkMode()
            // The animation asset follows the dark mode setting.
            val lottieJson = if (isDarkMode) "ebook_load_black.json" else "ebook_load_white.json"
            binding.loadingAnimation.run {
                setAnimation(lottieJson)
                if (visible) cancelAnimation() else playAnimation()
            }

            Unit
        }

        is ViewerSettingsDialog -> {
            val binding = owner.binding as SettingsBaseBinding2
            // Here visible maps directly: true shows the first-visible-page layout.
            binding.constraintLayoutFirstVisiblePage.visibility = if (visible) View.VISIBLE else View.GONE
            Unit
        }

        else -> {}
    }
}
