/*
 * Checks that the app's bundled Compose resources resolve under Robolectric: a string resource
 * rendered inside a composable, and a font read back as raw bytes. The rule chain starts the
 * manifest providers and registers the host ComponentActivity before the compose rule launches it,
 * so the compose rule has to stay the inner rule.
 */
package ai.brarivel.mykahalpada

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val compose = createComposeRule()

    /** The compose rule hosts a plain ComponentActivity, which the app's manifest does not list. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            startManifestProviders()
            registerHostActivity()
        }
    }).around(compose)

    @Test
    fun stringResourceReadsTheCvrFile() {
        compose.setContent { Text(stringResource(Res.string.label_edisi)) }
        compose.onNodeWithText("Edisi").assertExists()
    }

    @Test
    fun readBytesReturnsTheFont() {
        // Res.readBytes must give exactly the bytes of the asset file on disk; the relative path
        // expects the test to run from the module root.
        val bytes = runBlocking { Res.readBytes("font/dmsans_regular.ttf") }
        val onDisk = File("src/main/assets/composeResources/ai.brarivel.mykahalpada/font/dmsans_regular.ttf").readBytes()
        assertArrayEquals(onDisk, bytes)
    }
}
