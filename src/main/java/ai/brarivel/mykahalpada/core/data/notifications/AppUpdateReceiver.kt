/*
 * Starts an update download when it receives the "ACTION_START_APP_UPDATE" action, passing the
 * "download_url" and "version" extras to AppUpdateDownloader.downloadAndInstall. Other actions are
 * ignored, and a missing or empty URL only logs a warning.
 */
package ai.brarivel.mykahalpada.core.data.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

class AppUpdateReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action == "ACTION_START_APP_UPDATE") {
      val downloadUrl = intent.getStringExtra("download_url")
      // Without a version extra, the file is named like "update_latest_app.apk".
      val versionName = intent.getStringExtra("version") ?: "latest"
      if (downloadUrl != null && downloadUrl.isNotEmpty()) {
         Logger.log(Severity.Info, "AppUpdateReceiver", null, message = "User tapped update notification. Starting download for version $versionName")
         AppUpdateDownloader.downloadAndInstall(context, downloadUrl, versionName)
      } else {
        Logger.log(Severity.Warn, "AppUpdateReceiver", null, message = "Missing downloadUrl in intent")
      }
    }
  }
}
