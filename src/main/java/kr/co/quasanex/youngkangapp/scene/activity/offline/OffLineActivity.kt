package kr.co.quasanex.youngkangapp.scene.activity.offline

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.MainTabBinding2
import app.dialog.CommonDialog
import app.detail4.OfflineLibraryViewModel
import app.offline.OfflineActivityAction
import app.offline.OfflinePageCallback
import app.offline.OfflinePagerAdapter
import app.navigation.FragmentStackActivity
import com.google.android.material.tabs.TabLayoutMediator
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity

/**
 * The main screen in offline mode: the downloaded e-books, audiobooks and classes on three tabs,
 * with the mini player below. Leaving offline mode starts the app over online.
 */
class OffLineActivity : FragmentStackActivity() {

    var binding: MainTabBinding2? = null

    /** The tab titles; the pager has one page per title. */
    lateinit var tab_title: List<String>

    /** The pages, made once each by the pager adapter. */
    val fragments = arrayOfNulls<Fragment>(3)

    val commonDialog: Lazy<CommonDialog> = lazy { OfflineActivityAction(this, 0).invoke() as CommonDialog }

    /** The downloaded-library view model the pages share with this screen. */
    val viewModelLazy: Lazy<OfflineLibraryViewModel> = viewModels { OfflineActivityAction(this, 4).invoke() as ViewModelProvider.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab_title = listOf(
            getString(R.string.content_type_ebook),
            getString(R.string.content_type_audiobook),
            getString(R.string.content_type_klass)
        )
        val binding = DataBindingUtil.setContentView<MainTabBinding2>(this, R.layout.activity_off_line)
        this.binding = binding
        binding.lifecycleOwner = this
        setMiniPlayerView(binding.playerController)

        binding.pager.adapter = OfflineActivityAction(this, 3).invoke() as OfflinePagerAdapter
        val pageCallback = OfflinePageCallback(this)
        TabLayoutMediator(binding.tabLayout, binding.pager, pageCallback).attach()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, pageCallback)
    }

    /** Leaves offline mode: the app starts over from the launcher, online. */
    fun onOfflineMode2Normal() {
        Pref.currentMode = Common.OnOffMode.OnLine
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
