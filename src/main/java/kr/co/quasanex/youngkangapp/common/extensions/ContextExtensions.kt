package kr.co.quasanex.youngkangapp.common.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build

/** Whether the context's configuration is in night mode. */
fun Context.isDarkMode(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Registers [receiver]. From Android 13 the export flag (Context.RECEIVER_EXPORTED or
 * RECEIVER_NOT_EXPORTED) is passed; earlier versions take none.
 */
fun Context.setReceiver(receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, flags)
    } else {
        registerReceiver(receiver, filter)
    }
}
