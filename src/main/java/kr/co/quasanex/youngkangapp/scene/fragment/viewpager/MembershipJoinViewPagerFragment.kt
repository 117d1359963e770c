/*
 * Shows one page of the membership-join pager: an icon from resId, with lastView shown only when
 * isLast is set. The creator sets resId, isLast and fragment before onCreateView reads them. Both
 * button handlers store the membership deep link in Common.deepLinkUri and pop the hosting join
 * fragment.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.viewpager

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.databinding.MembershipBinding as MembershipJoinBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.fragment.sign.StartMembershipJoinFragment

class MembershipJoinViewPagerFragment @SuppressLint("ValidFragment") constructor() : Fragment() {

    private lateinit var binding: MembershipJoinBinding
    var resId = 0
    var isLast: Boolean = false
    var fragment: StartMembershipJoinFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MembershipJoinBinding.inflate(inflater).let {
            // Passing this fragment into the binding lets the layout call onMembership and
            // onClose.
            it.fragment = this
            binding = it

            binding.iconView.setImageResource(resId)
            binding.selectedView.isSelected = true
            binding.lastView.isVisible = isLast
            return binding.root
        }
    }

    /**
     * This leaves the membership URI in Common.deepLinkUri for code that reads it after the pop;
     * nothing happens if fragment is null.
     */
    fun onMembership() {
        Common.deepLinkUri = Uri.parse("welaaa://membership")
        fragment?.popFragment()
    }

    /**
     * This does exactly what onMembership does, so closing also leaves the membership deep link
     * set.
     */
    fun onClose() {
        Common.deepLinkUri = Uri.parse("welaaa://membership")
        fragment?.popFragment()
    }

}
