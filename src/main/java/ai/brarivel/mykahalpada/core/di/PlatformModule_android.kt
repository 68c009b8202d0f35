/*
 * Provides the Android-specific Koin module of singletons for the Room database, Ktor HTTP engine,
 * settings, push notifications, deep links and notification scheduling and permissions. Koin
 * builds each binding once, on first request, mostly from androidContext(). The push binding also
 * registers activity lifecycle callbacks that read push data from an activity's launch intent
 * extras and pass it to the service as a PushMessage.
 */
package ai.brarivel.mykahalpada.core.di

import ai.brarivel.mykahalpada.core.data.deeplink.DeepLinkHandler
import ai.brarivel.mykahalpada.core.data.deeplink.DefaultDeepLinkHandler
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.data.notifications.AndroidPushNotificationService
import ai.brarivel.mykahalpada.core.data.notifications.PushMessage
import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.notification.AndroidNotificationPermissionHandler
import ai.brarivel.mykahalpada.core.notification.AndroidNotificationScheduler
import ai.brarivel.mykahalpada.core.notification.NotificationPermissionHandler
import ai.brarivel.mykahalpada.core.notification.NotificationScheduler
import ai.brarivel.mykahalpada.core.settings.AndroidAppSettings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

fun platformModule() = module {
    single<AppDatabase> {
        val context = androidContext().applicationContext
        // getDatabasePath resolves the file name inside the app's database directory, and Room
        // receives its absolute path.
        val dbFile = context.getDatabasePath("ai-brarivel-mykahalpada.db")
        // With fallbackToDestructiveMigration(true), a schema version change that has no migration
        // drops and recreates the tables, so stored rows are lost.
        Room
            .databaseBuilder<AppDatabase>(context, dbFile.absolutePath)
            .setDriver(BundledSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .fallbackToDestructiveMigration(true)
            .build()
    }

    single<HttpClientEngine> {
        OkHttp.create {
            // Ktor uses this prebuilt OkHttpClient instead of building its own.
            preconfigured = getOkHttpClient()
        }
    }

    single<AppSettings> { AndroidAppSettings(androidContext()) }

    single<PushNotificationService> {
        val service = AndroidPushNotificationService(androidContext())
        // The instance is stored through the static setter before anything can emit through it.
        AndroidPushNotificationService.setInstance(service)

        val application = androidContext().applicationContext as Application
        // Because this binding is a single, the callbacks are registered once and then apply to
        // every activity for the life of the process.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                checkIntentForPush(activity.intent, service)
            }

            override fun onActivityResumed(activity: Activity) {
                // An intent can be seen again on resume after it was handled on create; removing
                // "type" below makes the second pass return early.
                checkIntentForPush(activity.intent, service)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}

            private fun checkIntentForPush(intent: Intent?, service: AndroidPushNotificationService) {
                // A null intent or an intent with no extras is ignored.
                val extras = intent?.extras ?: return
                val type = extras.getString("type")
                // Only intents carrying a string "type" extra are treated as push payloads.
                if (type != null) {
                    val data = mutableMapOf<String, String>()
                    // Extras that are not strings give null from getString and are left out of the
                    // map.
                    for (key in extras.keySet()) {
                        extras.getString(key)?.let { data[key] = it }
                    }
                    // A missing id or title becomes an empty string, while body stays null.
                    val message = PushMessage(
                        messageId = extras.getString("google.message_id") ?: "",
                        title = extras.getString("gcm.notification.title") ?: "",
                        body = extras.getString("gcm.notification.body"),
                        data = data,
                    )
                    service.emitMessage(message)
                    // Remove the type extra so the same intent isn't processed again
                    intent.removeExtra("type")
                }
            }
        })

        service
    }

    single<DeepLinkHandler> { DefaultDeepLinkHandler() }

    single<NotificationScheduler> { AndroidNotificationScheduler(androidContext()) }

    single<NotificationPermissionHandler> { AndroidNotificationPermissionHandler(androidContext()) }
}

private fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
