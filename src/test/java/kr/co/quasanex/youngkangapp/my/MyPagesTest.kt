package kr.co.quasanex.youngkangapp.my

import android.view.View
import app.challenge.badge.ChallengeDetailFragment
import app.membership.LorsaVioFragment
import app.myactivity.MyLibraryFragment
import app.wallpaper.WallpaperDetailFragment
import app.wallpaper.WallpaperListFragment
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My library, my page, profile, reading records, challenges and wallpapers, reached as a signed-in user does. */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
    private val run = AppRun()

    @Before
    fun signIn() = run.signIn()

    @After
    fun stop() = run.stop()

    private fun open(link: String) = run.openLink(link) as MainActivity

    private inline fun <reified T> MainActivity.top(): T? = supportFragmentManager.fragments.lastOrNull() as? T

    /** What the user does elsewhere in the app, sent to the server as the app sends it. */
    private fun send(method: String, path: String) {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .method(method, java.net.http.HttpRequest.BodyPublishers.noBody()).build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    private fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun myPageShowsTheUsersAccountAndTheLatestNotices() {
        val main = open("welaaa://mywela")
        var page: LorsaVioFragment? = null
        run.settle(8000) { page = main.top(); texts(page?.view).contains("김독자") && texts(page?.view).contains("봄맞이 이벤트") }
        val shown = texts(page!!.view)
        assertTrue(shown.toString(), shown.containsAll(listOf("김독자", "reader@example.com", "봄맞이 이벤트")))
    }

    @Test
    fun theLibrarysZzimListShowsTheContentsTheUserZzimmed() {
        send("POST", "api/v1.0/action/zzim/101")
        val main = open("welaaa://audiobook_zzim")
        var library: MyLibraryFragment? = null
        run.settle(8000) { library = main.top(); (library?.listAdapter?.items?.size ?: 0) > 1 }
        assertEquals(listOf("조용한 항구"), library!!.listAdapter!!.items.mapNotNull { it.content?.title })
        assertEquals(View.VISIBLE, library!!.binding!!.listView.visibility)
    }

    @Test
    fun theChallengesScreenListsTheServersChallenges() {
        val main = open("welaaa://challenges")
        var screen: ChallengeDetailFragment? = null
        run.settle(8000) { screen = main.top(); (screen?.challengeAdapter?.value?.items?.size ?: 0) > 0 }
        assertEquals(listOf("첫 재생", "누적 60분", "별점 3개", "첫 리뷰", "이번 주 3일"),
            screen!!.challengeAdapter.value.items.mapNotNull { it.title?.ifEmpty { null } })
    }

    @Test
    fun theWallpaperGridShowsTheServersWallpapersAndOpensOne() {
        val main = open("welaaa://splash_list")
        var grid: WallpaperListFragment? = null
        run.settle(8000) { grid = main.top(); (grid?.adapter?.items?.size ?: 0) > 0 }
        assertEquals(listOf("새벽 항구", "찻잔"), grid!!.adapter!!.items.map { it.display_name })
        grid!!.adapter!!.callback!!.invoke(grid!!.adapter!!.items[0])
        run.settle(2000) { main.top<WallpaperDetailFragment>() != null }
        assertEquals(WallpaperDetailFragment::class.java, main.supportFragmentManager.fragments.last().javaClass)
    }
}
