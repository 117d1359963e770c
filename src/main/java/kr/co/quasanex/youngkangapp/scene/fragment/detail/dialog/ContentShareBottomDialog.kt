/*
 * Presents a bottom sheet that lets the user share one detail item through KakaoTalk, Instagram,
 * Facebook, the system chooser or the clipboard. onViewCreated logs a share-try analytics event,
 * builds the share text into contentUrl, and wires each panel view to its handler followed by a
 * channel-click event, all using one shared parameter map. Web links come from getWebUrl, keyed on
 * contentType and detailData.id. Facebook and URL copy add an appRedirect flag, Kakao builds a
 * feed template with a web button and an app button, and More sends the preformatted text.
 * contentUrl is assigned before any listener is attached, so More never reads it unset.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog

import com.kakao.sdk.share.ShareClient
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import app.databinding.LinearPanelBinding as ContentShareBinding
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kr.co.quasanex.youngkangapp.R
/**
 * The host fragment supplies the context for the Kakao check and its strings, and is handed to
 * InstaShareManager; detailData and contentType decide every URL, text and analytics value the
 * sheet produces.
 */
class ContentShareBottomDialog(
    private val fragment: WelaaaBaseFragment,
    private val detailData: APIDetailContent.DetailData,
    private val contentType: Common.ContentType
) : WelaaaExpandTabletDialogFragment<ContentShareBinding>(R.layout.bottom_sheet_content_share) {

    /**
     * Share text for the More action, filled in onViewCreated from a string resource chosen by
     * contentType; being lateinit, reading it before that throws.
     */
    private lateinit var contentUrl: String

    /**
     * Height passed to the Kakao feed image, paired with getImageWidth: klass gets 480 by 210,
     * while audiobook and every other type get 225 by 326.
     */
    private fun getImageHeight(): Int {
        return when(contentType) {
            Common.ContentType.audiobook -> 326
            Common.ContentType.klass -> 210
            else -> 326
        }
    }

    private fun getImageWidth(): Int {
        return when(contentType) {
            Common.ContentType.audiobook -> 225
            Common.ContentType.klass -> 480
            else -> 225
        }
    }

    /**
     * Only the audiobook form already carries a query string (audioId=), which is why callers
     * append appRedirect with & for audiobook and ? for the rest. Types without their own branch,
     * such as webNovel, fall back to the ebook path.
     */
    private fun getWebUrl(): String {
        return when(contentType) {
            Common.ContentType.eBook -> "${Common.WEB_URL}ebook/detail/${detailData.id}"
            Common.ContentType.audiobook -> "${Common.WEB_URL}audio/detail?audioId=${detailData.id}"
            Common.ContentType.klass -> "${Common.WEB_URL}video/detail/${detailData.id}"
            else -> "${Common.WEB_URL}ebook/detail/${detailData.id}"
        }
    }

    private fun onClose() {
        dismiss()
    }

    private fun onFacebookShare() {
        // Example: an audiobook with id 42 gives WEB_URL +
        // audio/detail?audioId=42&appRedirect=true, and an eBook gives WEB_URL +
        // ebook/detail/42?appRedirect=true.
        val url = when (contentType) {
            Common.ContentType.audiobook -> getWebUrl() + "&appRedirect=true"
            else -> getWebUrl() + "?appRedirect=true"
        }
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(url))
            .build()

        // Without a current activity the share dialog is not shown and nothing tells the user.
        ActivityManager.shared.currentActivity?.let {
            ShareDialog.show(it, content)
        }
    }

    private fun onInstagramShare() {
        // Checks for the Instagram package through the application context; when it is missing, a
        // snackbar appears on this sheet's root and no share is attempted.
        if (!Utils.checkInstalled(WelaaaApplication.appContext, "com.instagram.android")) {
            WelaaaSnackBar.make(getString(R.string.instagram_not_installed), binding.root.rootView).show()
            return
        }

        // Only the image URL is passed; the web link and title are not part of the Instagram
        // share.
        InstaShareManager(fragment).onShare(detailData.bestUrl)
    }

    private fun onKakaotalkShare() {
        // Returns early with a snackbar when KakaoTalk sharing is unavailable; the click listener
        // still logs the channel event afterwards.
        if(!ShareClient.instance.isKakaoTalkSharingAvailable(fragment.requireContext())) {
            WelaaaSnackBar.make(getString(R.string.kakaotalk_not_installed), binding.root.rootView).show()
            return
        }

        // type and detailId become the app button's execution parameters so the receiving app can
        // open the same item; types without a branch send web.
        val type = when(contentType) {
            Common.ContentType.eBook -> "ebook"
            Common.ContentType.audiobook -> "audio"
            Common.ContentType.klass -> "video"
            else -> "web"
        }

        val params = mapOf("type" to type, "detailId" to "${detailData.id}")

        // The card body and the first button both open the web URL; the second button carries only
        // execution parameters for Android and iOS. The description is the share description
        // string, a newline, then the subtitle.
        val defaultFeed = FeedTemplate(
            content = Content(
                title = detailData.title,
                description = "${context?.getString(R.string.kakao_share_description)}\n${detailData.subtitle}",
                imageUrl = detailData.bestUrl,
                imageWidth = getImageWidth(),
                imageHeight = getImageHeight(),
                link = Link(
                    webUrl = getWebUrl(),
                    mobileWebUrl = getWebUrl()
                )
            ),
            buttons = listOf(
                Button(
                    title = fragment.requireContext().getString(R.string.kakao_button_web),
                    link = Link(
                        webUrl = getWebUrl(),
                        mobileWebUrl = getWebUrl()
                    )
                ),
                Button(
                    title = fragment.requireContext().getString(R.string.kakao_button_app),
                    link = Link(
                        androidExecutionParams = params,
                        iosExecutionParams = params
                    )
                )
            )
        )

        // On success the returned intent is launched from this dialog; when error is set or no
        // result arrives, nothing happens and the failure is not shown.
        ShareClient.instance.shareDefault(fragment.requireContext(), defaultFeed) { linkResult, error ->
            if (error == null && linkResult != null) {
                startActivity(linkResult.intent)
            }
        }
    }

    private fun onMore() {
        // Sends the preformatted contentUrl text, not the bare web link, through the system
        // chooser.
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_TEXT, contentUrl)
        }
        startActivity(Intent.createChooser(sharingIntent, "공유하기"))
    }

    private fun onUrlCopy() {
        // Same appRedirect rule as onFacebookShare, so a copied link matches the Facebook one.
        val url = when (contentType) {
            Common.ContentType.audiobook -> getWebUrl() + "&appRedirect=true"
            else -> getWebUrl() + "?appRedirect=true"
        }

        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("content_share", url)
        clipboard.setPrimaryClip(clip)
        // Snackbar only on API 32 and below, since newer Android versions show their own clipboard
        // confirmation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            WelaaaSnackBar.make(R.string.url_copied).show()
        }
        // Unlike the other channels, copying closes the sheet right away.
        dismiss()
    }

    /**
     * Tablets get a fixed 480dp width converted to pixels; phones stretch to the parent width.
     */
    override fun width(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One mutable map is shared by every listener below: each click overwrites channel and
        // logs the same map, so the try event has no channel and later events carry only the
        // latest one. con_class is 2 when cid contains b and 1 otherwise, including a null cid.
        val trackingParams = mutableMapOf(
            "content_id" to detailData.id,
            "content_code" to detailData.cid,
            "title" to detailData.title,
            "con_class" to if(detailData.cid?.contains("b") == true) 2 else 1,
        )

        val eventName = when (contentType) {
            Common.ContentType.eBook -> "Detail_e_share_try_click"
            else -> "Detail_share_try_click"
        }

        trackingParams["content_type"] = contentType.name
        // The try event fires each time the view is created, before any channel is chosen.
        TrackingLogic.logAnalyticsLogEvent(eventName, trackingParams, true)

        // The when has no else, so it must cover every ContentType; adding a type requires a
        // branch here. webNovel shares the audio text. Each format receives title, teacher name
        // (possibly null), copy and id.
        contentUrl = when(contentType) {
            Common.ContentType.eBook -> {
                getString(R.string.share_text_ebook, detailData.title, detailData.teacher?.name, detailData.copy, "${detailData.id}")
            }
            Common.ContentType.audiobook, Common.ContentType.webNovel -> {
                getString(R.string.share_text_audio, detailData.title, detailData.teacher?.name, detailData.copy, "${detailData.id}")
            }
            Common.ContentType.klass -> {
                getString(R.string.share_text_video, detailData.title, detailData.teacher?.name, detailData.copy, "${detailData.id}")
            }
        }

        // Each listener runs the share action first and logs the channel event after, whether or
        // not the action returned early.
        binding.linearLayoutKakaotalk.setOnClickListener {
            onKakaotalkShare()

            val eventNameKakao = when (contentType) {
                Common.ContentType.eBook -> "Detail_e_share_channel_click"
                else -> "Detail_share_channel_click"
            }
            trackingParams["channel"] = "kakaotalk"
            TrackingLogic.logAnalyticsLogEvent(eventNameKakao, trackingParams)
        }

        // setOneClickListener is an extension from BindingUtils, in scope only inside this with
        // block; Instagram is the only channel wired through it.
        with(BindingUtils) {
            binding.linearLayoutInstagram.setOneClickListener {
                onInstagramShare()

                val eventNameKakao = when (contentType) {
                    Common.ContentType.eBook -> "Detail_e_share_channel_click"
                    else -> "Detail_share_channel_click"
                }
                trackingParams["channel"] = "instagram"
                TrackingLogic.logAnalyticsLogEvent(eventNameKakao, trackingParams)
            }
        }

        binding.linearLayoutFacebook.setOnClickListener {
            onFacebookShare()

            val eventNameKakao = when (contentType) {
                Common.ContentType.eBook -> "Detail_e_share_channel_click"
                else -> "Detail_share_channel_click"
            }
            trackingParams["channel"] = "facebook"
            TrackingLogic.logAnalyticsLogEvent(eventNameKakao, trackingParams)
        }

        binding.linearLayoutMore.setOnClickListener {
            onMore()

            val eventNameKakao = when (contentType) {
                Common.ContentType.eBook -> "Detail_e_share_channel_click"
                else -> "Detail_share_channel_click"
            }
            trackingParams["channel"] = "더보기"
            TrackingLogic.logAnalyticsLogEvent(eventNameKakao, trackingParams)
        }

        // The icon only closes the sheet and logs nothing.
        binding.icon.setOnClickListener {
            onClose()
        }

        binding.linearLayoutUrlCopy.setOnClickListener {
            onUrlCopy()

            val eventNameKakao = when (contentType) {
                Common.ContentType.eBook -> "Detail_e_share_channel_click"
                else -> "Detail_share_channel_click"
            }
            trackingParams["channel"] = "url"
            TrackingLogic.logAnalyticsLogEvent(eventNameKakao, trackingParams)
        }
    }
}
