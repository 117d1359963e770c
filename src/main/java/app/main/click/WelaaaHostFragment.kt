package app.main.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** A fragment whose own view is a frame that stacks child fragments, as the my page's tutorial is pushed. */
open class WelaaaHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId(); layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }

    /** Adds the fragment over the stack, fading in when animated; back pops it. */
    fun pushFragment(fragment: Fragment, animated: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        if (animated) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.add(requireView().id, fragment).addToBackStack(null).commit()
    }
}
