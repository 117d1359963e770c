package kr.co.quasanex.youngkangapp.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.search2.HomeSearchFragment
import app.search2.SearchRequest
import com.google.android.material.snackbar.Snackbar
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeMessagesTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aBlankSearchShowsTheEnterAKeywordSnackbar() {
        val main = run.launch() as MainActivity
        val fm = main.supportFragmentManager
        main.binding.bottomControllerView.binding.rowFourth.performClick()
        fm.executePendingTransactions()
        val home = fm.fragments.last { it is HomeSearchFragment } as HomeSearchFragment
        home.binding!!.cardView.performClick()
        run.settle(2000) { fm.fragments.any { it is SearchRequest } }
        val search = fm.fragments.last { it is SearchRequest } as SearchRequest
        search.binding!!.layoutSearchBar.buttonSearch.performClick()
        val message = main.getString(R.string.snackbar_msg_enter_search_input)
        // the message shown in a snackbar's bar
        val bar = { views(main.window.decorView).filter { v -> v is TextView && v.text.toString() == message && v.isShown &&
            generateSequence(v.parent) { it.parent }.any { it is Snackbar.SnackbarLayout } } }
        run.settle(2000) { bar().isNotEmpty() }
        assertTrue(bar().isNotEmpty())
    }
}
