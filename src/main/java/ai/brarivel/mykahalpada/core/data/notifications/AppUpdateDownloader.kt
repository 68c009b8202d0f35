/*
 * Downloads an app update APK through the system DownloadManager, checks it against the installed
 * app's package name and signing certificates, and publishes the checked file through
 * updateReadyState. downloadAndInstall enqueues the download and then registers a completion
 * receiver. That receiver matches each broadcast against downloadId, verifies the file, emits it
 * and posts a notification. checkForExistingUpdates handles files left from earlier runs, and
 * installApk hands a file to the system installer. downloadId and downloadReceiver are shared,
 * unsynchronised state of this singleton, written by downloadAndInstall and by the receiver.
 */
package ai.brarivel.mykahalpada.core.data.notifications

import ai.brarivel.mykahalpada.R
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

object AppUpdateDownloader {
  /**
   * Holds the APK that is ready to install, or null; both places that set a file do so only after
   * isSignedByInstalledApp has passed.
   */
  private val _updateReadyState = MutableStateFlow<File?>(null)
  val updateReadyState: StateFlow<File?> = _updateReadyState

  /**
   * Stays -1 until the first enqueue; each later enqueue overwrites it, so only the most recently
   * started download is acted on.
   */
  private var downloadId: Long = -1L
  /**
   * Kept so that the next download can unregister the old receiver; the receiver clears it after
   * handling its own broadcast.
   */
  private var downloadReceiver: BroadcastReceiver? = null

  /**
   * Matches the names built by downloadAndInstall, e.g. "update_1_2_0_app-release.apk".
   */
  private fun isUpdateApk(file: File): Boolean =
    file.name.startsWith("update_") && file.name.endsWith(".apk")

  /**
   * Returns true only when the archive declares this app's package name and its certificates match
   * the installed app's. From P on, a multi-signer APK needs every content signer to be held by
   * the installed package, while a single-signer APK needs any one certificate in its rotation
   * history. Below P, both signature sets must be non-empty and equal.
   */
  private fun isSignedByInstalledApp(context: Context, apkFile: File): Boolean {
    val pm = context.packageManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val info = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
      val signingInfo = info?.signingInfo
      // An unreadable archive gives null info, which fails the package-name comparison and returns
      // false.
      if (info?.packageName != context.packageName || signingInfo == null) return false
      val matches = { cert: android.content.pm.Signature ->
        pm.hasSigningCertificate(context.packageName, cert.toByteArray(), PackageManager.CERT_INPUT_RAW_X509)
      }
      if (signingInfo.hasMultipleSigners()) {
        val signers = signingInfo.apkContentsSigners
        !signers.isNullOrEmpty() && signers.all(matches)
      } else {
        // A null history gives null here, which is not equal to true, so the result is false.
        signingInfo.signingCertificateHistory?.any(matches) == true
      }
    } else {
      @Suppress("DEPRECATION")
      val info = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNATURES)
      @Suppress("DEPRECATION")
      val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
      val archived = info?.signatures
      info?.packageName == context.packageName &&
        !archived.isNullOrEmpty() &&
        !installed.isNullOrEmpty() &&
        archived.toSet() == installed.toSet()
    }
  }

  /**
   * Only the newest matching file is examined. It is deleted if it has a foreign signature, is
   * unreadable or is not newer than the installed app; otherwise it is published. Any exception is
   * logged and swallowed, leaving the state unchanged.
   */
  fun checkForExistingUpdates(context: Context) {
    try {
      val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
      // A null directory, for example when storage is unavailable, or a null listing both fall
      // back to an empty array, so the method then does nothing.
      val existingApks = downloadDir?.listFiles { file -> isUpdateApk(file) } ?: emptyArray()

      if (existingApks.isNotEmpty()) {
        // Find newest APK by last modified
        val newestApk = existingApks.maxByOrNull { it.lastModified() }
        if (newestApk != null) {
          val packageInfo =
            context.packageManager.getPackageArchiveInfo(newestApk.absolutePath, 0)

          if (packageInfo != null) {
            val apkVersionCode =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
              } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
              }

            // Check if the APK version is newer than the currently installed app
            val currentVersionCode =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
              } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
              }

            // The signature is checked before the version, so a mismatched file is deleted
            // whatever its version code.
            if (!isSignedByInstalledApp(context, newestApk)) {
              Logger.log(
                Severity.Warn,
                "AppUpdateDownloader",
                null,
                message = "Deleting update with unexpected package or signature: ${newestApk.name}",
              )
              newestApk.delete()
            } else if (apkVersionCode > currentVersionCode) {
              Logger.log(
                Severity.Info,
                "AppUpdateDownloader",
                null,
                message = "Found uninstalled update: ${newestApk.name}",
              )
              _updateReadyState.value = newestApk
            } else {
              Logger.log(
                Severity.Info,
                "AppUpdateDownloader",
                null,
                message = "Deleting obsolete update: ${newestApk.name}",
              )
              newestApk.delete()
            }
          } else {
            // Unreadable archive, drop it without logging
            newestApk.delete()
          }
        }
      }
    } catch (e: Exception) {
      Logger.log(
        Severity.Error,
        "AppUpdateDownloader",
        null,
        message = "Error checking for existing updates: ${e.message}",
      )
    }
  }

  fun clearUpdateReadyState() {
    _updateReadyState.value = null
  }

  /**
   * Errors while building or enqueuing the request are logged and not rethrown, so the caller is
   * not told that the download failed to start.
   */
  fun downloadAndInstall(
    context: Context,
    downloadUrl: String,
    version: String,
  ) {
    try {
      val uri = Uri.parse(downloadUrl)
      // Extract a name from URL, fallback to something generic
      val rawName = uri.lastPathSegment ?: "app"
      // If the segment has no ".apk", substringBefore returns it whole. For example, URL
      // ".../app-release.apk" with version "1.2.0" gives "update_1_2_0_app-release.apk", and a URL
      // without a path gives "update_1_2_0_app.apk".
      val baseName = rawName.substringBefore(".apk")
      val safeName = "update_${version.replace(".", "_")}_$baseName.apk"

      // Clean up partial downloads
      val destinationFile =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), safeName)
      // A leftover file with the same name, complete or partial, is removed before the new
      // download writes to that path.
      if (destinationFile.exists()) {
        destinationFile.delete()
      }

      val request =
        DownloadManager.Request(uri)
          .setTitle(context.getString(R.string.downloading_update))
          .setDescription(context.getString(R.string.downloading_version, version))
          .setMimeType("application/vnd.android.package-archive")
          .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
          .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, safeName)
          .setAllowedOverMetered(true)
          .setAllowedOverRoaming(true)

      val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
      // Starting a second download while one is running replaces the id, so completion of the
      // earlier one is ignored.
      downloadId = downloadManager.enqueue(request)

      Logger.log(
        Severity.Info,
        "AppUpdateDownloader",
        null,
        message = "Started downloading APK to ${destinationFile.absolutePath}",
      )

      // Registered after enqueue so downloadId already holds the new id when a completion
      // broadcast is compared; on the application context, since the context a manifest receiver
      // hands in may not register receivers.
      registerReceiver(context.applicationContext, destinationFile)
    } catch (e: Exception) {
      Logger.log(
        Severity.Error,
        "AppUpdateDownloader",
        null,
        message = "Failed to start download: ${e.message}",
      )
    }
  }

  private fun registerReceiver(context: Context, destinationFile: File) {
    // A receiver of an earlier download is replaced, so the new destinationFile is the one checked.
    downloadReceiver?.let { context.unregisterReceiver(it) }

    val receiver = object : BroadcastReceiver() {
      override fun onReceive(ctx: Context, intent: Intent) {
        // A broadcast for any other download, or one without the extra (-1), leaves the receiver
        // registered and waiting.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == downloadId) {
          // Unregisters itself first, so each download is handled at most once.
          ctx.unregisterReceiver(this)
          downloadReceiver = null
          val verified =
            try {
              // A missing file, or any exception thrown by the check, counts as unverified; the
              // file is then deleted and nothing is emitted.
              destinationFile.exists() && isSignedByInstalledApp(ctx, destinationFile)
            } catch (e: Exception) {
              false
            }
          if (!verified) {
            Logger.log(
              Severity.Error,
              "AppUpdateDownloader",
              null,
              message = "Downloaded APK has unexpected package or signature: ${destinationFile.name}",
            )
            destinationFile.delete()
            return
          }
          Logger.log(
            Severity.Info,
            "AppUpdateDownloader",
            null,
            message = "Download complete. Emitting updateReadyState.",
          )
          // Emitted before the notification, so collectors still see the file if posting the
          // notification fails, since that failure is caught inside.
          _updateReadyState.value = destinationFile
          // Show an install-ready notification so we can notify the user when download completes
          showInstallReadyNotification(ctx, destinationFile)
        }
      }
    }

    downloadReceiver = receiver
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(
        receiver,
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
        Context.RECEIVER_EXPORTED,
      )
    } else {
      context.registerReceiver(
        receiver,
        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
      )
    }
  }

  /**
   * Creates the channel on O and later, then posts a notification that opens the app's launch
   * activity. Tapping it does not install anything by itself: the app must call installApk with
   * the emitted file.
   */
  private fun showInstallReadyNotification(context: Context, apkFile: File) {
    try {
      val channelId = "mismaiti_install_ready"
      val channelName = context.getString(R.string.update_ready)
      val channelDescription = context.getString(R.string.app_update_download_finished)
      val contentText = context.getString(R.string.tap_to_open_app_complete_installation)

      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = channelDescription
        notificationManager.createNotificationChannel(channel)
      }

      val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
      launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

      // Null when the package has no launch activity; the notification is then shown without a tap
      // action.
      val pendingIntent: PendingIntent? =
        launchIntent?.let {
          PendingIntent.getActivity(
            context,
            1002,
            it,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
          )
        }

      val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentTitle(channelName)
        .setContentText(contentText)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)

      if (pendingIntent != null) builder.setContentIntent(pendingIntent)

      // The same id is used every time, so a newer ready notification replaces an earlier one.
      notificationManager.notify(1002, builder.build())
      Logger.log(Severity.Info, "AppUpdateDownloader", null, message = "Shown install-ready notification for ${apkFile.name}")
    } catch (e: Exception) {
      Logger.log(Severity.Error, "AppUpdateDownloader", null, message = "Failed to show install-ready notification: ${e.message}")
    }
  }

  /**
   * Wraps the file in a content URI from the "<package>.fileprovider" authority and grants read
   * access so the installer can open the app-private file. A missing file, or a path the provider
   * cannot map, is only logged.
   */
  fun installApk(context: Context, apkFile: File) {
    try {
      if (apkFile.exists()) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        val apkUri = FileProvider.getUriForFile(
          context,
          "${context.packageName}.fileprovider",
          apkFile,
        )
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        context.startActivity(intent)
      } else {
        Logger.log(Severity.Error, "AppUpdateDownloader", null, message = "APK file does not exist: ${apkFile.absolutePath}")
      }
    } catch (e: Exception) {
      Logger.log(Severity.Error, "AppUpdateDownloader", null, message = "Failed to install APK: ${e.message}")
    }
  }
}
