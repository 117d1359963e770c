package app.epub.highlight

import android.util.TypedValue
import android.view.View
import app.challenge.badge.ChallengeBadgeDialog
import app.databinding.ProgressBaseBinding

/**
 * Binds one value into a view. kind 19: the achieved count on a badge's front face (value is the
 * count, owner the badge dialog); 6: the download rows' insert (value the DAO, owner the rows, target
 * the connection); 14 and 22: a verification sheet's close (owner the sheet, value the home tab or the
 * membership page, target whether the identity was verified): the sheet closes, and a verified identity
 * reloads the home or asks for the family-sharing agreement; 21: the clip list's header (target its
 * binding, value the dialog, owner the player).
 */
class AchievedCountBinder(private val kind: Int, private val value: Any?, private val owner: Any?) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (kind) {
            19 -> {
                val front = target as ProgressBaseBinding
                val count = value as Int?
                val dialog = owner as ChallengeBadgeDialog
                // The count shows only from 2 upward; a single achievement needs no counter. The
                // text is set even when hidden.
                front.textViewBadgeCount.visibility = if (count == null || count < 2) View.GONE else View.VISIBLE
                front.textViewBadgeCount.text = count.toString()
                front.textViewBadgeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f * dialog.uiScale())
            }
            6 -> kr.co.quasanex.youngkangapp.common.database.DownloadDao_Impl.insertValueInTransaction(value as kr.co.quasanex.youngkangapp.common.database.DownloadDao_Impl,
                owner as Array<kr.co.quasanex.youngkangapp.common.database.DownloadField>, target as androidx.sqlite.SQLiteConnection)
            14, 22 -> {
                (owner as app.webview.VerificationSheet).navigateBack()
                if (target != true) return
                if (kind == 14) (value as app.home2.HomeTabFragment).loadData()
                else (value as app.membership2.MembershipHistoryFragment).let {
                    kr.co.quasanex.youngkangapp.connection.request.APIGetLorreBexAgreement.Request().send(it, app.membership2.FamilyAgreementResult(it))
                }
            }
            21 -> {
                val header = target as app.databinding.RecyclerLayoutBinding
                val dialog = value as app.clip.list.PlayerClipDialog
                val player = owner as playback.PlaybackController
                header.title.text = player.getContentsInfo().title
                header.subtitle.text = player.clipList?.getOrNull(dialog.clipIndex)?.title
                header.image.setOnClickListener { dialog.dismiss() }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
