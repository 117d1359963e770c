package kr.co.quasanex.youngkangapp.offline

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.start.AppRun
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The text view of a view tree showing [text]. */
internal fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

/** Signs in as a member (the membership grants the whole book, not its preview), with no book held yet. */
internal fun AppRun.member() {
    signIn()
    post("__test/purchases", """{"token":"t1","paid":true}""")
    post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    EpubSession.clear()
    Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
    Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
}

/** Opens the detail of [link] (signed in before) until [ready], taps its download button and confirms; gives the detail. */
internal fun AppRun.downloadOnDetail(link: String, ready: DetailFragment.() -> Boolean): DetailFragment {
    Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
    val main = launch(Intent(app, LandingActivity::class.java).setData(Uri.parse(link))) as MainActivity
    val detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
    settle(10_000) { detail.ready() }
    detail.requireView().findViewById<View>(R.id.constraint_layout_download).performClick()
    // downloading over the mobile network asks first: the user confirms
    val confirm = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, app.getString(R.string.download_wifi_confirm)) } }
    settle(5000) { confirm() != null }
    confirm()!!.performClick()
    return detail
}

/** Runs the e-book download service the app started, until it stops itself. */
internal fun AppRun.runEpubDownload() {
    var download: Intent? = null
    settle(8000) {
        download = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == EpubDownloadService::class.java.name }
        download != null
    }
    // Robolectric records a started service without running it, nor ends it when it stops itself: the system's part
    val service = Robolectric.buildService(EpubDownloadService::class.java, download!!).create().startCommand(0, 1)
    settle(8000) { shadowOf(service.get()).isStoppedBySelf }
    service.destroy()
}

/** Starts without network, as the system's sticky broadcast tells the splash, and gives the offline screen's audiobook list once it has rows. */
internal fun AppRun.offlineAudiobooks(): () -> androidx.recyclerview.widget.RecyclerView? {
    shadowOf(app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).setActiveNetworkInfo(null)
    @Suppress("DEPRECATION")
    app.sendStickyBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
    val offline = launch() as kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
    offline.binding!!.pager.currentItem = 1
    val list = { (offline.fragments[1] as? app.browse.FileDetailFragment)?.binding?.recyclerView }
    settle(5000) { (list()?.childCount ?: 0) > 0 }
    return list
}

/** Stores the clip [clip] of [content] as a download made earlier, holding [token] (an old app's download holds none). */
internal fun storeDownload(content: String, title: String, type: String, free: Boolean, clip: String, clipTitle: String, token: String) = kotlinx.coroutines.runBlocking {
    TotalLocalUseCase.insertLocalContentUseCase(LocalContent(contentCode = content, title = title,
        contentType = type, purchase = null, ageLimitCheckResult = "available", ageLimitTypeId = 0, isFree = free))
    TotalLocalUseCase.insertLocalClipUseCase(LocalClip(clipCode = clip, contentCode = content, title = clipTitle, clipRunningTime = "3",
        offLineAvailable = true, token = token, downloadExpiredAt = System.currentTimeMillis() + 86_400_000L))
}
