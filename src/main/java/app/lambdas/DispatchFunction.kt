/*
 * Holds one reusable function object whose integer choice, fixed at construction, picks what is
 * done with the stored argument and the single input passed to invoke. Each branch casts the input
 * to the type it expects, so a mismatched input throws ClassCastException. Branches that set a
 * view's content description or fill an Intent return Unit. All other branches return a Boolean
 * match or whatever the named helper returns for the argument and the input.
 */
package app.lambdas

import kotlin.text.MatchResult
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.sqlite.SQLiteConnection
import kr.co.quasanex.welaaa.voice.onnx.g2p.G2PK
import kr.co.quasanex.welaaa.voice.onnx.g2p.Jamo
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.database.DownloadDao_Impl
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDao_Impl
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl
import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubPageExtractor
import org.readium.r2.shared.Link
import org.readium.r2.shared.Publication

/**
 * Any choice outside 0 to 27 reaches the else branch, which expects a String input.
 */
class DispatchFunction(
    val argument: String,
    val choice: Int
) : (Any?) -> Any? {

    /**
     * The cast comes before any work in each branch, so a wrong input type fails before the
     * argument is applied.
     */
    override fun invoke(input: Any?): Any? {
        return when (choice) {
            0 -> {
                // When the check holds, a shorter input is replaced by the argument
                val s = input as String
                // isBlank is true for an empty or whitespace-only string. For example, input "  "
                // (length 2) with argument "abc" returns "abc", while input "    " (length 4) is
                // returned unchanged.
                if (s.isBlank()) {
                    if (s.length < argument.length) argument else s
                } else {
                    // A non-blank input gets the argument as a prefix, so argument "Re: " with
                    // input "note" gives "Re: note".
                    argument + s
                }
            }
            // Branches 1, 2, 6 and 7 set a TextView's description, and 3, 4, 8 and 9 do the same
            // on a Button; each returns Unit.
            1 -> {
                (input as TextView).contentDescription = argument
                Unit
            }
            2 -> {
                (input as TextView).contentDescription = argument
                Unit
            }
            3 -> {
                (input as Button).contentDescription = argument
                Unit
            }
            4 -> {
                (input as Button).contentDescription = argument
                Unit
            }
            5 -> {
                // The caller's Intent is changed in place, so the extras stay on the object the
                // caller already holds.
                val intent = input as Intent
                intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Search)
                intent.putExtra("key_search_keyword", argument)
                Unit
            }
            6 -> {
                (input as TextView).contentDescription = argument
                Unit
            }
            7 -> {
                (input as TextView).contentDescription = argument
                Unit
            }
            8 -> {
                (input as Button).contentDescription = argument
                Unit
            }
            9 -> {
                (input as Button).contentDescription = argument
                Unit
            }
            // DAO branches hand the argument and the SQLiteConnection input straight to the statement helper
            // and return its result.
            10 -> EpubDatabaseDao_Impl.runDeleteEpubInfo(argument, input as SQLiteConnection)
            11 -> EpubDatabaseDao_Impl.runGetEpubLatestHistory(argument, input as SQLiteConnection)
            12 -> EpubDatabaseDao_Impl.runGetEpubInfo(argument, input as SQLiteConnection)
            13 -> EpubDatabaseDao_Impl.runDeleteEpubHistory(argument, input as SQLiteConnection)
            // Branches 14 and 15 compare ids with ==, which checks string content, so they work as
            // predicates for finding the item whose id equals the argument.
            14 -> (input as EpubBookmarkDto).bookmarkId == argument
            15 -> (input as EpubHighlightDto).highlightId == argument
            // Branches 16 to 18 pass the argument first and the cast input second, then return the
            // helper's result unchanged.
            16 -> Publication.matchesHref(argument, input as Link)
            17 -> G2PK.constantReplacement(argument, input as MatchResult)
            18 -> Jamo.replaceJamoMatch(argument, input as MatchResult)
            19 -> DownloadDao_Impl.deleteValueInTransaction(argument, input as SQLiteConnection)
            20 -> SearchHistoryDao_Impl.runGetSearchHistory(argument, input as SQLiteConnection)
            21 -> OffLineDao_Impl.runDeleteLocalClipPlayHistory(argument, input as SQLiteConnection)
            22 -> OffLineDao_Impl.queryOldestDownloadExpiredAt(argument, input as SQLiteConnection)
            23 -> OffLineDao_Impl.queryLocalClipPlayHistory(argument, input as SQLiteConnection)
            24 -> OffLineDao_Impl.queryLocalUser(argument, input as SQLiteConnection)
            25 -> OffLineDao_Impl.queryLocalClip(argument, input as SQLiteConnection)
            26 -> OffLineDao_Impl.runDeleteLocalClip(argument, input as SQLiteConnection)
            27 -> OffLineDao_Impl.runDeleteLocalContent(argument, input as SQLiteConnection)
            else -> EpubPageExtractor.scopeSelectorToParent(argument, input as String)
        }
    }
}
