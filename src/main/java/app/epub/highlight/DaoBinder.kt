/*
 * Each instance does one fixed job, chosen by the index given at construction. The same two
 * position strings serve either as arguments to a generated DAO runner or as date strings for
 * display. Callers must pass an argument whose type matches that job.
 */
package app.epub.highlight

import android.view.View
import app.databinding.AbstractChallengeBinding
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl
import java.text.SimpleDateFormat

// Shared callback: indices 0..7 run DAO statements on a connection, any other index shows the challenge period
class DaoBinder(val startPosition: String, val endPosition: String, val index: Int) : (Any?) -> Any? {

    /**
     * Indices 0..7 expect a androidx.sqlite.SQLiteConnection argument and any other index expects an
     * AbstractChallengeBinding; a mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        // DAO results are returned unchanged, while the display branch returns Unit.
        return when (index) {
            0 -> EpubDatabaseDao_Impl.runGetBookmarksByChapter(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            1 -> EpubDatabaseDao_Impl.runDeleteAllEpubHighlights(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            2 -> EpubDatabaseDao_Impl.runGetTotalBookmarksCount(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            3 -> EpubDatabaseDao_Impl.runGetTotalHighlightsCount(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            4 -> EpubDatabaseDao_Impl.runDeleteAllEpubBookmarks(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            5 -> EpubDatabaseDao_Impl.runDeleteEpubHighlight(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            6 -> EpubDatabaseDao_Impl.runDeleteEpubBookmark(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            7 -> EpubDatabaseDao_Impl.runGetBookmarksByRecent(startPosition, endPosition, o as androidx.sqlite.SQLiteConnection)
            else -> {
                val binding = o as AbstractChallengeBinding
                // Each bound is parsed to millis by AppUtil.parseDateMillis and then formatted
                // with a month-day pattern in the default locale; a new formatter is created on
                // every call.
                val startDate = SimpleDateFormat("MM\uc6d4 dd\uc77c").format(AppUtil.parseDateMillis(startPosition))
                val endDate = SimpleDateFormat("MM\uc6d4 dd\uc77c").format(AppUtil.parseDateMillis(endPosition))
                val view = binding.textViewChallengePeriod
                // The view is made visible before its text is set, so the period shows as soon as
                // it is bound.
                view.visibility = View.VISIBLE
                view.text = "$startDate ~ $endDate"
                Unit
            }
        }
    }
}
