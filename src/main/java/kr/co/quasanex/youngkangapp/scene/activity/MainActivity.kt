package kr.co.quasanex.youngkangapp.scene.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.content.OfflineViewModel
import app.databinding.PlayerGuideBinding
import app.dispatch.DelayedAction
import app.epub.viewer.ViewModelFactory
import app.home2.MainTabFragment
import app.myactivity.MyLibraryFragment
import app.navigation.FragmentStackActivity
import app.player.mini.BottomMenuListener
import app.playback.EpubSession
import app.search2.HomeSearchFragment
import app.webview.DeferredCall
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubLocalRepository
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubInfoUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.viewModel.main.MainActivityViewModel

/**
 * The main screen: the bottom bar (Home / Search / My Library, with the mini player) over a stack
 * of screens that starts with the Home tabs. A deep link captured at start (Common.deepLinkUri,
 * "scheme://type/params") is opened once the stack is ready.
 */
class MainActivity : FragmentStackActivity(), BottomMenuListener {

    lateinit var binding: PlayerGuideBinding

    /** The e-book store the offline view model reads, shared with the viewer session. */
    val epubRepository = EpubSession.epubRepository

    val offlineViewModel: OfflineViewModel by viewModels { ViewModelFactory(this, 3) }

    /** The main screen's own state: downloads kept up to date with the server, the popup in front. */
    @get:JvmName("mainViewModelValue") private val mainViewModel: MainActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                val repository = epubRepository.value as EpubLocalRepository
                MainActivityViewModel(
                    TotalLocalUseCase,
                    GetEpubInfoListUseCase(repository),
                    InsertEpubInfoUseCase(repository),
                    GetEpubInfoUseCase(repository)
                )
            }
        }
    }

    fun getMainViewModel(): MainActivityViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.bottomControllerView.setOnBottomControllerMenuListener(this)
        setMiniPlayerView(binding.bottomControllerView)

        // FragmentStackActivity keeps no screens over a re-creation (a theme change), so the stack starts again
        onBottomMenuSelected(Common.BottomMenu.Home)
        openStartDeepLink()
    }

    /** Opens the link captured at start, if any; it is cleared once handed on. */
    private fun openStartDeepLink() {
        val uri = Common.deepLinkUri ?: return
        val type = uri.host ?: return
        if (type.isEmpty()) return
        val param = uri.path ?: ""
        // The home screen is pushed first; the link waits one frame so it lands on top of it.
        WelaaaScope.onMainDelay(0L) { DeferredCall(this, type, param, 8).invoke() }
    }

    override fun onBottomMenuSelected(menu: Common.BottomMenu) {
        offlineViewModel.bottomMenu = menu
        when (menu) {
            Common.BottomMenu.Home -> resetToFragment(MainTabFragment())
            Common.BottomMenu.Search -> resetToFragment(HomeSearchFragment())
            Common.BottomMenu.MyLibrary -> resetToFragment(MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT))
            else -> {}
        }
    }

    /** The membership changed (type or state): Home opens again with what it now allows. */
    fun onMembershipChanged() {
        selectBottomMenu(Common.BottomMenu.Home)
    }

    /** After a sign-in: the downloaded clips are checked against the new account. */
    fun updateOfflineData() {
        offlineViewModel.syncOfflineClips(this)
    }

    /** Leaves the finished migration screen for home, on the tab the membership picks (as after a sign-in). */
    fun move() {
        Pref.currentMainType = if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase else Common.MainTabType.RECOMMEND.camelCase
        CommonLogic.moveHome(this)
    }

    /** Shows the challenge guide over the Home tabs; nothing happens on another screen. */
    fun showGuidePopup(challenge: Banner?) {
        val home = currentFragment() as? MainTabFragment ?: return
        DelayedAction(20, home, challenge).invoke()
    }
}
