/*
 * Drives view changes from animation callbacks for four kinds of owner picked by type, casting the
 * untyped target to the class each type expects. Types 0 and 1 hide a tooltip or colour bar when
 * the animation ends, and type 2 switches the settings dialog to its settings panel when it
 * starts. Any other type keeps MainTabFragment's pending-animation flag true while the animation
 * runs.
 */
package app.epub.viewer

import android.animation.Animator
import android.view.View
import app.databinding.EpubViewerBinding2 as ViewerLayoutBinding
import app.databinding.SettingsBinding5 as ViewerSettingDialogBinding
import app.viewer.PdfViewerFragment
import app.viewer2.ViewerSettingsDialog
import app.home2.MainTabFragment

/**
 * A target whose class does not match the type throws ClassCastException at the first callback
 * that casts it.
 */
class ViewerAnimatorListener(private val target:Any, private val type:Int):Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

        when (type) {
            0, 1->{

            }
            2->{ // ViewerSettingsDialog

                (target as ViewerSettingsDialog).apply {
                    // The panel switch is held in a lambda on the binding and applied only if the
                    // dialog's binding is not null.
                    val style: (ViewerSettingDialogBinding.() -> Unit) = {
                        ConstraintLayoutSettings.visibility = View.VISIBLE
                        ConstraintLayoutSelect.visibility = View.GONE
                    }
                    binding?.apply(style)
                }

            }
            else->{
                (target as MainTabFragment).hasPendingAnimation = true
            }
        }


    }


    override fun onAnimationCancel(animator: Animator) {

        when (type) {
            0, 1->{

            }
            2->{

            }
            else->{
                (target as MainTabFragment).hasPendingAnimation = false
            }
        }

    }


    override fun onAnimationRepeat(animator: Animator) {

        when (type) {
            0, 1->{

            }
            2->{

            }
            else->{

            }
        }

    }


    override fun onAnimationEnd(animator: Animator) {

        when (type) {
            0->{ // EpubViewerFragment

                (target as ViewerLayoutBinding).apply {
                    linearLayoutSameTooltip.visibility = View.GONE
                }
            }
            1->{ // Pdfviewerfragment

                (target as PdfViewerFragment).binding?.apply {
                    // colorBar is nullable, so a layout without it is left alone.
                    this.colorBar?.visibility = View.GONE
                }
            }
            2->{

            }
            else->{
                (target as MainTabFragment).hasPendingAnimation = false
            }
        }

    }


    private fun skipAnimationA(animator: Animator) {}

    private fun skipAnimationB(animator: Animator) {}

    private fun skipAnimationC(animator: Animator) {}

    private fun skipAnimationD(animator: Animator) {}

    private fun skipAnimationE(animator: Animator) {}

    private fun skipAnimationF(animator: Animator) {}

    private fun skipAnimationG(animator: Animator) {}

    private fun skipAnimationH(animator: Animator) {}

    private fun skipAnimationI(animator: Animator) {}
}
