@file:JvmName("MainActivityKt")

package ai.brarivel.mykahalpada

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview-only entry point: App is called without the Koin setup block MainActivity passes.
 */
@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
