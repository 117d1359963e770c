/*
 * Runs the migration progress screen. setContent hides the mini player, registers the LiveData
 * observers, calls viewModel.migrate() and wires the two buttons. totalCount resets the counters,
 * and each progressCount update recomputes the percent, the counts and the remaining-time estimate
 * at 800 ms per item. isSuccess switches the screen to its finished state and marks the action
 * button selected, which is what lets that button move on. Detaching the fragment or tapping
 * secondValueView stops WelmelixMigrationService.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.CircleProgressBinding3 as FragmentPallyconMigrationBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.viewModel.migration.WelmelixMigrationService
import kr.co.quasanex.youngkangapp.scene.viewModel.migration.WelmelixMigrationViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * Description : 팔리콘 마이그레이션 진행 fragment
 **/
class WelmelixMigrationFragment : WelaaaBaseFragment() {
    private var binding: FragmentPallyconMigrationBinding? = null
    /**
     * The custom factory builds the view model around TotalLocalUseCase, because the view model
     * takes a constructor argument.
     */
    private val viewModel: WelmelixMigrationViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return WelmelixMigrationViewModel(TotalLocalUseCase) as T
            }
        }
    }

    private fun observe() {
        // Returns without observing anything if the view binding is already gone.
        val binding = binding ?: return

        viewModel.totalCount.observe(viewLifecycleOwner) {
            binding.progressBar.progress = 0f
            binding.firstValueView.text = "0"
            binding.sixthValueView.text = " / " + Utils.formatNumberComma(it)
            // 항목당 800ms 기준 예상 남은 시간
            val remainMs = it * 800
            binding.fifthValueView.text = Utils.milliSecondToMinuteSecondHangul(remainMs)
        }

        viewModel.progressCount.observe(viewLifecycleOwner) {
            val totalCount = viewModel.totalCount.value ?: 0
            // Example: 30 of 120 done gives (30 / 120) × 100 = 25%. A count of zero shows 0%
            // without dividing.
            val percent = if (it == 0) 0f else (it / totalCount.toFloat()) * 100f
            binding.thirdValueView.text = "${percent.toInt()}%"
            binding.firstValueView.text = Utils.formatNumberComma(it)
            binding.sixthValueView.text = " / " + Utils.formatNumberComma(totalCount)
            val remainMs = (totalCount - it) * 800
            binding.fifthValueView.text = Utils.milliSecondToMinuteSecondHangul(remainMs)
            // The bar takes a fraction from 0 to 1, not a percent.
            binding.progressBar.progress = percent / 100f
        }

        viewModel.isSuccess.observe(viewLifecycleOwner) {
            // The selected state acts as the enabled flag, and the click handler below checks it.
            binding.buttonAction.isSelected = it
            if (it) {
                binding.buttonAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.buttonTextEnabled))
                binding.titleView.text = getString(R.string.migrationSuccessTitle)
                binding.fourthValueView.text = getString(R.string.migrationSuccessMessage)
                // On success the item list and the cancel control are hidden, leaving only the
                // success message and the action button.
                binding.itemContainer.visibility = View.INVISIBLE
                binding.secondValueView.visibility = View.GONE
            } else {
                binding.buttonAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.buttonTextDisabled))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPallyconMigrationBinding.inflate(inflater)
        // The root is also handed to the base fragment's setContentView.
        binding?.root?.let { super.setContentView(inflater, it) }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Stops the service while the context is still attached, before the base detach runs.
        WelmelixMigrationService.stop(context)
        super.onDetach()
    }

    override fun setContent() {
        getBaseActivity()?.isShowMiniPlayer(false)
        observe()
        viewModel.migrate()

        binding?.buttonAction?.let { view ->
            with(BindingUtils) {
                view.setOneClickListener {
                    // Navigation happens only after isSuccess has marked the button selected;
                    // earlier taps do nothing.
                    if ((it as View).isSelected) {
                        (activity as? MainActivity)?.move()
                    }
                }
            }
        }

        binding?.secondValueView?.let { view ->
            with(BindingUtils) {
                view.setOneClickListener {
                    // Cancelling stops the migration service before closing the activity.
                    WelmelixMigrationService.stop(context)
                    activity?.finish()
                }
            }
        }
    }
}
