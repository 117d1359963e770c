/*
 * Handles a dialog's confirm button by switching on the integer type given at construction: only
 * type 8 is handled, and any other type throws IllegalArgumentException. For type 8 the target
 * must be a MainTabFragment hosted by a BaseActivity. The code then shows the activity's loading
 * dialog, brings the frame container forward, adds two fragments into it in one transaction,
 * animates the current fragment's view and raises the floating view. Cancel and the id-taking
 * confirm do nothing.
 */
package app.sqlite

import android.view.View
import android.view.animation.AnimationUtils
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.R
import account.LoginViewModel
import app.membership.LorsaVioFragment as MyPageFragment
import app.navigation.FragmentStackActivity as BaseActivity
import app.navigation.BaseFragment
import app.home2.MainTabFragment

class ChainedCallback : DialogCallback {

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }
    override fun cancelClick() {
    }

    override fun okClick(id: String) {
    }

    override fun okClick() {
        when (type) {
            8 -> {
                val backStackPair = listOf<BaseFragment>(
                    MyPageFragment(),
                    LoginViewModel()
                )

                // A null target or a target of another type makes this cast throw
                // ClassCastException.
                val entry = target as MainTabFragment
                if (entry.activity is BaseActivity) {
                    entry.view?.isClickable = false

                    val act = entry.activity as BaseActivity
                    val dialog = act.loadingDialog
                    // Returning while the loading dialog is showing stops a repeated tap from
                    // adding the fragments twice, and the view has already been made non-clickable
                    // at this point.
                    if (dialog != null && dialog.isShowing) {
                        return
                    }

                    act.showLoadingDialog()

                    val sectionStack: View? = act.findViewById<View>(R.id.frameLayout)
                    // If the container is not found, the loading dialog stays open and no fragment
                    // is added.
                    if (sectionStack != null) {
                        sectionStack.bringToFront()

                        val ft = act.supportFragmentManager.beginTransaction()
                        ft.setCustomAnimations(2130772010, 2130772004)

                        // Fragments are added in list order, so the second ends up on top, and
                        // each is tagged with its class name.
                        for (entryName in backStackPair) {
                            ft.add(R.id.frameLayout, entryName, entryName.javaClass.name)
                        }

                        // This commit still goes through if the activity has already saved its
                        // state.
                        ft.commitAllowingStateLoss()

                        // The current fragment's view gets the same animation value that the
                        // transaction uses for exit.
                        if (act.currentFragment() != null) {
                            val anim =
                                AnimationUtils.loadAnimation(act.baseContext, 2130772004)
                            val prevFrag = act.currentFragment()
                            prevFrag?.view?.startAnimation(anim)
                        }

                        // The floating view is raised last so it stays above the container that
                        // was just brought to the front.
                        act.floatingView?.bringToFront()
                    }
                }
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }

}
