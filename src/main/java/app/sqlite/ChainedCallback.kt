package app.sqlite

import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.a_2
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.R
import account.LoginViewModel
import mypage.MyPageFragment
import scene.BaseActivity
import app.navigation.BaseFragment
import section.SectionEntryFragment

/**
 * One object serves many callback roles. `type` selects the role and `target` holds the object
 * that role acts on. Each override casts `target` to the type it needs, so a `type` and `target`
 * that don't match throw ClassCastException only when the callback runs.
 */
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
        // Type 2 runs the action if one is set. Type 8 opens the section stack. Every other type
        // sends a cancellation-resume request.
        when (type) {
            8 -> {
                val backStackPair = listOf<BaseFragment>(
                    MyPageFragment(),
                    LoginViewModel()
                )

                val entry = target as SectionEntryFragment
                if (entry.activity is BaseActivity) {
                    // The entry view is disabled first; the early return below does not re-enable
                    // it.
                    entry.entryView?.isClickable = false

                    val act = entry.activity as BaseActivity
                    val dialog = act.loadingDialog
                    // Nothing is opened while the loading dialog is showing.
                    if (dialog != null && dialog.isShowing) {
                        return
                    }

                    act.prepareSectionStack()

                    val sectionStack: View? = act.findViewById<View>(R.id.section_fragment_stack)
                    if (sectionStack != null) {
                        sectionStack.bringToFront()

                        val ft = a_2(act.supportFragmentManager)
                        ft.e(2130772010, 2130772004)

                        for (entryName in backStackPair) {
                            // Each fragment goes in with its class name as the tag, in list order.
                            ft.c(R.id.section_fragment_stack, entryName, entryName.javaClass.name, 1)
                        }

                        ft.i(true, true)

                        // The previous top fragment plays the animation resource passed second to
                        // `ft.e`.
                        if (act.getTopFragment() != null) {
                            val anim =
                                AnimationUtils.loadAnimation(act.baseContext, 2130772004)
                            val prevFrag = act.getTopFragment()
                            prevFrag?.view?.startAnimation(anim)
                        }

                        // Brought to front after the stack so the floating view stays above it.
                        act.floatingView?.bringToFront()
                    }
                }
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }

}
