/*
 * Routes one shared callback signature, (Any?) -> Any?, to one of 24 branches chosen by the
 * integer fixed at construction. Each branch casts [target] and the incoming argument to the types
 * it needs, so a caller must pair a code with matching objects or a ClassCastException is thrown.
 * The branches cover review like and spoiler updates, billing and media-browser results, banner
 * page counters, analytics on home-screen clicks, login routing, offline deletion, and wiring for
 * dialog, ruler and wheel-picker controls. Only codes 2 and 3 pass a value back; every other path
 * returns Unit, and any code outside 0–22 falls through to the wheel-picker branch.
 */
package app.profile3

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.text.MatchResult
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import app.category.ui.ItemClickHandler
import app.category.ui.KidsTopBannerAdapter
import app.category.ui.KidsTopBannerView
import app.clip.list.AutoOffCheckListener
import app.clip.list.SeriesListDialog
import app.content.syncEpubInfos
import app.contents.ui.CategoryItem
import app.detail4.ProfileUpdateResult
import app.dialog.CommonDialog
import app.dispatch.DelayedAction
import app.epub.viewer.ViewerTouchListener
import app.auth.EmailLoginFragment as LoginFragment
import app.main.ClickCallback
import app.main.CurationHolder
import app.main.section.HighlightSection
import app.main.section.ListSection
import app.main.section.RollingBannerView
import app.main.section.WideRollingBannerView
import app.membership2.MembershipWebFragment
import app.navigation.FragmentStackActivity
import app.offline.OfflineActivityAction
import app.review.util.ViewTouchListener
import app.ui.choice.ClickActionListener
import app.util.AppUtil
import app.challenge.badge.BadgeViewHolder
import app.challenge.badge.BadgeViewHolder2
import com.android.billingclient.api.ProductDetails
import app.databinding.BaseProgressSummaryBinding
import app.databinding.BaseToggleListBinding
import epub.ui.state.EpubChildRecordUiState
import kotlin.jvm.internal.Ref.ObjectRef
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.GoogleBilling
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.connection.request.APIPaymentItems
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.main.model.Highlight
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import kr.co.quasanex.youngkangapp.player.widget.PlayerWidgetProvider
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView
import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView
import androidx.media.MediaBrowserServiceCompat.Result
import model.ItemData
import review.ReviewUpdater

// One callback type shared by several screens; [action] picks what is done with [target].
class ActionLambda(private val target: Any, private val action: Int) : (Any?) -> Any? {
    /**
     * Input may be null only where the branch casts it to a nullable type (codes 0 and 1) or
     * ignores it (codes 18 and 19); every other branch throws on null.
     */
    override fun invoke(input: Any?): Any? {
        when (action) {
            0 -> {
                // A null response is ignored and no update is pushed.
                val response = input as ReviewLikeResponse?

                response?.let { resp ->
                    val newContent = target as ReviewUpdater
                    // A missing like_count is sent as 0 rather than skipping the update.
                    val newLikeCount = resp.like_count ?: 0
                    newContent.invoke(newLikeCount)
                }

            }

            1 -> {
                val review = input as ReviewListType.Review?

                review?.let { updated ->
                    val newContent = target as ReviewUpdater
                    // The spoiler flag is cleared only when the review is flagged and its author
                    // id equals the signed-in user's id. For example, is_spoiler=true with
                    // user.id=42 and current id 42 gives false, while current id 7 keeps true; a
                    // null is_spoiler becomes false.
                    newContent.invoke(
                        updated.copy(
                            is_spoiler = if (updated.is_spoiler == true &&
                                updated.user != null &&
                                updated.user?.id == Pref.welaaaUserId.toInt()
                            ) false else updated.is_spoiler ?: false
                        )
                    )
                }

            }

            2 -> {
                val productDetails = input as ProductDetails
                val googleBilling = target as GoogleBilling
                // Unlike most branches, the billing helper's result is handed back to the caller.
                return googleBilling.onProductDetails(productDetails)
            }

            3 -> {
                // Returns whatever the extractor yields for this match; the ObjectRef holder is
                // passed through as is.
                return EpubPageExtractor.replaceMatch(target as ObjectRef<String>, input as MatchResult)
            }

            4 -> {
                val metadata = input as List<MediaMetadataCompat>

                // Each metadata entry becomes a MediaItem built from its description with flag 2.
                // Order and count are kept, so an empty list sends an empty result.
                val result = metadata.map { data ->
                    MediaBrowserCompat.MediaItem(
                        data.description,
                        2
                    )
                }.toMutableList()

                val action = target as Result<MutableList<MediaBrowserCompat.MediaItem>>
                // sendResult answers the pending media-browser request, and a Result accepts only
                // one such answer.
                action.sendResult(result)

            }

            5 -> {
                val isTutorial = input as Boolean

                // Only the tutorial case does anything: ClickCallback code 14 runs on the main
                // thread after 500 ms. A false input does nothing.
                if (isTutorial) {
                    val action = target as PlayerWidgetProvider
                    WelaaaScope.onMainDelay(
                        500,
                        ClickCallback(action, 14)
                    )
                }

            }

            6 -> {
                val contentData = input as ContentData

                val thisHolder = target as CurationHolder
                // The holder's packageClickHandler must be an ItemClickHandler. The click is
                // forwarded first and logged afterwards.
                val itemClickListener = thisHolder.packageClickHandler as ItemClickHandler
                itemClickListener.invoke(contentData)

                // The analytics bundle holds the content properties, the lowercase tab type, the
                // curation title (empty when packageData is null) and the package id (-1 when
                // missing).
                val bundle = TrackingLogic.getContentsProperties(contentData)
                bundle.put("tab_type", Pref.currentMainType.lowercase())
                bundle.put(
                    "curation_title", (thisHolder.packageData as Package?)?.title ?: ""
                )

                bundle.put("id", (thisHolder.packageData as Package?)?.package_id ?: -1)
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_k_curation_click",
                    bundle
                )

            }

            7 -> {
                val item = input as Theme
                val thisHolder = target as KidsTopBannerAdapter
                val homeTab = thisHolder.listener
                if (homeTab != null) {
                    // A Theme without an id ends the call with Unit, which also skips the
                    // analytics event below. With no listener, the event is still logged.
                    val id = item.id ?: return Unit

                    homeTab.onCurationEntry(
                        id.toInt(),
                        item.code,
                        Common.CurationEntryPointType.THEME
                    )
                }
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_k_thema_click", mapOf(
                        "thema_title" to item.title,
                    )
                )

            }

            8 -> {
                val position = input as Int

                val thisHolder = target as KidsTopBannerView
                // The page counter is one-based: position 0 of 5 banners reads 1 and 5.
                thisHolder.binding.currentPageText.text = "${position + 1}"
                thisHolder.binding.totalPageText.text = "${thisHolder.bannerList.size}"

                // The position is stored in sectionInfo only when one is attached; otherwise only
                // the labels change.
                thisHolder.sectionInfo?.let { it.position = position }

            }

            9 -> {
                // The input is the total. The progress resets to 0, the first value to "0", the
                // sixth shows the formatted total, and the fifth gets the total times 800 passed
                // to the formatter; for example, 3 passes 2400. Totals above 2,684,354 overflow
                // Int in that product.
                val vatResourceID = input as Int

                val thisHolder = target as BaseProgressSummaryBinding
                thisHolder.progressBar.setProgress(0f)
                thisHolder.firstValueView.setText("0")
                thisHolder.sixthValueView.setText(" / ${AppUtil.formatThousands(vatResourceID)}")
                thisHolder.fifthValueView.setText(
                    AppUtil.formatMinutesSecondsKorean(vatResourceID * 800)
                )

            }

            10 -> {
                val hasData = input as Boolean

                val thisHolder = target as MainActivity
                // With data, the code logs user info, goes home, syncs offline clips, then starts
                // the EPUB info sync on Dispatchers.Default inside the view model's scope, which
                // is cancelled when that view model is cleared. Without data, the stack is reset
                // to the login fragment.
                if (hasData) {
                    TrackingLogic.logAnalyticsSetUserInfo(Pref.welaaaAuth)
                    CommonLogic.moveHome(thisHolder)

                    thisHolder.offlineViewModel.syncOfflineClips(thisHolder.applicationContext)
                    val offlineViewModel = thisHolder.offlineViewModel
                    offlineViewModel.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) { offlineViewModel.syncEpubInfos() }
                } else {
                    thisHolder.resetToFragment(LoginFragment())
                }

            }

            11 -> {
                val data = input as EpubChildRecordUiState

                val thisHolder = target as EpubTabletDialogActivity
                // The result state goes into the activity's own intent under key_result just
                // before finishing.
                val intent = thisHolder.intent
                intent.putExtra("key_result", data)
                thisHolder.intent = intent
                thisHolder.finish()

            }

            12 -> {
                val category = input as Category
                val newContent = target as CategoryItem
                // The category is forwarded unchanged to the item's callback.
                newContent.callback.invoke(category)

            }

            13 -> {
                val isDeleted = input as Boolean

                val thisHolder = target as OffLineActivity
                if (isDeleted) {
                    // the lazy dialog holder is created before the shared dialog is dismissed
                    thisHolder.commonDialog.value
                    // A showing shared dialog is dismissed, and an IllegalArgumentException from
                    // dismiss is ignored. The static reference is cleared in every case.
                    try {
                        val dialog = CommonDialog.dialog
                        if (dialog != null && dialog.isShowing) {
                            CommonDialog.dialog?.dismiss()
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                    CommonDialog.dialog = null

                    val deleteClips = thisHolder.viewModelLazy.value
                    // The request uses the activity's view model, with OfflineActivityAction codes
                    // 1 and 2 as the two outcome handlers.
                    APIUserProfile().send(
                        deleteClips,
                        callback = ProfileUpdateResult(
                            deleteClips,
                            OfflineActivityAction(thisHolder, 1),
                            OfflineActivityAction(thisHolder, 2)
                        )
                    )
                } else {
                    // When nothing was deleted, the activity's own dialog is shown with false.
                    thisHolder.commonDialog.value.show(false)
                }

            }

            14 -> {
                val position = input as Int

                val thisHolder = target as WideRollingBannerView
                // This applies the same one-based counter and sectionInfo update as code 8, here
                // to the wide rolling banner.
                thisHolder.binding.currentPageText.text = "${position + 1}"
                thisHolder.binding.totalPageText.text = "${thisHolder.bannerList.size}"

                thisHolder.sectionInfo?.let { it.position = position }

            }

            15 -> {
                val position = input as Int

                val newContent = target as RollingBannerView
                // This applies the same one-based counter and sectionInfo update as code 8, here
                // to the rolling banner.
                newContent.binding.currentPageText.text = "${position + 1}"
                newContent.binding.totalPageText.text = "${newContent.bannerList.size}"

                newContent.sectionInfo?.let { it.position = position }

            }

            16 -> {
                val highlight = input as Highlight

                val thisHolder = target as HighlightSection
                // listener must be set; a null listener throws NullPointerException.
                thisHolder.listener!!.invoke(highlight)

            }

            17 -> {
                val banner = input as APIMainBanner.BannerData

                // Only a FragmentStackActivity base activity opens the link; otherwise the click
                // is dropped. A missing action type or param is passed as an empty string.
                val activity = (target as ListSection).baseActivity as? FragmentStackActivity

                activity?.run {
                    openDeepLink(
                        banner.action_type ?: "",
                        banner.action_param ?: ""
                    )
                }

            }

            18 -> {
                val badge = target as BadgeViewHolder
                val badgeData = badge.badge

                // A badge with id 0 is not clickable. A null badge, id or title also does nothing,
                // through the check below.
                if (badgeData?.id == 0L) return Unit

                if (badgeData?.id != null && badgeData.title != null) {
                    badgeData.id?.let { id ->
                        badgeData.title?.let { title ->
                            badge.onClick.invoke(
                                id,
                                title
                            )
                        }
                    }
                }

            }

            19 -> {
                // This works like code 18 but without the id-0 exclusion, so a badge with id 0
                // still calls onClick.
                val badge = target as BadgeViewHolder2

                val badgeData = badge.badge

                if (badgeData?.id != null && badgeData.title != null) {
                    badgeData.id?.let { id ->
                        badgeData.title?.let { title ->
                            badge.onClick.invoke(
                                id,
                                title
                            )
                        }
                    }
                }

            }

            20 -> {
                val binding = input as BaseToggleListBinding

                val seriesListDialog = target as SeriesListDialog
                // The toggle starts from the saved next-series preference. Touches go to
                // ViewTouchListener 11, checked changes go to AutoOffCheckListener, icon clicks go
                // to ClickActionListener 28 and list touches go to ViewerTouchListener 2, all
                // bound to the same dialog.
                val isNextSeries = Pref.isNextSeries

                binding.toggleSwitch.apply {
                    isChecked = isNextSeries
                    setOnTouchListener(ViewTouchListener(seriesListDialog, 11))
                    setOnCheckedChangeListener(AutoOffCheckListener())
                }

                binding.iconView.setOnClickListener(ClickActionListener(seriesListDialog, 28))
                binding.recyclerList.addOnItemTouchListener(ViewerTouchListener(seriesListDialog, 2))

                if (seriesListDialog.blurredView == null)
                    // The header is tinted only when nothing behind the dialog is blurred.
                    binding.headerLayout.setBackgroundColor(0xFF595A57.toInt())

            }

            21 -> {
                val child = input as View

                val thisHolder = target as HorizontalRulerView
                val layoutManager = thisHolder.binding.recyclerView.layoutManager
                // Only a LinearLayoutManager is handled. The child's adapter position picks the
                // item, and getOrNull turns an out-of-range position such as -1 into no action.
                if (layoutManager is LinearLayoutManager) {
                    val centerPosition = layoutManager.getPosition(child)
                    val data = thisHolder.adapter.items as ArrayList<ItemData>
                    val item = data.getOrNull(centerPosition)

                    item?.let {
                        // The ruler moves to the item's value, and the listener, if any, receives
                        // the item.
                        thisHolder.setMove(it.value)
                        thisHolder.listener?.showTtsSpeed(it)
                    }
                }

            }

            22 -> {
                val data = input as APIPaymentItems.PaymentData

                val thisHolder = target as MembershipWebFragment
                // The payment data is handled 100 ms later on the main thread by DelayedAction 26.
                WelaaaScope.onMainDelay(100, DelayedAction(26, thisHolder, data))

            }

            else -> {
                val position = input as Int

                val slotWheelPicker = target as VerticalWheelPickerView
                // The picker scrolls with animation and notifies only when the value changes. For
                // example, with a current value of 5, input 5 does nothing, while input 7 scrolls
                // and calls onValueChanged.
                if (position != slotWheelPicker.value) {
                    slotWheelPicker.scrollToValue(position, true)
                    slotWheelPicker.listener?.onValueChanged(slotWheelPicker)
                }

            }
        }


        return Unit
    }

}
