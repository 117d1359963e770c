/*
 * A bottom-sheet dialog base that inflates a data-binding layout and can blur a view behind it.
 * The binding lives from onCreateView until onDestroyView. A blur set by applyBlurEffect remembers
 * its view in blurredView so that removeBlurEffect can clear that same view. Both dismiss paths
 * clear the blur first.
 */
package app.navigation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.profile2.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.common.Common
import playback.PlaybackController

abstract class BlurBottomSheetDialog(val layoutId: Int) : BottomSheetDialogFragment() {
    var binding: ViewDataBinding? = null

    abstract fun isFullWidth(): Boolean
    open fun dialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    var blurredView: View? = null

    /**
     * Final, so subclasses cannot change the dialog theme.
     */
    final override fun getTheme(): Int {
        return 2131951852
    }

    var attachedContext: Context? = null
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Installs the show listener on the dialog built by BottomSheetDialogFragment before
        // returning it.
        dialog.setOnShowListener(BottomSheetShowListener(this, 2))
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion relies on onCreateView having just set binding.
        binding!!.lifecycleOwner = viewLifecycleOwner
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    var behavior: BottomSheetBehavior<*>? = null

    fun applyBlurEffect(view: View) {
        // setRenderEffect exists only from API 31, so older devices get no blur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return // Android 12 (API 31) 이상만 적용
        }

        // The blur is skipped for klass content, and removeBlurEffect skips for it only when no blur is saved.
        if (PlaybackController.instance.getContentType() == Common.ContentType.klass) {
            return
        }

        // A later apply replaces the remembered view, and only the newest view is cleared.
        blurredView = view  // clear 처리시 사용
        view.setRenderEffect(BlurEffects.createBlurEffect())
    }

    fun removeBlurEffect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        // removeBlurEffect can run twice on a dismiss, once from dismiss and once from onDismiss.
        // The second run finds blurredView already null and does nothing visible.
        if (blurredView == null && PlaybackController.instance.getContentType() == Common.ContentType.klass) {
            return
        }

        blurredView?.let { BlurEffects.clearRenderEffect(it) }
        blurredView = null
    }

    override fun dismiss() {
        removeBlurEffect()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        removeBlurEffect()
        super.onDismiss(dialog)
    }
}
