/*
 * Passes each pubBox emission from the manager to the collector that pubBoxCollector builds.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

suspend fun observePubBox(fragment: EpubMainFragment) {
    fragment.epubViewerViewModel.manager.pubBox.collectLatest(pubBoxCollector(fragment))
}
