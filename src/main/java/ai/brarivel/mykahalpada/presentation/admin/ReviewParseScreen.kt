package ai.brarivel.mykahalpada.presentation.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Review of a parsed document; nothing serves its items yet, so it only names the document. */
@Composable
fun ReviewParseScreen(documentId: String, onNavigateBack: () -> Unit, onNavigateToEdisi: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Dokumen $documentId")
        Button(onClick = onNavigateToEdisi) { Text("Ke Beranda") }
        TextButton(onClick = onNavigateBack) { Text("Kembali") }
    }
}
