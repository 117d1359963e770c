/*
 * Shows one month's total play data by handing the constructor's playTime to a data-bound layout.
 * The binding exists only between onCreateView and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.ScrollProfileBinding as ReadingStatusMonthlyBinding

import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo

class ReadingStatusMonthlyFragment(private val playTime: APIUsageInfo.MonthlyTotalPlayList): Fragment() {

    private var _binding: ReadingStatusMonthlyBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle? ): View? {
        // Inflate the layout for this fragment
        _binding = ReadingStatusMonthlyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the binding to viewLifecycleOwner lets any LiveData in the layout stop updating
        // once this view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.playTime = playTime
    }
}
