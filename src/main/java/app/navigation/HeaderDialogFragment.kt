/*
 * A dialog base that inflates a layout and wires an optional header. The window background is set
 * at inflation, and the window size is reapplied on every resume from the subclass's width and
 * height.
 */
package app.navigation

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.HeaderView

/**
 * 지정된 레이아웃 + HeaderView를 포함하는 DialogFragment Base 클래스
 *
 * - onCreateView에서 layoutId 기반 DataBinding 초기화
 * - HeaderView.OnBackClickListener 자동 구현
 * - onViewCreated에서 lifecycleOwner 설정 및 HeaderView setup 처리
 */
abstract class HeaderDialogFragment(val layoutId: Int) : DialogFragment(), HeaderView.OnBackClickListener {
    /**
     * The binding is null before onCreateView and after onDestroyView.
     */
    var binding: ViewDataBinding? = null

    /**
     * Stays null when the layout has no R.id.headerView, and then no back listener is set.
     */
    var header: HeaderView? = null

    /** Runs [block] on the binding as its layout's binding class [B]. */
    inline fun <reified B : ViewDataBinding> on(block: B.() -> Unit) {
        (binding as B).block()
    }

    /** 각 fragment에서 필요시 backgroundRes를 재정의 */
    open fun getBackgroundRes(): Int = 2131100086

    abstract fun getWindowWidth(): Int

    open fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // The background is skipped when dialog is null.
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), getBackgroundRes())
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        header = binding!!.root.findViewById<HeaderView>(R.id.headerView)?.apply {
            setBackListener(this@HeaderDialogFragment)
        }
    }

    final override fun onResume() {
        super.onResume()
        // Reapplying the size on each resume restores it after the dialog returns to the
        // foreground.
        dialog?.window?.setLayout(getWindowWidth(), getWindowHeight())
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** HeaderView.OnBackClickListener 기본 구현 */
    override fun onBackClick() {
    }

    /**
     * Final and empty, so logo taps are always ignored.
     */
    final override fun onLogoClick() {
    }
}
