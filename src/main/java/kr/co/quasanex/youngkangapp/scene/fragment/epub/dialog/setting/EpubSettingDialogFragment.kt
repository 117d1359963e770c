/*
 * Shows the EPUB viewer settings as a dialog with two tabbed pages in a ViewPager2, plus a close
 * button and a reset button. onViewCreated sets up the pager first, then attaches tab labels from
 * tabNames by position, then wires close and reset. Reset writes a rebuilt setting into the
 * EpubSettingManager singleton and then tells the activity-scoped EpubViewerViewModel. Volume and
 * back keys pressed while the dialog is open go to the optional listener, and every other key is
 * consumed. On dismissal, the constructor callback runs after the base handling.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabLayoutBinding as EpubSettingDialogBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubSettingViewAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubAlignSettingFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubLookSettingFragment
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.R
class EpubSettingDialogFragment(
    private val onKeyDownListener: OnKeyDownListener? = null,
    private val onDismiss: () -> Unit = {}
    ) : WelaaaExpandTabletDialogFragment<EpubSettingDialogBinding>(R.layout.bottom_sheet_epub_settings) {
    // Scoped to the activity, so the viewer and other fragments of the same activity share this
    // instance.
    private val epubViewerViewModel: EpubViewerViewModel by activityViewModels()

    // Order must match the pager pages: index 0 labels EpubLookSettingFragment and index 1 labels
    // EpubAlignSettingFragment. A pager with more pages than names would throw
    // IndexOutOfBoundsException in the mediator lambda.
    private val tabNames by lazy { listOf("보기", "정렬") }

    private fun bindNavigationClose() {
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    private fun bindReset() {
        //이전 값을 저장
        val prevValue = Settings.System.getInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        binding.resetButton.contentDescription = "${getString(R.string.resetDescription)}${", "}${getString(R.string.resetDescriptionSuffix)}"

        // The theme is captured at bind time, so the reset dialog uses the mode that was current
        // when the sheet opened.
        val isDarkMode = context?.isDarkMode() ?: false

        binding.resetButton.setOnClickListener {
            TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
                mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                title = getString(R.string.resetDialogTitle),
                message = getString(R.string.resetDialogMessage),
                okTitle = getString(R.string.resetDialogConfirm),
                cancelTitle = getString(R.string.resetDialogCancel),
                listener = object : TotalDialogUtil.DialogClickListener {
                    override fun okClick() {
                        EpubSettingManager.getInstance().apply {
                            // The page-turn method and touch values are taken from this snapshot.
                            // Every other CssSetting field falls back to its constructor default.
                            val beforeSelectedCssSetting = cssSetting.value.copy()
                            //넘김 방식과 터치 설정만 유지하고 나머지는 기본값으로
                            val resetCssSetting = CssSetting(
                                method = beforeSelectedCssSetting.method,
                                touch = beforeSelectedCssSetting.touch
                            )
                            // Brightness is rebuilt using the system value captured in bindReset
                            // rather than a fresh reading.
                            setSetting(setting.copy(
                                cssSetting = resetCssSetting,
                                brightness = ViewerBrightness(false, 255, prevValue)
                            ))
                        }
                        // Runs after the manager update, so observers of the reset already see the
                        // new setting.
                        epubViewerViewModel.setReset()
                    }
                    override fun cancelClick() { }
                }
            ).show(true)
        }
    }

    private fun bindTabLayout() {
        // Must follow bindViewPager2, because attach throws IllegalStateException when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
    }

    private fun bindViewPager2() {
        val viewPager: ViewPager2 = binding.viewPager
        val pagerAdapter = EpubSettingViewAdapter(this, listOf(EpubLookSettingFragment(), EpubAlignSettingFragment())
        )
        viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { dialogInterface, key, keyEvent ->
            when {
                // On ACTION_UP the key is forwarded and the listener's result is returned, or
                // false if there is no listener. On other actions it returns true only when a
                // listener exists, so the system volume change is suppressed exactly when the
                // viewer handles the key.
                keyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_UP -> {
                    if (keyEvent.action == KeyEvent.ACTION_UP) onKeyDownListener?.onKeyDown(key, keyEvent) ?: false //볼륨 이벤트 전달
                    else onKeyDownListener != null
                }
                // Without a listener this returns false, which leaves the dialog's default back
                // handling in place. Keys in the branch below are swallowed.
                keyEvent.keyCode == KeyEvent.KEYCODE_BACK -> onKeyDownListener?.onKeyDown(key, keyEvent) ?: false //뒤로가기 이벤트 전달
                else -> true
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the light dim is restored after the app returns from the
        // background.
        dialog?.window?.setDimAmount(0.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewPager2()
        bindTabLayout()
        bindNavigationClose()
        bindReset()
        setBehavior {
            isDraggable = false
        }
    }

    // Tablets get a fixed 480dp width converted to pixels, while phones span the full width.
    override fun width(): Int =
        if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    override fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
