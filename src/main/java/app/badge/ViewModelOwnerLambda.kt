/*
 * A no-argument function whose result depends on kind. Some kinds cast source to a specific
 * fragment or dialog and return it, while others invoke source as another function and return that
 * result. The chained ViewModelOwnerLambda kinds let one instance wrap another: a kind-2 wrapper
 * around a kind-1 instance returns the StyleSettingsFragment. A source of the wrong type throws
 * ClassCastException, and any kind not listed returns source as SearchScreen.
 */
package app.badge

import app.browse.ActivityLambda
import app.lorlalia.DependencyProvider
import app.reader.settings.ActivitySourceSupplier
import app.search.web.SearchScreen
import app.auth.EmailSignUpFragment
import app.auth.SnsSignUpFragment
import app.auth.TermsAgreementFragment
import app.main.fragment.MonthItemFragment
import app.main.fragment.MonthItemFragment2
import app.ui.profile.ProfileEditFragment
import app.viewer.FragmentOwnerProvider
import app.viewer.dialog.BottomInfoDialogFragment
import app.viewer2.ViewerFragment
import app.viewer2.ViewerSettingsDialog

class ViewModelOwnerLambda(private val source: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (source as DependencyProvider).invoke()
        1 -> source as StyleSettingsFragment
        2 -> (source as ViewModelOwnerLambda).invoke()
        3 -> source as MemoEditDialog
        4 -> (source as ViewModelOwnerLambda).invoke()
        5 -> source as HighlightBookmarkFragment
        6 -> (source as ViewModelOwnerLambda).invoke()
        7 -> (source as ActivityLambda).invoke()
        8 -> {
            val packageScope = source as Q9.d_2
            // Kind 8 takes the values of the map returned by B0.e_2.n and calls components.d.a for
            // each one.
            val partClasses = (B0.e_2.n(packageScope.c.j, Q9.r_2.n[0]) as Map<*, *>).values as Iterable<I9.b_2>
            val scopes = ArrayList<qa.p_2>()
            for (partClass in partClasses) {
                val components = packageScope.b.b as P9.a_2
                val partScope = components.d.a(packageScope.c, partClass)
                // Null results are skipped, so an empty map or all-null lookups yield an empty
                // list.
                if (partScope != null) {
                    scopes.add(partScope)
                }
            }
            // The collected list goes through Qd.a_2.m and is returned as a typed array.
            Qd.a_2.m(scopes).toTypedArray<la.n>()
        }
        9 -> (source as FragmentOwnerProvider).invoke()
        10 -> source as BottomInfoDialogFragment
        11 -> (source as ViewModelOwnerLambda).invoke()
        12 -> source as ViewerFragment
        13 -> (source as ViewModelOwnerLambda).invoke()
        14 -> source as ViewerSettingsDialog
        15 -> (source as ViewModelOwnerLambda).invoke()
        16 -> (source as ActivitySourceSupplier).invoke()
        17 -> source as ProfileEditFragment
        18 -> (source as ViewModelOwnerLambda).invoke()
        19 -> source as TermsAgreementFragment
        20 -> (source as ViewModelOwnerLambda).invoke()
        21 -> source as EmailSignUpFragment
        22 -> (source as ViewModelOwnerLambda).invoke()
        23 -> source as SnsSignUpFragment
        24 -> (source as ViewModelOwnerLambda).invoke()
        25 -> source as MonthItemFragment
        26 -> (source as ViewModelOwnerLambda).invoke()
        27 -> source as MonthItemFragment2
        28 -> (source as ViewModelOwnerLambda).invoke()
        else -> source as SearchScreen
    }
}
