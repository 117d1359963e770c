/*
 * Handles one share channel per instance, chosen by mode. Mode 0 builds a KakaoTalk feed message,
 * 1 opens the Facebook share dialog, 2 sends the share text through the Android chooser, and any
 * other value copies the web link to the clipboard and closes the sheet. Each branch reads content
 * data and URLs from its ContentDetailFragment and ends by logging a channel-click event. The
 * tracking map is the same instance the fragment built, so each click overwrites its "channel" key
 * in place before logging.
 */
package app.detail3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import app.databinding.MenuBaseBinding
import app.lambdas.ItemClickCallback
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import java.util.LinkedHashMap

class ShareOptionClickListener(
    val fragment: ContentDetailFragment,
    val trackingParams: LinkedHashMap<String, Any?>,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // KakaoTalk: the message is sent only when the SDK reports KakaoTalk sharing as
            // available; otherwise a snackbar is shown. The channel event is logged in both cases.
            0 -> {
                val detailFragment = fragment
                val contentType = detailFragment.contentType

                // 카카오톡 설치 여부 확인
                if (ShareClient.instance.isKakaoTalkSharingAvailable(detailFragment.hostFragment.requireContext())) {
                    // 메시지 템플릿 만들기
                    val contentTypeName: String = when (contentType) {
                        Common.ContentType.eBook -> {
                            "ebook"
                        }

                        Common.ContentType.audiobook -> {
                            "audio"
                        }

                        Common.ContentType.klass -> {
                            "video"
                        }

                        else -> {
                            "web"
                        }
                    }
                    // These params go on the second button's Link as execution params, which the
                    // Kakao SDK passes to the app when it is opened from the message. For example,
                    // audiobook id 42 gives type=audio and detailId=42, and webNovel maps to
                    // type=web.
                    val params = mapOf(
                        "type" to contentTypeName,
                        "detailId" to detailFragment.contentData.id.toString()
                    )
                    val detailData = detailFragment.contentData
                    // The description is the localized share line, then a newline, then the
                    // subtitle.
                    val description =
                        "${detailFragment.context?.getString(R.string.kakao_share_description)}\n${detailData.subtitle}"
                    // The feed card and its first button both open buildWebUrl(). The image is
                    // declared as 480x210 for klass video and 225x326 for every other type.
                    val defaultFeed = FeedTemplate(
                        content = Content(
                            title = detailData.title,
                            imageUrl = detailData.bestUrl,
                            link = Link(
                                webUrl = detailFragment.buildWebUrl(),
                                mobileWebUrl = detailFragment.buildWebUrl()
                            ),
                            description = description,
                            imageWidth = if (contentType == Common.ContentType.klass) 480 else 225,
                            imageHeight = if (contentType == Common.ContentType.klass) 210 else 326
                        ),
                        buttons = listOf(
                            Button(
                                title = detailFragment.hostFragment.requireContext().getString(R.string.kakao_share_button1),
                                link = Link(
                                    webUrl = detailFragment.buildWebUrl(),
                                    mobileWebUrl = detailFragment.buildWebUrl()
                                )
                            ),
                            Button(
                                title = detailFragment.hostFragment.requireContext().getString(R.string.kakao_share_button2),
                                link = Link(
                                    androidExecutionParams = params,
                                    iosExecutionParams = params
                                )
                            )
                        )
                    )

                    // 메시지 템플릿을 이용해 카카오톡 실행
                    ShareClient.instance.shareDefault(
                        detailFragment.hostFragment.requireContext(),
                        defaultFeed,
                        ItemClickCallback(detailFragment, 4)
                    )
                } else {
                    // The snackbar is anchored to the root view of the sheet's layout.
                    val text = detailFragment.getString(R.string.not_install_kakaotalk)
                    WelaaaSnackBar.make(
                        text,
                        (detailFragment.binding!! as MenuBaseBinding).root.rootView
                    ).show()
                }

                // Channel events use the same eBook-versus-other split as the attempt event logged
                // when the sheet opened.
                val eventName = if (contentType == Common.ContentType.eBook) {
                    "Detail_e_share_channel_click"
                } else {
                    "Detail_share_channel_click"
                }
                // This writes into the shared map, so a later click on another channel replaces
                // the value.
                val hashMap = trackingParams

                hashMap["channel"] = "kakaotalk"

                TrackingLogic.logAnalyticsLogEvent(
                    eventName, hashMap
                )
            }


            // Facebook: the link gets appRedirect=true. For example, WEB_URL +
            // "audio/detail?audioId=42" becomes "...audioId=42&appRedirect=true", while
            // "video/detail/42" becomes "video/detail/42?appRedirect=true".
            1 -> {
                val facebookRow = fragment
                val url = if (facebookRow.contentType == Common.ContentType.audiobook) {
                    "${facebookRow.buildWebUrl()}&appRedirect=true"
                } else {
                    "${facebookRow.buildWebUrl()}?appRedirect=true"
                }

                val contentUrl = Uri.parse(url)

                // 공유할 콘텐츠를 포함하여 공유 다이얼로그를 생성.
                val shareLinkContent = ShareLinkContent.Builder()
                    .setContentUrl(contentUrl) // 페이스북에 공유하고자 하는 링크..
                    .build()

                // 공유 다이얼로그를 띄운다.
                ActivityManager.shared.currentActivity?.let {
                    // With no current activity the dialog is skipped, but the event below is still
                    // logged.
                    ShareDialog.show(it, shareLinkContent)
                }

                val contentType = facebookRow.contentType
                val eventName = if (contentType == Common.ContentType.eBook) {
                    "Detail_e_share_channel_click"
                } else "Detail_share_channel_click"

                val hashMap = trackingParams

                hashMap["channel"] = "facebook"

                TrackingLogic.logAnalyticsLogEvent(
                    eventName,
                    hashMap
                )
            }


            2 -> {
                val detailRow = fragment
                // The chooser offers apps that accept a text/html ACTION_SEND. The body is
                // contentUrl, which is the full share text made in onViewCreated, not just the
                // bare link.
                val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/html")
                shareIntent.putExtra(Intent.EXTRA_TEXT, detailRow.contentUrl)
                // The chooser is started from the sheet fragment, so that fragment must still be
                // attached when the row is tapped.
                detailRow.startActivity(Intent.createChooser(shareIntent, "공유하기"))

                val contentType = detailRow.contentType
                val eventName = if (contentType == Common.ContentType.eBook)
                    "Detail_e_share_channel_click" else "Detail_share_channel_click"

                val hashMap = trackingParams

                hashMap["channel"] = "더보기"

                TrackingLogic.logAnalyticsLogEvent(
                    eventName,
                    hashMap
                )
            }


            else -> {
                // Clipboard: builds the same appRedirect link as the Facebook branch and copies it
                // as plain text with the label content_share.
                val urlRow = fragment
                val url = if (urlRow.contentType == Common.ContentType.audiobook) {
                    "${urlRow.buildWebUrl()}&appRedirect=true"
                } else {
                    "${urlRow.buildWebUrl()}?appRedirect=true"
                }

                val clipboard =
                    urlRow.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "content_share",
                    url
                )

                // From Android 13 on, the system itself shows a confirmation when an app writes to
                // the clipboard.
                clipboard.setPrimaryClip(clip)

                // On Android versions newer than 12L (API 32) no snackbar is shown here after copying.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // Only show a snackbar on Android 12L and lower
                    WelaaaSnackBar.make(R.string.str_msg_copy_url_succussfully).show()
                }

                // Only this branch closes the share sheet; the other channels leave it open.
                urlRow.dismiss()

                val contentType = urlRow.contentType
                val eventName = if (contentType == Common.ContentType.eBook)
                    "Detail_e_share_channel_click" else "Detail_share_channel_click"
                val hashMap = trackingParams

                hashMap["channel"] = "url"

                TrackingLogic.logAnalyticsLogEvent(eventName, hashMap)
            }
        }
    }
}
