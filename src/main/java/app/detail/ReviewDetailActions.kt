/*
 * Bundles unrelated callbacks into one function object: kind picks the branch, and the branch
 * casts the three captured values to the types it needs, so a wrong pairing of kind and arguments
 * fails with a ClassCastException when the callback runs. Kinds 0, 1 and 7 fill an Intent for
 * sharing a highlight as an image, and kind 2 fills one for the record tab. Kinds 3 and 4 toggle a
 * sign-up snack bar, kind 5 starts playback or reports an error, and kind 6 runs an offline query.
 * Kind 8 and the default branch bind challenge badge views. Only kind 6 returns something other
 * than Unit.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import android.content.Intent
import android.graphics.Typeface
import android.support.v4.media.session.PlaybackStateCompat
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.auth.EmailSignUpFragment
import app.auth.SnsSignUpFragment
import app.challenge.badge.BadgeActionListener
import app.challenge.badge.ChallengeBadgeDialog
import app.databinding.ChallengeMainBinding as ChallengeBadgeDetailBinding
import app.databinding.ProgressRowBinding
import app.dialog.CommonDialog
import app.download.core.ConfirmClickListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment as EbookRecordFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.home2.HomeTabFragment
import app.action.NoOpAction
import app.playback.PlaybackAction
import app.playback.PlaybackBridge
import app.playback.DelayedPlayAction
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.AndroidAutoManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl
import playback.PlaybackController
import signup.SignUpViewModel

// kind selects which of the bundled callbacks runs; the three values are its captured arguments
class ReviewDetailActions(
    val ownerRef: Any?,
    val data: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 7 write the same keys and differ only in where key_content_item
                // comes from and in the key_which value: detail_e here, detail_e_list for kind 1
                // and main_recommend for kind 7.
                val intent = p1 as Intent
                intent.putExtra(
                    "key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail
                )

                // ownerRef is a Ref.ObjectRef, so the keyword is read when the callback runs, not
                // when it was built; a null element puts a null extra.
                intent.putExtra(
                    "key_search_keyword",
                    (ownerRef as Ref.ObjectRef<*>).element as String?
                )

                intent.putExtra(
                    "key_chapter_title",
                    (data as EpubHighlight).chapterTitle
                )

                // The cast above already smart-casts data to EpubHighlight, so percent needs no
                // second cast.
                intent.putExtra(
                    "key_total_percent", data.percent
                )

                intent.putExtra(
                    "key_content_item",
                    (extra as DetailFragment).contentData?.also {
                        // author_name is set from the teacher name on the content object before it
                        // is serialized; with no teacher it becomes null, and with no contentData
                        // the extra is null.
                        it.author_name = it.teacher?.name
                    }?.toJson()
                )

                intent.putExtra(
                    "key_which",
                    "detail_e"
                )

                // All three share-image kinds log as famous_highlight.
                intent.putExtra(
                    "key_log_type",
                    "famous_highlight"
                )
            }

            1 -> {
                val intent = p1 as Intent
                intent.putExtra(
                    "key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail
                )

                intent.putExtra(
                    "key_search_keyword",
                    (ownerRef as Ref.ObjectRef<*>).element as String?
                )
                intent.putExtra(
                    "key_chapter_title",
                    (data as EpubHighlight).chapterTitle
                )
                intent.putExtra(
                    "key_total_percent", data.percent
                )
                // Here the content is taken from the list fragment's view model instead of a
                // DetailFragment.
                intent.putExtra(
                    "key_content_item",
                    (extra as EpubHotHighlightListFragment).viewModel.contentItem.toJson()
                )

                intent.putExtra(
                    "key_which",
                    "detail_e_list"
                )

                intent.putExtra(
                    "key_log_type",
                    "famous_highlight"
                )
            }

            2 -> {
                val intent = p1 as Intent
                intent.putExtra(
                    "key_bottom_tab",
                    Common.EpubViewerTab.Record
                )

                // The record tab gets the content id from the record fragment's view model rather
                // than from a serialized content item.
                intent.putExtra(
                    "key_content_id",
                    (ownerRef as EbookRecordFragment).viewModel.contentId()
                )

                intent.putExtra(
                    "key_highlight_id",
                    when (val mData = data as EpubHighlight?) {
                        // With no highlight an empty id is sent; otherwise EpubHighlightManager
                        // serializes the highlight.
                        null -> ""
                        else -> EpubHighlightManager.highlightSerialize(mData)
                    }
                )

                // extra is the tab to anchor on and may be null.
                intent.putExtra(
                    "key_anchor_tab",
                    extra as String?
                )

            }

            3 -> {
                val testFirstCancelled = p1 as Boolean
                val mData = data as EmailSignUpFragment
                val extraView = extra as SignUpViewModel
                // The BooleanRef remembers the last value shown, so the snack bar appears only
                // when the value changes. Starting from false, true shows the dated popup message,
                // a second true does nothing, and false then shows the click-init message.
                val firstCancelled = ownerRef as Ref.BooleanRef
                if (firstCancelled.element != testFirstCancelled) {
                    firstCancelled.element = testFirstCancelled
                    // Both messages take the view model's current date as a format argument.
                    val testMsg = when (testFirstCancelled) {
                        true -> {
                            mData.getString(R.string.testcode_popup_snack_bar, extraView.getTodayDate())
                        }

                        false -> {
                            mData.getString(
                                R.string.testcode_popup_snack_bar_click_init,
                                extraView.getTodayDate()
                            )
                        }
                    }
                    WelaaaSnackBar.make(testMsg).show()
                }
            }

            4 -> {
                // Same toggle as kind 3, for the SNS sign-up fragment.
                val testFirstCancelled = p1 as Boolean
                val mData = data as SnsSignUpFragment
                val extraView = extra as SignUpViewModel
                val firstCancelled = ownerRef as Ref.BooleanRef
                if (firstCancelled.element != testFirstCancelled) {
                    firstCancelled.element = testFirstCancelled
                    val testMsg = when (testFirstCancelled) {
                        true -> {
                            mData.getString(R.string.testcode_popup_snack_bar, extraView.getTodayDate())
                        }

                        false -> {
                            mData.getString(
                                R.string.testcode_popup_snack_bar_click_init,
                                extraView.getTodayDate()
                            )
                        }
                    }
                    WelaaaSnackBar.make(testMsg).show()
                }
            }

            5 -> {
                // p1 is the play decision; false reports UNAUTHORIZED and nothing else happens.
                val isPlay = p1 as Boolean
                val mData = data as PlaybackController
                val context = ownerRef as PlaybackBridge
                if (isPlay) {
                    // An empty OAuth token reports NOT_LOGIN and returns before any playback state
                    // changes.
                    if (Pref.welaaaOauthToken.isEmpty()) {
                        PlaybackBridge.reportError(AndroidAutoManager.ErrorType.NOT_LOGIN)
                        return Unit
                    }
                    // Each branch below starts from this paused state; if permission or can_play
                    // is null, none of them runs and the controller stays paused.
                    mData.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null)

                    // Only exactly 100.0 percent on the last clip counts as finished; 99.9 falls
                    // through to the permission checks.
                    if (mData.isLastClip() && mData.clipData?.progress?.percent == 100.0) {
                        CommonLogic.showPlayerActivity(
                            context.mediaService,
                            extra as String?,
                            false
                        ) // 가장 마지막 권 플레이어 화면 보여주기

                        // For a finished last clip the player screen is shown, playback is paused
                        // and the state is reported as playing, then PlaybackAction is scheduled
                        // through WelaaaScope.onMainDelay with 100.
                        mData.pausePlayback()
                        mData.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null)
                        WelaaaScope.onMainDelay(
                            100, PlaybackAction(
                                mData, 0
                            )
                        )

                    } else if (mData.clipData?.permission?.can_play == true) {
                        CommonLogic.showPlayerActivity(context.mediaService, extra as String?, false)
                        mData.startPlayback()
                    } else if (mData.clipData?.permission?.can_play == false) {
                        // With no current activity the two dialogs are skipped, but the key reset
                        // and the delayed action below still run.
                        ActivityManager.shared.currentActivity?.let { currentActivity ->
                            val dialogView =
                                LayoutInflater.from(currentActivity)
                                    .inflate(
                                        R.layout.dialog_no_permission_login,
                                        null
                                    )
                            // Two dialogs are built: a custom no-permission layout shown with
                            // false, then a login message dialog shown with true.
                            CommonDialog(currentActivity).apply {
                                showCustomDialog(Common.Mode.LightMode, dialogView, onDialogCallback = NoOpAction(4))
                                showDialog(false)
                            }
                            CommonDialog(currentActivity).apply {
                                val title = context.mediaService.getString(R.string.no_permission_login_title)
                                val message = context.mediaService.getString(R.string.login)
                                showGravityMessage(
                                    Common.Mode.LightMode,
                                    Gravity.NO_GRAVITY,
                                    title,
                                    message,
                                    "",
                                    ConfirmClickListener(5)
                                )
                                showDialog(true)
                            }
                        }

                        // The stored current key is cleared and STATE_CONNECTING is posted before
                        // DelayedPlayAction is scheduled; with no playbackManager only the post is
                        // skipped.
                        Pref.welaaaPlayListCurrnetCKey = ""
                        context.playbackManager?.let {
                            PlaybackController.postStateUpdate(
                                it,
                                PlaybackStateCompat.STATE_CONNECTING
                            )
                        }
                        WelaaaScope.onMainDelay(100, DelayedPlayAction(context, 28))
                    }
                } else {
                    PlaybackBridge.reportError(AndroidAutoManager.ErrorType.UNAUTHORIZED)
                }
            }

            6 -> {
                val list = extra as List<String>
                val connection = p1 as androidx.sqlite.SQLiteConnection
                val id = data as String
                // This is the only branch that returns a value: the DAO query result for the id
                // and list on the given SQLite connection.
                return (ownerRef as OffLineDao_Impl).queryLocalContentListIn(
                    id, list, connection
                )
            }

            7 -> {
                val intent = p1 as Intent
                intent.putExtra(
                    "key_bottom_tab", Common.EpubViewerTab.ShareByImageFromDetail
                )

                intent.putExtra(
                    "key_search_keyword",
                    (ownerRef as Ref.ObjectRef<*>).element as String?
                )

                intent.putExtra(
                    "key_chapter_title",
                    (data as EpubHighlight).chapterTitle
                )

                intent.putExtra(
                    "key_total_percent", data.percent
                )
                // The highlight's content_title is copied into its title before serializing; a
                // null currentHighlight gives a null extra.
                intent.putExtra(
                    "key_content_item",
                    (extra as HomeTabFragment).currentHighlight?.apply {
                        title = content_title
                    }?.toJson()
                )

                intent.putExtra(
                    "key_which",
                    "main_recommend"
                )

                intent.putExtra(
                    "key_log_type",
                    "famous_highlight"
                )
            }

            8 -> {
                (p1 as ProgressRowBinding).apply {
                    endTextView.apply {
                        // ownerRef is the bold part: with ownerRef 3 and data 10 the text reads 3
                        // / 10, with 3 in bold.
                        val parent = ownerRef as String?
                        val string = "$parent / ${data as String?}"
                        text = BindingUtils.applySpan(
                            string,
                            parent.orEmpty(),
                            arrayOf(StyleSpan(Typeface.BOLD))
                        )
                        // The 13 dip base size is scaled by the dialog's uiScale, so a scale of
                        // 1.2 gives 15.6.
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (extra as ChallengeBadgeDialog).uiScale() * 13.0f
                        )
                    }
                }
            }

            else -> {
                (p1 as ChallengeBadgeDetailBinding).apply {
                    // reviewView is asserted non-null and made visible before its fields are
                    // filled.
                    reviewView!!.apply {
                        visibility = View.VISIBLE
                        val mData = data as List<BadgeDetailExtraInfo>
                        tabTitle = (ownerRef as String?) ?: ""
                        // Only the first entry of the list is shown, so the list must not be
                        // empty; a null author or title becomes an empty string.
                        author = mData[0].author_name ?: ""
                        bookThumbnail = mData[0].cover_image_info
                        content = mData[0].title ?: ""
                        // Clicks go to BadgeActionListener with kind 1, the full list and the
                        // dialog.
                        setOnClickListener(
                            BadgeActionListener(1, mData, extra as ChallengeBadgeDialog)
                        )
                    }
                }
            }
        }
        return Unit
    }
}
