package ai.brarivel.mykahalpada

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; work off the main thread gets the time it needs. */
fun idleMainUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
