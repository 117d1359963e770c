/*
 * Base for data-bound dialogs that open as a plain Dialog on tablets and as a bottom sheet on
 * phones. onCreateView inflates layoutId into the binding, onViewCreated ties it to the view
 * lifecycle, and onDestroyView clears it, so binding is only usable between those calls. getTheme
 * and onCreateDialog both branch on Common.isTablet, and on tablets onResume then sizes the window
 * from getDialogWidth and getHeightParam. show and onDismiss notify the current activity when it
 * is a FragmentStackActivity.
 */
package app.navigation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.detail3.BottomSheetShowListener
import app.profile2.BackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common

abstract class BaseDialogFragment<T : ViewDataBinding?>(val layoutId: Int) : AppCompatDialogFragment() {
    private var _binding: T? = null
    // null once the view is gone (onDestroyView), as the subclasses' late `binding?.` reads expect
    @Suppress("UNCHECKED_CAST")
    var binding: T
        get() = _binding as T
        set(value) { _binding = value }

    /** Runs [block] on the binding as its layout's binding class [B]. */
    inline fun <reified B : ViewDataBinding> on(block: B.() -> Unit) {
        (binding as B).block()
    }

    /**
     * The window width on tablets; phones keep the bottom sheet's own width.
     */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * On phones a back-press callback is also registered with this fragment as its lifecycle
     * owner, so the dispatcher drops the callback once the fragment is destroyed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (Common.isTablet(requireContext())) Dialog(requireContext(), theme) else {
            val dialog = BottomSheetDialog(requireContext(), theme)
            dialog.setOnShowListener(BottomSheetShowListener(1))
            val callback = BackPressedCallback(this, 3)
            dialog.onBackPressedDispatcher.addCallback(this, callback)
            dialog
        }

    /**
     * onCreateDialog passes this value to either dialog type, so phones always get the app's
     * bottom sheet theme.
     */
    override fun getTheme(): Int =
        if (Common.isTablet(requireContext())) super.getTheme() else R.style.appBottomSheetDialogTheme

    open fun getHeightParam(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The current stack activity is told that navigation can continue before the base class
     * finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        ((ActivityManager.shared.currentActivity) as? FragmentStackActivity)?.onNavigationReady()
        super.onDismiss(dialog)
    }

    /**
     * Final, so every dialog calls onDeepLinkReady right after the show transaction is handed to
     * the manager.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        ((ActivityManager.shared.currentActivity) as? FragmentStackActivity)?.onDeepLinkReady()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment adds the root to its window itself.
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (Common.isTablet(requireContext())) {
            // This runs in onResume, once the window exists. A subclass returning 600 from
            // getDialogWidth gets a window 600 px wide, with the height from getHeightParam.
            dialog?.window?.setLayout(getDialogWidth(), getHeightParam())
            dialog?.window?.decorView?.setBackgroundResource(R.drawable.dialog_rounded_background)
        }
    }

    override fun onStart() {
        super.onStart()
        // match the activity's navigation bar color
        val navigationDialog = dialog?.window
        // If the activity or its window is null, the return leaves the dialog's own navigation bar
        // color in place.
        navigationDialog?.setNavigationBarColor(activity?.window?.navigationBarColor ?: return)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets LiveData expressions in the layout follow the view lifecycle, so they stop
        // updating after onDestroyView.
        binding!!.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
