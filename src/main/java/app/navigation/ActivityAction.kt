/*
 * Numbered follow-up actions run against a fragment-stack activity host, mostly around a
 * membership refresh. ActivityAction picks its work by action code: it can dismiss the loading
 * dialog, trim the fragment stack, reset back-press flags, finish the host, or chain code 6 into
 * code 7. Code 7 checks local clips off the main thread. It then either resets the main tab and
 * goes home, or hands over to SyncMembershipAction. SyncMembershipAction builds ActivityAction 0
 * or 1 as the argument of another membership request.
 */
package app.navigation


import app.navigation.FragmentStackActivity as AppHost
import kr.co.quasanex.youngkangapp.common.Common.ExternalFunctionType as FunctionType
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.content.syncEpubInfos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import playback.PlaybackController

/**
 * Invoked on the main thread from action 7 when empty-token clips exist. The epub sync for a
 * MainActivity host starts first and does not depend on login.
 */
private class SyncMembershipAction(target: AppHost) : () -> Unit {
    private val target = target;
    operator override fun invoke() {
        (target as? MainActivity)?.offlineViewModel?.let { viewModel ->
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.syncEpubInfos()
            }
        }
        // Only logged-in users get a membership refresh. A host with a recognised clip type takes
        // precedence over live playback, and when neither applies nothing further happens.
        if (Pref.isLogin) {
            val clipViewModel = target as? IClipViewModel
            // clipType is null when the host does not implement IClipViewModel, has no clip type,
            // or fromStringWithLowercase yields null for it.
            val clipType = clipViewModel?.clipType?.let { FunctionType.fromStringWithLowercase(it) }
            if (clipType != null) {
                // Passes the loading-dialog dismissal, code 0, as the action argument of the
                // membership request.
                CommonLogic.getMembershipCurrentLite(PlaybackController.instance, ActivityAction(target,  0))
                return;
            }
            if (PlaybackController.instance.onLiveState()) {
                // Passes the stack trim, code 1, instead when playback is live.
                CommonLogic.getMembershipCurrentLite(PlaybackController.instance, ActivityAction(target, 1))
                return;
            }
        }
    }
}


class ActivityAction(target: AppHost, action: Int) : () -> Unit {
    val target = target;
    val action = action;
    operator override fun invoke() {
        when (action) {
            0 -> {
                // There is nothing to dismiss against when no activity is current or the host is
                // finishing. Exceptions thrown by dismiss are swallowed.
                if (ActivityManager.shared.currentActivity == null) {
                    return
                }
                if (target.isFinishing) {
                    return
                }
                target.loadingDialog?.let {
                    if (it.isShowing) {
                        try {
                            target.loadingDialog?.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            1 -> {
                // 최상단 fragment와 첫 두 fragment만 남기고 바로 아래 fragment부터 제거
                while (target.fragmentStack.size > 2) {
                    // Always takes the entry just below the top, so [A, B, C, D] loses C, then B,
                    // and ends as [A, D]. Stacks of two or fewer are untouched.
                    val fragment = target.fragmentStack[target.fragmentStack.size - 2]
                    target.removeFragmentInternal(false, fragment, false)
                    target.fragmentStack.remove(fragment)
                }
            }
            2 -> {
                target.isOnBackPressedOnce = false
            }
            3 -> {
                target.isBackPressAnimating = false
            }
            4 -> {
                target.finish()
            }
            5 -> {
                // Removes from the bottom until one remains, so [A, B, C] becomes [C], the former
                // top. An empty stack is left as is.
                while (target.fragmentStack.size > 1) {
                    val first = target.fragmentStack[0]
                    target.removeFragmentInternal(false, first, false)
                    target.fragmentStack.removeAt(0)
                }
            }
            6 -> {
                // Passes ActivityAction(target, 7) as the follow-up argument of the membership
                // request.
                CommonLogic.getMembershipCurrentLite(PlaybackController.instance, ActivityAction(target,  7))
            }
            7 -> {
                target.lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on Dispatchers.IO, and only clips whose token is empty are counted.
                    val groupClip = TotalLocalUseCase.getLocalClipAllList().filter { it.token.isEmpty() }
                    if (groupClip.isEmpty()) {
                        // With no such clips, the main tab becomes EBOOK for ebook members and
                        // RECOMMEND otherwise. MainActivity hosts also resync offline clips and
                        // epub infos before moveHome runs back on the main thread.
                        Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase else Common.MainTabType.RECOMMEND.camelCase
                        val mainActivity = target as? MainActivity
                        mainActivity?.let {
                            it.offlineViewModel.syncOfflineClips(it.applicationContext)
                            val viewModel = it.offlineViewModel
                            viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.syncEpubInfos()
                            }
                        }
                        withContext(Dispatchers.Main) {
                            CommonLogic.moveHome(target)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // When empty-token clips exist, SyncMembershipAction decides between a
                            // membership refresh and nothing.
                            SyncMembershipAction(target).invoke()
                        }
                    }
                }
            }
            else -> {
                // Any code outside 0 to 7, such as 8 or a negative value, lands here.
                target.handleDeepLink("membership", "", null)
            }
        }
    }
}
