package ai.brarivel.mykahalpada

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire runs it only when asked for by name). It starts
 * the backend stand-in on loopback and MainActivity under Robolectric, waits until the splash has
 * left, prints the texts on the screen and writes a picture of it to target/screen.png. It walks
 * nothing by itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        app.launch()
        // A first start shows onboarding and a later one goes straight to Beranda, so either text
        // ends the wait. A cold start gets 30 s.
        idleMainUntil(30_000) {
            app.nodes("Lewati").fetchSemanticsNodes().isNotEmpty() || app.nodes("Beranda").fetchSemanticsNodes().isNotEmpty()
        }
        println("Backend stand-in: ${app.backend.baseUrl}")
        println("Texts on the screen:")
        // From the unmerged root, so every text node is listed, including those inside merged
        // buttons.
        texts(app.compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
        app.activity.let { activity ->
            val view = activity.window.decorView
            // Uses the decor view's laid-out size. A zero width or height makes createBitmap
            // throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Relative to the working directory, and the target directory must already exist.
            val file = File("target/screen.png")
            // PNG is lossless, so the quality of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture of the screen: ${file.absolutePath}")
        }
    }

    /**
     * Depth first: a node's own texts come before those of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
