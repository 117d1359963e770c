/*
 * LorreBexAgreementFragment is the agreement screen. It builds a styled label and gives each of
 * its four clickable views an AgreementClickListener. The listeners and AgreementResultHandler
 * work only through this fragment's public binding. They read and change its selected states and
 * row visibility, so the binding must be inflated before any click can happen.
 */
package app.lorrebex

import android.os.Bundle
import android.text.ParcelableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import app.databinding.ButtonRowBinding2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import app.navigation.BaseFragment

internal class LorreBexAgreementFragment : BaseFragment() {
    lateinit var binding: ButtonRowBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.button_row2, container, false)
        setupView(inflater, binding.root)
        return binding.root
    }

    override fun initViews() {
        // applySpan receives the join_noti text, the pass_terms text and two spans: the active
        // colour and an underline.
        binding.labelText.setText(BindingUtils.applySpan(getString(R.string.join_noti), getString(R.string.pass_terms), arrayOf<ParcelableSpan>(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.welaaa_active)), UnderlineSpan())))
        // In order, these are: the whole first row toggles the check, actionButton submits, the
        // label reveals secondRow, and firstImage hides it again.
        binding.firstRow.setOnClickListener(AgreementClickListener(this, 0))
        binding.actionButton.setOnClickListener(AgreementClickListener(this, 1))
        binding.labelText.setOnClickListener(AgreementClickListener(this, 2))
        binding.firstImage.setOnClickListener(AgreementClickListener(this, 3))
    }
}
