/*
 * Checks under Robolectric that the home's recommend section shows the profile's tastes in its
 * header and reloads with new ones once the personalisation sheet is applied. One user signs in to
 * save content, then the default user signs in and the app is launched. AppRun.settle waits until
 * HomeFragment's section holds its personalize data, and the sheet's chips and Apply button are
 * then driven by performClick. header lays the list out again on each call, so views must be read
 * from a fresh call after every change.
 */
package kr.co.quasanex.youngkangapp.sign

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.home2.HomeFragment
import app.personalize.PersonalizeDialogFragment
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The taste personalisation of the home's recommend tab, reached as a signed-in user does. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Each test instance makes its own AppRun, whose init starts StubServer and resets the app's
     * singletons.
     */
    private val run = AppRun()

    /**
     * Runs after each test, so the server stops and the app's pending calls are cancelled before
     * the next test's AppRun starts.
     */
    @After
    fun stop() = run.stop()

    /** The personalised section's header row: the home list scrolled to the section and laid out (a short window, the section alone). */
    private fun header(home: HomeFragment): View {
        val list = home.binding!!.recyclerView
        val sections = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
        // The section's first position is the sum of the item counts of the adapters ahead of
        // mediaRouteAdapter: ahead-adapters of 1, 3 and 2 items give position 6.
        list.scrollToPosition(sections.takeWhile { it !== home.mediaRouteAdapter }.sumOf { it.itemCount })
        // Measure and layout are called by hand so the RecyclerView binds the rows at the scrolled
        // position before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        // findViewById returns the first R.id.row in depth order, and its parent is taken as the
        // section's header.
        return list.findViewById<View>(R.id.row).parent as View
    }

    /**
     * A hidden view contributes nothing, and neither do its children; shown TextViews are read in
     * child order, depth first.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single throws unless exactly one child has the text, and the cast fails if any child is not
     * a TextView.
     */
    private fun ViewGroup.chip(text: String) = (0 until childCount).map { getChildAt(it) as TextView }.single { it.text == text }

    @Test
    fun theTastesPickedInThePersonalisationSheetReloadTheSection() {
        // That user's token is then used by post, so the save is recorded against that user before
        // the default user signs in.
        run.signIn("listener@example.com", "pass5678")  // a man in his forties saves the least played content
        run.post("api/v1.0/action/zzim/502", "{}")
        run.signIn()
        val main = run.launch() as FragmentActivity
        var home: HomeFragment? = null
        // The search covers each top-level fragment and its child fragments, because HomeFragment
        // may sit inside a tab fragment.
        run.settle(10_000) {
            home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.firstOrNull { it is HomeFragment } as HomeFragment?
            home?.mediaRouteAdapter?.f?.personalize != null
        }
        // the user's profile (a woman born 1990) picks the first tastes
        assertEquals(run.app.getString(R.string.age_group_thirties), header(home!!).findViewById<TextView>(R.id.title_a).text)
        assertEquals(run.app.getString(R.string.gender_female), header(home!!).findViewById<TextView>(R.id.title_c).text)
        // Tapping the header's row opens the personalisation sheet.
        header(home!!).findViewById<View>(R.id.row).performClick()
        var sheet: PersonalizeDialogFragment? = null
        // The sheet is found by its tag, and the wait ends only once its view exists, so
        // requireView below does not throw.
        run.settle(3000) { sheet = main.supportFragmentManager.findFragmentByTag("bottomSheet") as PersonalizeDialogFragment?; sheet?.view != null }
        val view = sheet!!.requireView()
        val male = view.findViewById<ViewGroup>(R.id.tags_layout).chip(run.app.getString(R.string.gender_male))
        val forties = view.findViewById<ViewGroup>(R.id.chips_layout).chip(run.app.getString(R.string.age_group_forties))
        val apply = view.findViewById<View>(R.id.card_view2)
        // run.seen asserts that each control shows on screen at finger size and returns the word
        // drawn on it; for the Apply card that is its inner text.
        assertEquals(listOf(male.text, forties.text, "Apply"), listOf(male, forties, apply).map { run.seen(it) })
        male.performClick()
        forties.performClick()
        apply.performClick()
        // personalize becomes FORTIES only once the applied tastes have come back to the adapter.
        run.settle(5000) { home!!.mediaRouteAdapter?.f?.personalize?.ageGroup == Common.AgeGroup.FORTIES }
        assertNull(main.supportFragmentManager.findFragmentByTag("bottomSheet"))
        val shown = header(home!!)
        assertEquals(run.app.getString(R.string.age_group_forties), shown.findViewById<TextView>(R.id.title_a).text)
        assertEquals(run.app.getString(R.string.gender_male), shown.findViewById<TextView>(R.id.title_c).text)
        // the section is given first what men in their forties saved: swiped to, its first rank row shows that title
        val rows = shown.findViewById<View>(R.id.row).parent.parent as androidx.recyclerview.widget.RecyclerView
        rows.scrollToPosition(1)
        // header is called only to lay the list out again, so position 1 gets bound.
        header(home!!)
        // The !! fails if position 1 was not bound by that layout.
        val first = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // Non-breaking spaces become plain spaces before comparing. The filter keeps only the rank
        // and the expected title, distinct drops repeats, and the rank must come first.
        assertEquals(listOf("1", "별빛 탐험대"), texts(first).map { it.replace('\u00A0', ' ') }.filter { it == "1" || it == "별빛 탐험대" }.distinct())  // titles keep their words together
    }
}
