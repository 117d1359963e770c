/*
 * Serves as the dismiss action for the offline dialog: kind 0 finishes the activity unless the
 * shared flag is set, and other kinds defer to APIClient.finishIfChecked.
 */
package app.download

import android.app.Activity
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.connection.APIClient

internal class DownloadDialogTask(
    private val flag: Ref.BooleanRef,
    private val activity: Activity,
    private val kind: Int
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                if (!flag.element) activity.finish()
            }
            else -> APIClient.finishIfChecked(flag, activity)
        }
    }
}
