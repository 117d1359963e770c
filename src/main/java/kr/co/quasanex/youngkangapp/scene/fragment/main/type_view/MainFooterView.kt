/*
 * Draws the main screen's footer: a call button, an expandable info block, and links to privacy,
 * partnership contact and terms pages. The layout's data-binding handler is this view, so taps in
 * the layout call the public on*Click methods. The link methods push a WebViewFragment onto the
 * hosting WelaaaBaseActivity. The phone call goes out as a dial intent through activity. Bottom
 * padding depends on the membership flag read once at construction.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.SupportSectionBinding as MainFooterBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.R
@SuppressLint("ViewConstructor")
class MainFooterView(context: Context, contentType: Common.ContentType, var activity: FragmentActivity?) :
    MainTypeBaseView(context, contentType = contentType, mainType = MainType.TYPE_FOOTER){

    val binding: MainFooterBinding = MainFooterBinding.inflate(LayoutInflater.from(context))

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        addView(binding.root)

        // Lets layout bindings reach the on*Click methods below.
        binding.handler = this

        setContentType(contentType)

        // 멤버십 회원은 하단 padding 36
        // 아닌 회원은 하단 padding 92
        val bottomPadding = if(Common.isMembership) {
            36f
        } else{
            92f
        }
       // 20dp on left and right; for example, members get a 36dp bottom gap and everyone else
       // 92dp, each converted to pixels and cut down to an int.
       binding.root.setPadding(DPIUtil.shared.dp2px(20f).toInt(),0,DPIUtil.shared.dp2px(20f).toInt(),DPIUtil.shared.dp2px(bottomPadding).toInt())

        val accessTitle = context.getString(R.string.footer_info_accessibility)
        // Marks the info row for accessibility with the footer title string.
        AccessibilityHelper.initAccessibilityTypeButton(binding.linearLayoutInfo,accessTitle)
    }

    fun onCallClick(){
        // ACTION_DIAL only fills in the number in the dialer; with no activity nothing starts.
        val intent= Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:0212345678")
        }
        activity?.startActivity(intent)
    }

    /**
     * Starts hidden; each tap flips it, so the first tap shows layoutMore with the opened
     * background and the next tap hides it again.
     */
    private var isMoreShowing = false
    fun onMoreClick() {
        isMoreShowing = !isMoreShowing
        binding.layoutMore.visibility = if (isMoreShowing) View.VISIBLE else View.GONE
        binding.buttonMore.setBackgroundResource(
            if (isMoreShowing) R.drawable.bg_more_opened
            else R.drawable.bg_more_closed
        )

    }

    fun onPrivacyClick() {
        (activity as WelaaaBaseActivity).pushFragment(
            WebViewFragment().apply {
                setOriginUrl(Common.PRIVACY_URL)
                setTitle(this@MainFooterView.context.getString(R.string.privacy_policy))
            }
        )
    }

    fun onRelationshipClick() {
        (activity as WelaaaBaseActivity).pushFragment(
            WebViewFragment().apply {
                // The path is appended straight onto WEB_URL, and unlike the other pages no title
                // is set.
                setOriginUrl(Common.WEB_URL + "cs/contact")
            }
        )
    }

    fun onTermsClick() {
        (activity as WelaaaBaseActivity).pushFragment(
            WebViewFragment().apply {
                setOriginUrl(Common.TOTAL_TERMS_URL)
                setTitle(this@MainFooterView.context.getString(R.string.terms_of_service))
            }
        )
    }
}
