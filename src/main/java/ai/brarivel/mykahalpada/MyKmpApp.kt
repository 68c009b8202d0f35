/*
 * Application subclass that only writes a debug log line when it is created.
 */
package ai.brarivel.mykahalpada

import android.app.Application
import co.touchlab.kermit.Logger

class MyKmpApp: Application()  {

    override fun onCreate() {
        super.onCreate()
        val logger = Logger.withTag("MyKmpApp")
        logger.d { "onCreate" }

    }
}
