/*
 * Packs many unrelated one-argument callbacks into one class: each instance pairs a target object
 * with an integer mode, and invoke casts the target and the argument to the types that mode
 * expects before running the matching branch. The modes cover reading an item by index, opening
 * detail or profile screens, applying ratings and like counts, setting up recycler views inside
 * bindings, copying review or color-box state, and handling login results. The index lookups and
 * modes 0, 10 and 20 return a value, while every other branch returns Unit. The caller must pair
 * mode and target correctly, since a mismatch fails at a cast.
 */
package app.ui.callbacks

import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContextHolder
import app.badge.HighlightSaveDialog
import app.badge.HotHighlightSaveLambda
import app.badge.SearchBottomSheet
import app.badge.StyleSettingsFragment
import app.databinding.AbstractEpubSettingsBinding
import app.databinding.AbstractRecyclerBinding
import app.databinding.SearchBinding
import app.databinding.SearchBinding2
import app.decoration.DpItemSpacingDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.detail2.DetailCoverAdapter
import app.detail2.ReviewAdapter as DetailReviewAdapter
import app.detail2.ReviewRatingAdapter
import app.viewer.dialog.BottomInfoDialogFragment
import app.main.fragment.HighlightCardFragment
import review.ReviewListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewLikeResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview
import app.navigation.FragmentStackActivity
import app.profile.ProfileFragment
import app.lorlalia.ReadingSummaryAdapter as PrivaDexAdapter
import review.ui.ReviewAdapter
import review.ReviewListAdapter as ReviewItemsAdapter
import app.detail4.ReviewViewModel
import app.auth.EmailLoginFragment
import app.auth.SocialLoginFragment
import epub.ui.state.EpubColorSelectionBoxUiState
import androidx.sqlite.SQLiteConnection
import tasks.DeferredTask
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment

/**
 * One-argument callback whose body is chosen by [mode]; [target] is the object the callback works on.
 */
class DispatchingFunction(
    val target: Any,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Wraps a no-argument action under mode 0, so invoking it runs the action, ignores the
     * argument and returns the action's result.
     */
    constructor(action: () -> Any?) : this(action, 0)

    /**
     * The argument's expected type depends on mode: an Int for modes 1, 5, 6, 7, 8, 9 and 13, a
     * Boolean login result for 17 and 18, and a review, binding or state for the others. A wrong
     * type throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> (target as () -> Any?)()
            1 -> {
                // Returns the match group at that index, or null when that group did not take part
                // in the match.
                val index = value as Int
                (target as MatchGroupCollection)[index]
            }
            2 -> {
                val review = value as ReviewListType.Review
                // The review view's context must be a FragmentStackActivity. The profile opens for
                // the review's user, and a null id and blocked flag are passed when the user is
                // absent.
                val activity = (target as WelaaaReview).context as FragmentStackActivity
                activity.pushFragment(ProfileFragment(review.user?.id, review.user?.is_blocked, null))
                Unit
            }
            3 -> {
                val review = value as ReviewListType.Review
                // Nothing happens at all when the adapter has no listener.
                val fragment = (target as ReviewListAdapter).listener
                if (fragment != null) {
                    // A null availability counts as unavailable, so only an explicit true opens
                    // the detail screen.
                    if (review.contents?.is_available != true) {
                        fragment.showUnavailableDialog()
                    } else {
                        // Unknown or null content types fall back to eBook, e.g. "comic" opens the
                        // detail screen as an eBook.
                        val contentType = when (review.contents?.content_type) {
                            "webNovel" -> Common.ContentType.webNovel
                            "eBook" -> Common.ContentType.eBook
                            "klass" -> Common.ContentType.klass
                            "audiobook" -> Common.ContentType.audiobook
                            else -> Common.ContentType.eBook
                        }

                        // A missing content id becomes 0. The analytics event is logged after the
                        // push, using a default ContentData when contents is null.
                        fragment.listener?.pushFragment(DetailFragment(review.contents?.id ?: 0, contentType, null))
                        TrackingLogic.logAnalyticsLogEvent(
                            "Lorsavio_myhistory_review_contents_click",
                            TrackingLogic.getContentsProperties(review.contents ?: ContentData()),
                            false
                        )
                    }
                }
                Unit
            }
            4 -> {
                val drawable = value as BitmapDrawable
                val adapter = target as DetailCoverAdapter
                // A null detail or a null flag counts as not coming soon, so zoom is blocked only
                // when is_coming_soon is true.
                if (adapter.detailData?.is_coming_soon != true) {
                    adapter.showZoomDialog(drawable)
                }
                Unit
            }
            5 -> {
                val rating = value as Int
                // The listener must be a DetailFragment. When it is null, the rating is dropped.
                val listener = (target as ReviewRatingAdapter).listener
                if (listener != null) {
                    (listener as DetailFragment).rating(rating)
                }
                Unit
            }
            6 -> {
                // Returns the review at that index; an out-of-range index throws, and a non-review
                // item fails the cast.
                val index = value as Int
                (target as DetailReviewAdapter).items[index] as ReviewListType.Review
            }
            7 -> {
                val rating = value as Int
                // Reports the new rating first, then stores it as my_rating, e.g. 4 becomes 4.0,
                // and rebinds position 0 so it shows the change.
                val adapter = target as PrivaDexAdapter
                adapter.onChanged(rating)
                adapter.ratingInfo?.my_rating = rating.toDouble()
                adapter.notifyItemChanged(0)
                Unit
            }
            8 -> {
                // Same lookup as mode 6, on a different adapter type.
                val index = value as Int
                (target as ReviewAdapter).items[index] as ReviewListType.Review
            }
            9 -> {
                val index = value as Int
                (target as ReviewItemsAdapter).items[index] as ReviewListType.Review
            }
            10 -> {
                val state = value as EpubColorSelectionBoxUiState
                // Returns a new state with rect replaced by the target Rect and leaves the passed
                // state unchanged.
                state.copy(rect = target as Rect)
            }
            11 -> {
                val dialog = target as HighlightSaveDialog
                // Launched in the view lifecycle scope, so the coroutine is cancelled when the
                // dialog's view is destroyed.
                dialog.viewLifecycleOwner.lifecycleScope.launch { HotHighlightSaveLambda(dialog)() }
                Unit
            }
            12 -> {
                // Sets up the binding's list as a horizontal, fixed-size list backed by the
                // fragment's font adapter, with the fragment set as that adapter's listener.
                val binding = value as AbstractEpubSettingsBinding
                val view = binding.listView
                view.setHasFixedSize(true)
                val fragment = target as StyleSettingsFragment
                view.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                val fontListAdapter = fragment.fontListAdapter
                fontListAdapter.listener = fragment
                view.adapter = fontListAdapter
                view.addItemDecoration(DpItemSpacingDecoration(0.0f, 16.0f, 4.0f, 0.0f, 8.0f, 0.0f, 4.0f))
                // Clearing both animators stops state-change and item-change animations on the
                // list.
                view.stateListAnimator = null
                view.itemAnimator = null
                Unit
            }
            13 -> {
                val index = value as Int
                (target as List<*>)[index] as Fragment
            }
            14 -> {
                val sheet = target as SearchBottomSheet
                val binding = value as SearchBinding2
                // The focus flag is true only on tablets. The edit text takes focus now, and a
                // deferred task holding the sheet and binding is posted 100 ms later.
                binding.hasFocus = Common.isTablet(sheet.requireContext())
                binding.editTextSearch.requestFocus()
                binding.editTextSearch.postDelayed(DeferredTask(7, sheet, binding, false), 100L)
                Unit
            }
            15 -> {
                val binding = value as AbstractRecyclerBinding
                val tablet = Common.isTablet(AppContextHolder.getContext())
                val recyclerView = binding.recyclerView
                // Phones get a fixed list height, 150 dp in landscape and 279 dp otherwise,
                // converted to pixels. Tablets keep the layout's own height.
                if (!tablet) {
                    val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                    params.height = (if (recyclerView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        DPIUtil.shared.dp2px(150.0f)
                    } else {
                        DPIUtil.shared.dp2px(279.0f)
                    }).toInt()
                    recyclerView.layoutParams = params
                }
                val fragment = target as BottomInfoDialogFragment
                // Uses a vertical LinearLayoutManager with no animators, backed by the fragment's
                // list adapter.
                recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                recyclerView.stateListAnimator = null
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(DpItemSpacingDecoration(5.0f, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f))
                recyclerView.adapter = fragment.listAdapter
                Unit
            }
            17 -> {
                val success = value as Boolean
                val fragment = target as SocialLoginFragment
                // On success, the main tab depends on membership: EBOOK when
                // Common.isEbookMembership is set, otherwise RECOMMEND. Here home is opened before
                // user info is refreshed.
                if (success) {
                    Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase
                        else Common.MainTabType.RECOMMEND.camelCase
                    val activity = fragment.activity
                    if (activity != null) {
                        CommonLogic.moveHome(activity)
                    }
                    fragment.refreshUserInfo()
                } else {
                    // Downloaded clips still without a token go to the migration screen instead of home.
                    fragment.addFragment(WelmelixMigrationFragment())
                }
                Unit
            }
            18 -> {
                val success = value as Boolean
                val fragment = target as EmailLoginFragment
                // Same as mode 17, except user info is refreshed before moving home. A fragment
                // with no activity skips only the move.
                if (success) {
                    Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase
                        else Common.MainTabType.RECOMMEND.camelCase
                    fragment.refreshUserInfo()
                    val activity = fragment.activity
                    if (activity != null) {
                        CommonLogic.moveHome(activity)
                    }
                } else {
                    fragment.addFragment(WelmelixMigrationFragment())
                }
                Unit
            }
            19 -> {
                val fragment = target as HighlightCardFragment
                // When attached to a FragmentStackActivity, a missing highlight or content id
                // returns early, so the analytics event is skipped too. When not attached, no
                // screen opens but the event is still logged.
                val activity = fragment.context as? FragmentStackActivity
                val highlight = fragment.highlight
                if (activity != null) {
                    if (highlight == null) {
                        return Unit
                    }
                    val contentId = highlight.content_id ?: return Unit
                    activity.pushFragment(DetailFragment(contentId, Common.ContentType.eBook, null))
                }
                if (highlight != null) {
                    val info = highlight.highlight_info
                    if (info != null) {
                        val properties = TrackingLogic.getContentsProperties(fragment.toMainContentsData())
                        // Text is cut to its first 50 characters, e.g. a 120-character highlight
                        // logs characters 0 to 49.
                        properties.put("text_index", info.percent)
                        properties.put(
                            "text",
                            if (info.content.length > 50) info.content.substring(0, 50) else info.content
                        )
                        TrackingLogic.logAnalyticsLogEvent("Main_r_popular_highlight_click", properties)
                    }
                }
                Unit
            }
            // Delegates to the DAO with the given connection and returns its result.
            20 -> (target as EpubDatabaseDao_Impl).getTotalHighlightsBody(value as SQLiteConnection)
            // Runs the action but discards its result, unlike mode 0; mode 27 and any unlisted
            // mode do the same.
            21 -> {
                (target as () -> Any?)()
                Unit
            }
            22, 23, 28 -> {
                // Shared by modes 22, 23 and 28. A null response does nothing, and a null
                // like_count passes 0 to the target callback.
                val response = value as ReviewLikeResponse?
                if (response != null) {
                    val likeCount: Int = response.like_count ?: 0
                    (target as (Int) -> Any?)(likeCount)
                }
                Unit
            }
            24 -> {
                val review = value as ReviewListType.Review?
                if (review != null) {
                    val reviewData = (target as ReviewViewModel).reviewData
                    // Spoilers stay hidden unless the review belongs to the signed-in user.
                    val hideSpoiler = if (review.is_spoiler == true) {
                        // The spoiler check parses the stored user id, e.g. review user id 42 and
                        // stored id "42" give is_spoiler false, while any other user keeps it
                        // true.
                        val user = review.user
                        val isOwnReview = if (user != null) {
                            val id = user.id
                            val myId = Integer.parseInt(Pref.welaaaUserId)
                            id != null && id == myId
                        } else {
                            false
                        }
                        !isOwnReview
                    } else {
                        false
                    }
                    // Publishes a copy typed as Comment with the computed spoiler flag; a null
                    // review publishes nothing.
                    reviewData.setValue(review.copy(type = ReviewListType.ReviewType.Comment, is_spoiler = hideSpoiler))
                }
                Unit
            }
            25 -> {
                // The callback gets a copy, not the instance passed in, and a null review is
                // ignored.
                val review = value as ReviewListType.Review?
                if (review != null) {
                    (target as (Any?) -> Any?)(review.copy())
                }
                Unit
            }
            26 -> {
                // Same as mode 25, except the copy's type is set to Reply.
                val review = value as ReviewListType.Review?
                if (review != null) {
                    (target as (Any?) -> Any?)(review.copy(type = ReviewListType.ReviewType.Reply))
                }
                Unit
            }
            27 -> {
                (target as () -> Any?)()
                Unit
            }
            else -> {
                (target as () -> Any?)()
                Unit
            }
        }
    }
}
