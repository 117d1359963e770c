package app.viewer

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.dialog.DialogCallback

/**
 * The viewer's permission dialog: OK opens the app's settings page, where the permission can be
 * granted; cancel only closes the dialog. [kind] is the case the viewer passes (20).
 */
class RequestCallback(private val fragment: Fragment, private val kind: Int) : DialogCallback {
    override fun okClick() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        fragment.startActivity(intent)
    }
}
