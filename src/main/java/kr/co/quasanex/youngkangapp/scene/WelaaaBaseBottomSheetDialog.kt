/*
 * A base for bottom sheet dialogs that inflates a data-binding layout from resId. When the dialog
 * is shown, it finds the sheet view, applies the subclass height and drag setting, and opens the
 * sheet expanded. Back presses and drags both end in the hidden state, which calls dismiss. A blur
 * can be put on an outside view through addBlur. Both dismiss paths call removeBlur, so the blur
 * is cleared however the sheet closes. The binding can only be used between onCreateView and
 * onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import playback.PlaybackController as PlaybackManager

@Suppress("UNCHECKED_CAST")
abstract class WelaaaBaseBottomSheetDialog<T : ViewDataBinding> constructor(private val resId: Int) : BottomSheetDialogFragment() {
    /**
     * Stays null until the show listener finds the design_bottom_sheet view, so every use goes
     * through a safe call.
     */
    var behaviour: BottomSheetBehavior<View>? = null
        private set
    protected var mContext: Context? = null
        private set

    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only set
     * between them.
     */
    protected val binding: T get() = _binding!!

    /**
     * Applied to the sheet's layout params on show; WRAP_CONTENT by default, and subclasses may
     * return MATCH_PARENT or a pixel size.
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                behaviour = BottomSheetBehavior.from<View>(it)

                // Back press only hides the sheet; the hidden state then reaches dismiss through
                // the callback below, so blur removal takes one path. The callback is tied to this
                // fragment's lifecycle.
                bottomSheetDialog.onBackPressedDispatcher.addCallback(this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            behaviour?.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    })

                behaviour?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // 보텀시트가 열려있지 않을때 드래그 되어서 닫힐때 블러 지우기
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // dismiss is overridden below to clear the blur first.
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
                // BottomSheet 전체 확대
                val params = it.layoutParams
                params.height = getHeight()
                it.layoutParams = params
                // Reads the height the view has right now; the new layout params only take effect
                // on the next layout pass.
                behaviour?.peekHeight = it.height
                behaviour?.isDraggable = isDraggable()
                // 시작 높이를 확장된 상태로 변경
                behaviour?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, resId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected fun bind(block: T.() -> Unit) {
        // Runs block with the binding as receiver, so subclasses can write bind { title.text = ...
        // }.
        block.invoke(binding)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun dismiss() {
        // removeBlur is called here and in onDismiss; it nulls blurView, so the second call does
        // nothing.
        removeBlur()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Covers closes that do not go through dismiss, such as a tap outside the sheet.
        removeBlur()
        super.onDismiss(dialog)
    }

    abstract fun isDraggable(): Boolean

    protected var blurView: View? = null
        private set

    /**
     * Returns this so a caller can chain, e.g. sheet.addBlur(root).show(...).
     */
    open fun addBlur(view: View): WelaaaBaseBottomSheetDialog<T> {
        // The blur needs API 31 (S) and is skipped for klass content. removeBlur clears a saved
        // blur whatever the content is by then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PlaybackManager.instance.getContentType() != Common.ContentType.klass) {
            blurView = view
            view.setRenderEffect(RenderEffect.createBlurEffect(60f, 60f, Shader.TileMode.MIRROR))
        }
        return this
    }

    open fun removeBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Clears the effect and drops the reference, so the view is not held after the sheet
            // closes.
            blurView?.setRenderEffect(null)
            blurView = null
        }
    }
}
