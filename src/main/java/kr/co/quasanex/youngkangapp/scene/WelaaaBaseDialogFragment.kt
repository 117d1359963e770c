/*
 * A base for centred dialog fragments that inflates a data-binding layout from layoutId. The
 * window background comes from dialogBackground, and the window size comes from width and height.
 * If the layout holds a HeaderView with id header_view, that header sends its back and logo clicks
 * to this fragment. Both handlers do nothing unless a subclass overrides them.
 */
package kr.co.quasanex.youngkangapp.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.HeaderView

abstract class WelaaaBaseDialogFragment<VB : ViewDataBinding>(private val layoutId: Int) : DialogFragment(), HeaderView.OnBackClickListener {
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; throws outside that span.
     */
    val binding: VB get() = _binding!!

    protected var headerView: HeaderView? = null
        private set

    abstract fun width(): Int
    open fun height() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        val view = binding.root

        // Safe calls skip this step when the fragment has no dialog or window.
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), dialogBackground()))

        return view
    }

    override fun onResume() {
        super.onResume()
        // The DialogFragment shows its dialog in onStart, so this sizes the shown window; width
        // has no default and each subclass must give one.
        dialog?.window?.setLayout(width(), height())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setHeaderView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setHeaderView() {
        // Null when the layout has no header_view, and headerView then stays null.
        val header = binding.root.findViewById<HeaderView>(R.id.header_view)
        header?.setBackListener(this)
        headerView = header
    }

    override fun onBackClick() {
    }

    override fun onLogoClick() {
    }

    protected fun bind(block: VB.(binding: VB) -> Unit) {
        // Passes the binding both as receiver and as argument, so a block can use either form.
        block.invoke(binding, binding)
    }

    open fun dialogBackground() = R.drawable.dialog_background
}
