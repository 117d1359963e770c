package kr.co.quasanex.youngkangapp.start

import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLauncherGoesThroughTheSplashToTheHomeTabs() {
        val main = run.launch() as MainActivity
        assertEquals(listOf("SplashActivity", "MainActivity"), run.started)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainTabFragment })
    }

    @Test
    fun aSignedInStartReachesTheHomeTabsWithTheUsersProfile() {
        run.signIn()
        val main = run.launch() as MainActivity
        assertEquals(listOf("SplashActivity", "MainActivity"), run.started)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainTabFragment })
        assertEquals("reader@example.com", kr.co.quasanex.youngkangapp.common.Common.userInfo?.email)
    }
}
