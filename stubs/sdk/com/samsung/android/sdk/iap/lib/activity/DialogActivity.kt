// Stand-in for Samsung IAP's DialogActivity (a vendor SDK no registry serves): shows the "Title" and "Message" it is started with, and closes when dismissed.
package com.samsung.android.sdk.iap.lib.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle

class DialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra("Title"))
            .setMessage(intent.getStringExtra("Message"))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { finish() }
            .show()
    }
}
