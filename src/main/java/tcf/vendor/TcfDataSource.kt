/*
 * Exposes TCF vendor-list and declaration data, with the loading calls kept separate from nullable
 * getters.
 */
package tcf.vendor

import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

interface TcfDataSource {
    fun refresh()
    fun getVendorList(): VendorList?
    fun loadDeclarations(language: String)
    fun getDeclarations(): Declarations?
}
