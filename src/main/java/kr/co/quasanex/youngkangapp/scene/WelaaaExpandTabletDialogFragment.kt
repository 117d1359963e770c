/*
 * Provides a base dialog fragment that inflates a data-binding layout and shows it as a plain
 * Dialog on tablets or as a fully expanded bottom sheet otherwise. Subclasses pass the layout
 * resource; onCreateView fills _binding, which binding and bind expose until onDestroyView clears
 * it. The tablet check picks the theme, the dialog type and, in onResume, whether the window is
 * sized from width() and height(). Showing and dismissing notify the current activity when it is a
 * WelaaaBaseActivity.
 */
package kr.co.quasanex.youngkangapp.scene

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.R
abstract class WelaaaExpandTabletDialogFragment<T : ViewDataBinding>(
    private val resId: Int
) : AppCompatDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: T? = null

    /**
     * On show, the peek height is set to the sheet's measured height and the state to expanded, so
     * the sheet opens at full content height instead of peeking.
     */
    private fun setupBottomSheetDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.peekHeight = sheet.height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isFitToContents = true
            }
        }
        // Registered with this fragment as lifecycle owner, so back presses on the sheet reach
        // handleBackPressed only while the fragment is started.
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
        return dialog
    }

    private fun setupDialog(): Dialog {
        val dialog = Dialog(requireContext(), theme)
        return dialog
    }

    /**
     * Runs block with the binding as both receiver and argument; it does nothing when no view
     * exists.
     */
    fun bind(block: T.(binding: T) -> Unit) {
        _binding?.apply {
            block(this)
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Read only on tablets, in onResume, to size the dialog window.
     */
    open fun width() = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun height() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Also passed to both dialog constructors, so phones get the bottomSheetDialog style.
     */
    override fun getTheme(): Int =
        when(Common.isTablet(requireContext())) {
            true -> super.getTheme()
            false -> R.style.bottomSheetDialog
        }

    open fun handleBackPressed() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        when(Common.isTablet(requireContext())) {
            true -> setupDialog()
            false -> setupBottomSheetDialog()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, resId, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.onDismissBottomDialog()
        super.onDismiss(dialog)
    }

    /**
     * On phones the window is left as the bottom sheet laid it out.
     */
    override fun onResume() {
        super.onResume()
        Common.isTablet(requireContext()).also {
            when (it) {
                true -> {
                    dialog?.window?.setLayout(
                            width(),
                            height(),
                    )
                    dialog?.window?.decorView?.setBackgroundResource(R.drawable.dialogBackground)
                }
                false -> {
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Copies the host activity's navigation bar color so the dialog window matches it.
        dialog?.window?.let { window ->
            activity?.window?.let {
                window.navigationBarColor = it.navigationBarColor
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    protected fun setBehavior(block: BottomSheetBehavior<*>.(behavior: BottomSheetBehavior<*>) -> Unit) {
        // Returns without calling block on tablets, where the dialog is a plain Dialog.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        block(behavior, behavior)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.onShowBottomDialog()
    }
}
