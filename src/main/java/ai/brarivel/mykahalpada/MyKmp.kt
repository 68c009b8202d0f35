/*
 * Application subclass that, at process start, registers one high-importance notification channel
 * and then writes a debug log line tagged "MyKmp".
 */
package ai.brarivel.mykahalpada

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import co.touchlab.kermit.Logger

class MyKmp: Application() {

    override fun onCreate() {

        super.onCreate()
        // This runs in the application's onCreate, so the channel exists before any notification
        // is posted to the "ibadah_reminders" id.
        createNotificationChannels()
        val logger = Logger.withTag("MyKmp")
        logger.d { "onCreate" }

    }

    private fun createNotificationChannels() {
        // NotificationChannel exists only from Android 8 (API 26), so on older versions no channel
        // is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ibadah_reminders",
                "Pengingat Ibadah",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Pengingat 30 menit sebelum ibadah dimulai"
            }
            // If the service lookup returns null, the channel is simply not created.
            getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(channel)
        }
    }
}
