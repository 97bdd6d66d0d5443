package tcf

import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList
import kotlinx.coroutines.Deferred

/**
 * Loads the TCF vendor list and declarations; each getter yields what its loader stored last.
 */
interface TcfService {
    suspend fun loadDeclarations(language: String)

    fun getDeclarations(): Deferred<Declarations>

    suspend fun loadVendorList(version: Int)

    fun getVendorList(): Deferred<VendorList>
}
