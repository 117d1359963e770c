/*
 * Routes a curation click to the adapter's listener: kind 0 opens the detail of a ContentData
 * argument, and any other kind enters a Package argument's curation by its id.
 */
package app.main

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package

class CurationClickHandler(
    val adapter: CurationAdapter,
    val kind: Int  // 0 = content click, 1 = package entry
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null or differently typed argument makes this cast throw. A null listener
                // drops the click.
                val content = data as ContentData
                adapter.listener?.openContentDetail(content)
            }
            else -> {
                val pkg = data as Package
                adapter.listener?.onCurationEntry(
                    pkg.package_id,
                    null,
                    Common.CurationEntryPointType.CURATION
                )
            }
        }
    }
}
