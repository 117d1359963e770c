/*
 * Rebuilds the page for a link with a CSS setting and makes it the new EPUB state.
 */
package app.epub.annotation

import kotlinx.coroutines.flow.update
import android.content.Context
import org.readium.r2.shared.Link
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting

internal class ApplyCssSettings(
    private val store: EpubViewModel,
    private val context: Context?,
    private val link: Link,
    private val cssSetting: CssSetting
) {
    suspend operator fun invoke() {
        // The previous state is ignored, and because update retries when the state changes
        // concurrently, buildPage may run more than once.
        store.epubState.update {
            store.buildPage(
                context = context,
                link = link,
                cssSetting = cssSetting,
            )
        }
    }
}
