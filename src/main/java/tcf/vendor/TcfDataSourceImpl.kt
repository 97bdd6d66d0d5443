/*
 * Caches TCF data taken from two repositories. refresh and loadDeclarations fetch and store the
 * data, while the getters only return the stored values, which stay null until the matching load
 * call has run.
 */
package tcf.vendor

import com.usercentrics.sdk.v2.tcf.repository.a_2
import com.usercentrics.sdk.v2.tcf.repository.b_2
import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

internal class TcfDataSourceImpl(
    private val vendorListRepository: b_2,
    private val declarationsRepository: a_2
) : TcfDataSource {
    private var vendorList: VendorList? = null
    private var declarations: Declarations? = null

    override fun refresh() {
        vendorList = vendorListRepository.d()
    }

    override fun getVendorList(): VendorList? {
        return vendorList
    }

    override fun loadDeclarations(language: String) {
        // Replaces any declarations loaded earlier for another language.
        declarations = declarationsRepository.e(language)
    }

    override fun getDeclarations(): Declarations? {
        return declarations
    }
}
