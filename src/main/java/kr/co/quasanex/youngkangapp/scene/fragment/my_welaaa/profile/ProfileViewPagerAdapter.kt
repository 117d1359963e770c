/*
 * Supplies the pages of a profile view pager: a star page at position 0, a review page at 1 and,
 * only when the shown user is the signed-in user, a bookmark page at 2. The three properties
 * should be set before pages are created, because each createFragment call passes their current
 * values into new fragments.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.appbar.AppBarLayout

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.bookmark.ProfileBookmarkFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review.ProfileReviewFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.star.ProfileStarFragment

class ProfileViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var userId: Int? = null
    var appBarLayout: AppBarLayout? = null
    var isOfficial: Boolean? = null

    override fun getItemCount(): Int {
        // Compares the id as text with the stored user id, e.g. userId 42 gives three pages only
        // when the stored id is "42".
        return if (userId.toString() == Pref.welaaaUserId) {
            3
        } else {
            2
        }
    }

    override fun createFragment(position: Int): Fragment {
        // All three fragments are built on every call and only one is returned, so any position
        // other than 0 and 2 gets the review page.
        val starFragment = ProfileStarFragment(userId, appBarLayout, isOfficial)
        val reviewFragment = ProfileReviewFragment(userId, appBarLayout, isOfficial)
        val bookmarkFragment = ProfileBookmarkFragment(userId, appBarLayout)

        return when (position) {
            0 -> starFragment
            2 -> bookmarkFragment
            else -> reviewFragment
        }
    }
}
