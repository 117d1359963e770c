/*
 * Dispatches clicks for many screens through one listener, where the type code decides how the
 * target is cast and what runs. Codes 0 to 9 clear a field, dismiss a sheet or dialog, or open a
 * delete confirmation (3 and 4). Codes 15 to 18 log analytics and then notify a listener or hand a
 * banner action to the current activity. Codes 19 to 28 forward to callbacks on views and holders.
 * Any code not listed, including 10 to 14, 26 and 27, falls to the choice-holder branch, and a
 * mismatched target throws a ClassCastException at click time.
 */
package app.badge

import android.view.View
import app.browse.ContentListFragment
import app.browse.FileDetailFragment
import app.databinding.SearchBinding
import app.detail.ActionInvoker
import app.dialog.CommonDialog
import app.epub.list.ClickableItem
import app.codec.ConfirmAction
import app.main.fragment.BannerCardFragment
import app.main.fragment.BannerItemFragment
import app.main.fragment.BannerLinkFragment
import app.main.fragment.HighlightCardFragment
import app.main.section.CurationViewType
import app.navigation.FragmentStackActivity
import app.search.web.SearchScreen
import app.sleeptimer.SleepTimerDialogFragment
import app.startup.TableOfContentsSheet
import app.ui.choice.ChoiceHolder
import app.ui.choice.ItemHolder
import logging.AppLogger
import app.viewer.dialog.ViewerSettingsDialogFragment
import app.viewer2.ViewerFragment
import app.viewer2.ViewerSettingFragment
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import epub.ui.ChoiceView
import epub.ui.EpubSleepTimerItemView
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChipView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView

class ViewClickHandler(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val binding = target as SearchBinding
                binding.searchInput.text.clear()
            }

            1 -> {
                val sheet = target as SearchBottomSheet
                sheet.dismiss()
            }

            2 -> {
                val dialog = target as CountdownDialog
                // The listener runs before the dismiss, and a null listener still lets the dialog
                // close.
                dialog.listener?.onContinue()
                dialog.dismiss()
            }

            3 -> {
                val fragment = target as ContentListFragment
                val dialog = CommonDialog(fragment.requireActivity())
                // Code 4 repeats this dialog for another fragment type, and only the ConfirmAction
                // code differs, 8 here and 9 there.
                dialog.showDetailedDialog(
                    Common.Mode.DarkMode,
                    message = fragment.getString(R.string.content_detail_bookmark_delete_message),
                    btnOkTitle = fragment.getString(R.string.delete),
                    btnCancelTitle = fragment.getString(R.string.cancel),
                    onDialogCallback = ConfirmAction(8)
                )
                dialog.show(false)
            }

            4 -> {
                val fragment = target as FileDetailFragment
                val dialog = CommonDialog(fragment.requireActivity())
                dialog.showDetailedDialog(
                    Common.Mode.DarkMode,
                    message = fragment.getString(R.string.content_detail_bookmark_delete_message),
                    btnOkTitle = fragment.getString(R.string.delete),
                    btnCancelTitle = fragment.getString(R.string.cancel),
                    onDialogCallback = ConfirmAction(9)
                )
                dialog.show(false)
            }

            5 -> {
                val sheet = target as TableOfContentsSheet
                sheet.dismiss()
            }

            6 -> {
                val f = target as ViewerSettingsDialogFragment
                f.dismiss()
            }

            7 -> {
                val f = target as ViewerSettingFragment
                f.dismiss()
            }

            8 -> {
                val f = target as ViewerFragment
                f.dismiss()
            }

            9 -> {
                val sheet = target as SleepTimerDialogFragment
                sheet.dismiss()
            }

            15 -> {
                val fragment = target as HighlightCardFragment
                // Without a highlight nothing happens. The listener runs before tracking, so a
                // missing highlight_info still notifies the listener but logs nothing.
                val highlight = fragment.highlight ?: return
                fragment.listener!!.invoke(highlight)
                val info = highlight.highlight_info ?: return
                val data = TrackingLogic.getContentsProperties(fragment.toMainContentsData())
                data["text_index"] = info.percent
                // A 60-character text keeps its first 50 characters. Texts of 50 characters or
                // fewer pass whole.
                data["text"] = if (info.content.length > 50) info.content.substring(0, 50) else info.content
                TrackingLogic.logAnalyticsLogEvent("Main_r_popular_highlight_share", data)
            }

            16 -> {
                val fragment = target as BannerCardFragment
                // Notice banners log a fixed event with no properties, while other banners log the
                // event name and properties from the pair returned by createLogEvent.
                if (fragment.mainType == CurationViewType.TYPE_NOTI_BANNER) {
                    TrackingLogic.logAnalyticsLogEvent("Main_r_band_banner_update_click", emptyMap())
                } else {
                    TrackingLogic.logAnalyticsLogEvent(
                        fragment.createLogEvent().first,
                        fragment.createLogEvent().second
                    )
                }
                // The listener is invoked after logging in both cases, and it must be set or the
                // !! throws.
                fragment.listener!!.invoke(fragment.banner)
            }

            17 -> {
                val fragment = target as BannerItemFragment
                val banner = fragment.bannerData
                // Any action_type other than "membership", including a null banner, uses the
                // general click event name.
                val name = if (banner?.action_type != "membership") {
                    "Main_top_banner_click"
                } else {
                    "Main_top_banner_membership_click"
                }
                // tap_type upper-cases the stored main type and looks up the enum constant, and
                // valueOf throws if no constant matches.
                TrackingLogic.logAnalyticsLogEvent(
                    name,
                    mapOf(
                        "id" to banner?.id,
                        "title" to banner?.title,
                        "tap_type" to Common.MainTabType.valueOf(Pref.currentMainType.uppercase()).event()
                    )
                )
                // The action goes to the current activity only if it is a FragmentStackActivity,
                // with empty strings for a missing type or parameter. Otherwise the click only
                // logs.
                AppLogger.log("action type: ${banner?.action_type} params: ${banner?.action_param}")
                (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.handleAction(
                    banner?.action_type ?: "",
                    banner?.action_param ?: ""
                )
            }

            // Same steps as code 17, applied to a different banner fragment type.
            18 -> {
                val fragment = target as BannerLinkFragment
                val banner = fragment.bannerData
                val name = if (banner?.action_type != "membership") {
                    "Main_top_banner_click"
                } else {
                    "Main_top_banner_membership_click"
                }
                TrackingLogic.logAnalyticsLogEvent(
                    name,
                    mapOf(
                        "id" to banner?.id,
                        "title" to banner?.title,
                        "tap_type" to Common.MainTabType.valueOf(Pref.currentMainType.uppercase()).event()
                    )
                )
                AppLogger.log("action type: ${banner?.action_type} params: ${banner?.action_param}")
                (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.handleAction(
                    banner?.action_type ?: "",
                    banner?.action_param ?: ""
                )
            }

            19 -> {
                val screen = target as SearchScreen
                screen.onFinish.invoke()
            }

            20 -> {
                val invoker = target as ActionInvoker
                invoker.invoke()
            }

            21 -> {
                val view = target as ChoiceView
                // The branch returns early if the view has no handler, or if the holder has no
                // listener or no selection. The clicked view v must be non-null here.
                val handler = view.clickHandler ?: return
                val state = view.choiceState
                val clicked = v!!
                // The handler is cast to ChoiceHolder, so any other handler type throws.
                val holder = handler as ChoiceHolder
                val listener = holder.listener ?: return
                listener.showItemMenu(holder.selection ?: return, state, holder.bindingAdapterPosition, clicked)
            }

            22 -> {
                val view = target as EpubChipView
                val listener = view.chipListener ?: return
                // Passes the inverse of the current selection as the requested state, so a
                // selected chip reports false.
                listener.invoke(view, !view.state.isSelected)
            }

            23 -> {
                val item = target as ClickableItem
                item.onClickAction.invoke()
            }

            24 -> {
                val holder = target as EpubSleepTimerItemView
                val listener = holder.listener ?: return
                val state = holder.state
                val sheet = listener as SleepTimerDialogFragment
                // The states are applied and the timer is started before the chapter check, so the
                // timer always starts and may be cancelled right after.
                sheet.applySleepTimerStates()
                sheet.viewModel.sleepTimer.start(state)
                // Id 6 is the chapter-based option: it shows a toast in the current theme, and the
                // timer is cancelled again while nothing is read aloud.
                if (state.id == 6L) {
                    // Falls back to light mode when the sheet has no context.
                    val isDarkMode = sheet.context?.isDarkMode() ?: false
                    WelaaaSnackBar.make(R.string.sleep_timer_chapter_toast).show(
                        if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                    )
                    if (!sheet.viewModel.ttsManager.isPlaying()) {
                        sheet.viewModel.sleepTimer.cancel()
                    }
                }
                // Once a listener exists, the sheet is dismissed whatever option was chosen.
                sheet.dismiss()
            }

            25 -> {
                val view = target as ViewerCircleView
                // A view without a listener ignores the click, and otherwise its current state is
                // reported.
                val listener = view.viewerListener ?: return
                listener.onValueChanged(view.state)
            }

            28 -> {
                val holder = target as ItemHolder
                // A holder without a listener ignores the click.
                val listener = holder.listener ?: return
                listener.onItemSelected(holder._item)
            }

            else -> {
                // This default branch reports the holder's selection and adapter position, and it
                // ignores the click when there is no listener or no selection.
                val holder = target as ChoiceHolder
                val listener = holder.listener ?: return
                listener.onStateChanged(holder.selection ?: return, holder.bindingAdapterPosition)
            }
        }
    }
}
