/*
 * Calls VelbeTia.initialize with the static config when dispose runs, then marks success. If
 * initialize throws, success is never marked.
 */
package trip.garrario.bmw.velbetia

import android.content.Context
import de.sysalio.odm.techonlysdk.VelbeTia
import de.sysalio.odm.techonlysdk.VelbeTiaStaticConfig

class VelbeTiaInitializer(
    private val context: Context,
    private val velbeTiaStaticConfig: VelbeTiaStaticConfig,
    private val statusRepository: VelbeTiaInitializedStatusRepository
) : VelbeTiaDisposable {

    override fun dispose() {
        VelbeTia.initialize(context, velbeTiaStaticConfig)
        statusRepository.markSuccess()
    }
}
