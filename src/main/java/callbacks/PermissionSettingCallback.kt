package callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.dialog.DialogCallback

/**
 * The "permission refused" question of a screen: OK opens the app's page in the system settings,
 * where the permission can be granted; cancel leaves things as they are.
 */
class PermissionSettingCallback(private val fragment: Fragment) : DialogCallback {

    override fun okClick() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        fragment.startActivity(intent)
    }

    override fun cancelClick() {
    }
}
