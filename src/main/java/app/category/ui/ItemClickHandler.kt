/*
 * Routes a click from a CurationHolder row to the PackageAdapter's host: kind 0 opens the
 * ContentData's detail, any other kind opens the Package's curation entry. Nothing happens while
 * host is null.
 */
package app.category.ui

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package

class ItemClickHandler(private val owner: PackageAdapter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when(kind) {
            0 -> {
                val content = data as ContentData
                owner.host?.openContentDetail(content)
            }
            else -> {
                val item = data as Package
                owner.host?.run {
                    onCurationEntry(item.package_id, null, Common.CurationEntryPointType.CURATION)
                }
            }
        }
    }
}
