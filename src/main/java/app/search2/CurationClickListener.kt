/*
 * Opens a curation screen when a curation entry is picked by building a CurationFragment from the
 * id, title and entry point type and pushing it onto the owning HomeSearchFragment.
 */
package app.search2

import app.curation.CurationFragment
import kr.co.quasanex.youngkangapp.common.Common
import viewer.curation.EntryPointListener

class CurationClickListener(val owner: HomeSearchFragment): EntryPointListener{
    override fun onCurationEntry(
        curationId: Int,
        title: String?,
        entryPointType: Common.CurationEntryPointType
    ) {
        val curationFragment =
            CurationFragment(curationId = curationId, curationTitle = title, entryPoint = entryPointType)
        owner.pushFragment(curationFragment)
    }

}
