// Stand-in for the DoveRunner Widevine SDK's DrmDownloadService (a vendor SDK no registry serves): the stand-in downloads nothing in the background, so the service stops as it starts.
package com.doverunner.widevine.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DrmDownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
