/*
 * Handles the server selection dialog. Confirming copies the custom API and web URLs from Pref
 * into Common.selectedServer, then passes that server, the button, the activity and the index to
 * Common.setChangeServer. Cancelling does nothing.
 */
package kr.co.quasanex.youngkangapp.common

import android.app.Activity
import android.widget.Button

import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class ServerSelectClickListener(private val button: Button, private val activity: Activity, private val index: Int) : TotalDialogUtil.DialogClickListener {

    override fun okClick() {

        Common.selectedServer.apiUrl = Pref.customServerApiUrl
        Common.selectedServer.webUrl = Pref.customServerWebUrl
        Common.setChangeServer(button, activity, index, Common.selectedServer)
    }

    override fun cancelClick() {

    }
}
