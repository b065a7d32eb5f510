package com.lordavio.notificationmanager.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.core.PermissionChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Background service that MainActivity starts once the three permissions are granted, so the app
 * keeps running beside NotificationListenerService, which does the capturing.
 */
@AndroidEntryPoint
class NotificationCaptureService : Hilt_NotificationCaptureService() {

    companion object {
        fun startService(context: Context) {
            context.startService(Intent(context, NotificationCaptureService::class.java))
        }
    }

    @Inject
    lateinit var permissionManager: PermissionChecker

    // Restarted by the system after being killed.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = Service.START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
