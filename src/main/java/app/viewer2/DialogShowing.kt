package app.viewer2

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Builds a [T] with its no-arg constructor, hands it [args] and shows it over this fragment's children, tagged by its class name. */
inline fun <reified T : DialogFragment> Fragment.showAnyDialog(args: Bundle) {
    T::class.java.getDeclaredConstructor().newInstance().apply { arguments = args }
        .show(childFragmentManager, T::class.java.simpleName)
}
