/*
 * Applies one piece of data from the library screen to a LorsaVioFragment, choosing what to do by
 * the integer actionType fixed at construction. Each branch casts the data to the type it expects.
 * It then opens a content detail and logs an analytics event, refreshes one activity list, fills
 * views in the fragment's binding, or pushes a new fragment. The binding is read with !!, so the
 * handler must only run while the fragment has a binding, and data of the wrong type for the
 * chosen code throws on the cast.
 */
package app.main.click

import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.challenge.BannerStatus
import kr.co.quasanex.youngkangapp.connection.model.challenge.Challenge
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse
import app.myactivity.MyLibraryFragment
import app.membership.LorsaVioFragment
import app.privadex.PeriodSelectEvent
import app.util.AppUtil
import app.main.click.LibraryClickListener

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a callback taking nullable data
 * is expected. Each instance serves exactly one action code.
 */
class LibraryActionHandler(
    val fragment: LorsaVioFragment,
    val actionType: Int
) : (Any?) -> Unit {

    override operator fun invoke(data: Any?) {
        when (actionType) {
            0 -> {
                // Codes 0, 7, 9 and 10 do the same work and differ only in the analytics event
                // name. A null value fails this cast because ContentData is non-null.
                val item = data as ContentData
                fragment.openContentDetail(item)
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_recent_contents_click",
                    TrackingLogic.getContentsProperties(item)
                )
            }
            1 -> {
                // Codes 1 to 5 share updateActivityList and differ only in which layout and
                // adapter pair is passed: using with recent, zzim, completed, purchase and
                // download.
                LorsaVioFragment.updateActivityList(
                    fragment.binding!!.layoutUsing,
                    fragment.recentAdapter,
                    data as UserActivityResponse
                )
            }
            2 -> {
                LorsaVioFragment.updateActivityList(
                    fragment.binding!!.layoutZzim,
                    fragment.zzimAdapter,
                    data as UserActivityResponse
                )
            }
            3 -> {
                LorsaVioFragment.updateActivityList(
                    fragment.binding!!.layoutCompleted,
                    fragment.completedAdapter,
                    data as UserActivityResponse
                )
            }
            4 -> {
                LorsaVioFragment.updateActivityList(
                    fragment.binding!!.layoutPurchase,
                    fragment.purchaseAdapter,
                    data as UserActivityResponse
                )
            }
            5 -> {
                LorsaVioFragment.updateActivityList(
                    fragment.binding!!.layoutDownload,
                    fragment.downloadAdapter,
                    data as UserActivityResponse
                )
            }
            6 -> {
                // A non-null Boolean is required. GONE, not INVISIBLE, means the hidden card also
                // gives up its space in the layout.
                fragment.binding!!.cardViewTop100.visibility = if (data as Boolean) View.VISIBLE else View.GONE
            }
            7 -> {
                val item = data as ContentData
                fragment.openContentDetail(item)
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_zzim_contents_click",
                    TrackingLogic.getContentsProperties(item)
                )
            }
            8 -> {
                // The period type is wrapped in a PeriodSelectEvent fragment and pushed instead of
                // being handled here.
                fragment.pushFragment(PeriodSelectEvent(data as Common.PeriodType))
            }
            9 -> {
                val item = data as ContentData
                fragment.openContentDetail(item)
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_complete_contents_click",
                    TrackingLogic.getContentsProperties(item)
                )
            }
            10 -> {
                val item = data as ContentData
                fragment.openContentDetail(item)
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_purchase_contents_click",
                    TrackingLogic.getContentsProperties(item)
                )
            }
            11 -> {
                val item = data as ContentData
                // Download items open MyLibraryFragment with the item's cid instead of the content
                // detail. The event is logged after the push.
                fragment.pushFragment(
                    MyLibraryFragment(
                        Common.LorsaVioEntryPointType.DOWNLOAD,
                        item.cid
                    )
                )
                TrackingLogic.logAnalyticsLogEvent(
                    "Mylibrary_download_contents_click",
                    TrackingLogic.getContentsProperties(item)
                )
            }
            12 -> {
                val it = data as Profile
                fragment.binding!!.imageViewHeaderProfile.loadUrl(it.thumbnail_image_url, null)
                fragment.binding!!.imageViewProfile.loadUrl(it.thumbnail_image_url, null)
                // A null or blank nickname falls back to the default name string.
                fragment.binding!!.headerText.text =
                    if (it.nickname.isNullOrBlank()) fragment.getString(R.string.default_name)
                    else it.nickname
                fragment.binding!!.bannerImage.apply {
                    // apply returns the view, so visibility is set first and loadUrl then runs on
                    // the same bannerImage. The badge URL is loaded even when the banner is
                    // hidden.
                    visibility = if (it.is_official == true) View.VISIBLE else View.GONE
                }.loadUrl(it.badge_url)

                // A null count is treated as 0, and values above 999 are capped as text. For
                // example, 1500 gives "999+개", while 42 goes through formatThousands and then gets
                // the suffix. The inner it shadows the profile.
                val starCount = (it.star_count ?: 0).let {
                    "${if (it > 999) "999+" else AppUtil.formatThousands(it)}개"
                }
                val commentCount = (it.comment_count ?: 0).let {
                    "${if (it > 999) "999+" else AppUtil.formatThousands(it)}개"
                }
                val ebookCount = (it.user_ebook_activity_content_count ?: 0).let {
                    "${if (it > 999) "999+" else AppUtil.formatThousands(it)}권"
                }
                // The fields map as follows: thirdText holds stars, secondText holds comments and
                // firstText holds the ebook count.
                fragment.binding!!.sectionSix.apply {
                    thirdText.text = starCount
                    secondText.text = commentCount
                    firstText.text = ebookCount
                }

                fragment.binding!!.sectionSix.apply {
                    // These labels read the text back from the views just filled, so this block
                    // must come after the assignments above.
                    AccessibilityHelper.initAccessibilityTypeButton(
                        linearLayoutRecordStar,
                        fragment.getString(R.string.starred) + ", " + thirdText.text
                    )
                    AccessibilityHelper.initAccessibilityTypeButton(
                        linearLayoutRecordStar,
                        fragment.getString(R.string.starred) + ", " + thirdText.text
                    )
                    AccessibilityHelper.initAccessibilityTypeButton(
                        linearLayoutRecordReview,
                        fragment.getString(R.string.comment) + ", " + secondText.text
                    )
                    AccessibilityHelper.initAccessibilityTypeButton(
                        linearLayoutRecordBookmark,
                        fragment.getString(R.string.trophy) + ", " + firstText.text
                    )
                }

                // The flag is set before the delayed push, so a second profile arriving within the
                // delay does not schedule another tutorial. The tutorial is attempted at most
                // once.
                if (!Pref.libraryTutorial) {
                    val fragment1 = OnboardingDialog()
                    Pref.libraryTutorial = true
                    // The push runs on the main thread after 1100 ms, and only if the last child
                    // fragment is a WelaaaHostFragment. Otherwise nothing is shown, yet the flag
                    // stays set. The binding is read when the delay ends, not now.
                    WelaaaScope.onMainDelay(1100L) {
                        (fragment.childFragmentManager.fragments.lastOrNull() as? WelaaaHostFragment)?.run {
                            val guideTutorialFragment = GuideTutorialFragment.newInstance(
                                GuideTutorialFragment.VERTICAL_LEFT,
                                fragment.binding!!.layoutUsing.historyView,
                                fragment1
                            )
                            pushFragment(guideTutorialFragment, false)
                        }
                    }
                }
            }
            13 -> {
                val it = data as ReadingSummaryResponse
                fragment.binding!!.readingBanner.bindSummary(it)
            }
            14 -> {
                // A null challenge hides the whole section. The safe calls below then just assign
                // nulls to hidden views.
                val it = data as Challenge?
                fragment.binding!!.sectionTwo.apply {
                    root.visibility = if (it == null) View.GONE else View.VISIBLE
                    imageViewChallengeCover.loadUrl(it?.badge?.image_url)
                    subtitleView.text = it?.banner?.title
                    countView.text = it?.banner?.subtitle
                    progressBar.apply {
                        if (it?.banner?.type == BannerStatus.progress) {
                            val percent = it?.badge?.progress ?: 0f
                            // Small positive progress is raised to a visible minimum. 0.01 becomes
                            // 0.05, 0 stays 0 and 0.3 stays 0.3. A missing badge progress counts
                            // as 0.
                            progress = if (0f < percent && percent <= 0.05f) 0.05f else percent
                            visibility = View.VISIBLE
                        } else visibility = View.GONE
                    }
                    // The listener with code 10 is set again on every bind, replacing any earlier
                    // one.
                    root.setOnClickListener(LibraryClickListener(fragment, 10))
                    // titleView is not set in this branch, so the label uses whatever text it
                    // already holds.
                    AccessibilityHelper.initAccessibilityTypeButton(
                        cardViewChallenge,
                        "${subtitleView.text}, ${countView.text}, ${titleView.text}"
                    )
                }
            }
            else -> {
                // Any code not matched above, including negatives and values over 14, treats the
                // data as ReadingDetailResponse.
                val it = data as ReadingDetailResponse
                fragment.binding!!.run {
                    // A null status_detail, a null list and an empty list all count as having no
                    // categories, and the empty-state card is shown.
                    val existingReadingCategory =
                        !it.status_detail?.reading_categories.isNullOrEmpty()
                    sectionOne.root.visibility =
                        if (existingReadingCategory) View.VISIBLE else View.GONE
                    sectionOne.cardViewCategoryStatusEmpty.visibility =
                        if (existingReadingCategory) View.GONE else View.VISIBLE
                    sectionOne.constraintLayoutCategories.visibility =
                        if (existingReadingCategory) View.VISIBLE else View.GONE

                    // A missing list is passed as an empty list, so barView always receives a
                    // non-null value.
                    sectionOne.barView.setCategories(it.status_detail?.reading_categories ?: listOf())
                    (fragment.categoryAdapter)?.let { adapter ->
                        val array = it.status_detail?.reading_categories
                        var payload = adapter.payload
                        // The old item count is announced as removed before the payload is
                        // swapped, and the new count is announced as inserted after. With 3 old
                        // and 5 new, that gives removed(0,3) then inserted(0,5). A null payload
                        // counts as 0.
                        adapter.notifyItemRangeRemoved(0, (payload as List<*>?)?.size ?: 0)
                        payload = array
                        adapter.payload = payload
                        adapter.notifyItemRangeInserted(0, array?.size ?: 0)
                    }
                }

                fragment.binding!!.sectionOne.apply {
                    // The category card gets a fixed accessibility label that does not depend on
                    // the response.
                    AccessibilityHelper.initAccessibilityTypeButton(
                        cardViewCategoryStatus,
                        fragment.getString(R.string.chaeckReadCategory)
                    )
                }
            }
        }
    }
}
