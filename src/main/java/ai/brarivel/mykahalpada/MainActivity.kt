package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.core.data.deeplink.DeepLinkHandler
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

class MainActivity : ComponentActivity() {

    private val deepLinkHandler: DeepLinkHandler by inject()
    private var coldStartUri: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set to draw edge to edge before anything
        // else touches it.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Handle deep link from launch intent
        handleDeepLink(intent)

        // safeDrawingPadding keeps content clear of system bars and cutouts, which edge-to-edge
        // mode would otherwise let it run under.
        setContent {
            Box(
                modifier = Modifier.fillMaxSize().safeDrawingPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                App {
                    // The activity is passed as the Android context to Koin inside App.
                    androidContext(this@MainActivity)
                    // A link of the launch intent waited for Koin; the modules are loaded here.
                    coldStartUri?.let { koin.get<DeepLinkHandler>().handleIncomingUri(it) }
                    coldStartUri = null
                }
            }
        }
    }

    /**
     * With an activity that is already running, a new intent comes here instead of onCreate, so
     * deep links must be handled in both places.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so the push check on resume sees a tapped notification.
        setIntent(intent)
        // Handle deep link delivered via notification tap
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        // The intent's data URI wins over the "deep_link_uri" extra; when neither is present
        // nothing is handled.
        val uri = intent?.data?.toString() ?: intent?.getStringExtra("deep_link_uri") ?: return
        // On a cold start App starts Koin inside setContent, after this runs, so the link waits.
        if (GlobalContext.getOrNull() == null) coldStartUri = uri else deepLinkHandler.handleIncomingUri(uri)
    }
}

/**
 * Preview-only entry point: App is called without the Koin setup block MainActivity passes.
 */
@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
