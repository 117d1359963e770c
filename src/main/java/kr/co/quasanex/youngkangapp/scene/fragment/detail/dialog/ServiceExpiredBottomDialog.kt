/*
 * Shows a service-expired bottom sheet for a given content type and closes it when its image is
 * tapped. The width is 480dp in pixels on tablets and the parent width on phones. contentType only
 * decides whether textView is shown: eBook hides it with GONE, so it takes no layout space, while
 * every other type shows it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.SimpleItemBinding3 as ServiceExpiredBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.R
class ServiceExpiredBottomDialog(private val contentType: Common.ContentType) : WelaaaExpandTabletDialogFragment<ServiceExpiredBinding>(R.layout.bottom_sheet_service_expired) {
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textView.visibility = if (contentType == Common.ContentType.eBook) View.GONE else View.VISIBLE

        binding.imageView.setOnClickListener {
            dismiss()
        }
    }
}
