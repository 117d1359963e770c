/*
 * Defers one of several UI or callback actions as a no-argument function. The three untyped slots
 * are cast to whatever the chosen kind expects only when invoke runs, so a caller can build the
 * object now and hand it to a scheduler to run later. Kinds 0, 8, 9 and the final else open a deep
 * link through the screen held in the first slot. Kinds 1 and 2 fade banner views in, and kinds 5
 * and 6 forward Retrofit results to a callback. A slot whose type does not match the kind throws
 * ClassCastException at invoke time, not at construction.
 */
package app.webview

import android.net.Uri
import android.view.View
import android.widget.TextView
import app.databinding.TabPagerBinding2
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView.Slide
import app.membership2.MembershipCancelWebFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.SendHandler
import kr.co.quasanex.youngkangapp.connection.RequestObject
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView
import android.app.Activity

class DeferredCall(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int
) : () -> Any? {

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        // A null second slot becomes an empty method name. Clearing lastMessage afterwards lets
        // handleMessage accept the same message again, since it drops a message equal to the last
        // decoded one.
        val webViewFragment = first as WebViewFragment
        (webViewFragment.activity as FragmentStackActivity).openDeepLink(
          second as String? ?: "",
          third as String?
        )
        webViewFragment.lastMessage = ""
        Unit
      }
      1 -> {
        MyReadingBannerView.INITIAL_SLIDE_INDEX
        (first as Slide).coverView.visibility = View.INVISIBLE
        // The first slot's cover is hidden before the banner loads covers for the slide in the
        // third slot, whose cover is then shown.
        val banner = second as MyReadingBannerView
        banner.loadCoverImages(third as Slide)
        val coverView = third.coverView
        coverView.visibility = View.VISIBLE
        // Starts at alpha 0 and animates to 1 over 500 ms, so the cover fades in instead of
        // appearing at once.
        coverView.alpha = 0f
        coverView.animate().alpha(1f).setDuration(500L).start()
        Unit
      }
      2 -> {
        MyReadingBannerView.INITIAL_SLIDE_INDEX
        val textView = first as TextView
        textView.text = second as String?
        val banner = third as MyReadingBannerView
        // The same 500 ms fade as kind 1, after which the banner refreshes its accessibility label
        // for the new text.
        textView.alpha = 0f
        textView.animate().alpha(1f).setDuration(500L).start()
        banner.updateAccessibilityLabel()
        Unit
      }
      // Kinds 3 to 6 return whatever the called method returns; every other kind returns Unit.
      3 -> CommonLogic.handleResult(
        first as FragmentStackActivity,
        second as String?,
        third as String?
      )
      4 -> APIClient.showOfflineDialog(
        first as Activity,
        second as View,
        third as RequestObject<*>
      )
      5 -> SendHandler.invokeOnResponse(first as retrofit2.Callback<Any?>, second as retrofit2.Call<Any?>, third as retrofit2.Response<Any?>)
      6 -> SendHandler.invokeOnFailure(first as retrofit2.Callback<Any?>, second as retrofit2.Call<Any?>, third as Throwable)
      7 -> {
        val tabItem = second as com.google.android.material.tabs.TabLayout.Tab?
        if (tabItem != null) {
          val binding = first as TabPagerBinding2
          if (binding.viewPager.currentItem == tabItem.position) {
            val fragment = third as MainTabFragment
            fragment.pagerAdapter?.setPageSelected(tabItem.position)
            fragment.pagerAdapter?.getPage(tabItem.position)?.onResume()
          }
        }
        Unit
      }
      8 -> {
        (first as MainActivity).openDeepLink(
          second as String?,
          third as String?
        )
        // The stored deep link is overwritten once it has been opened.
        Common.deepLinkUri = Uri.parse("")
        Unit
      }
      9 -> {
        (first as OffLineActivity).openDeepLink(
          second as String?,
          third as String?
        )
        Unit
      }
      else -> {
        // Same steps as kind 0, but for a different fragment type. Any kind not listed above lands
        // here, so an unexpected kind throws on this cast unless the first slot holds that
        // fragment.
        val fragment = first as MembershipCancelWebFragment
        (fragment.activity as FragmentStackActivity).openDeepLink(second as String? ?: "", third as String?)
        fragment.lastMessage = ""
        Unit
      }
    }
  }
}
