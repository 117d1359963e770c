/*
 * Handles each search query, cancelling the previous query's work when a newer one arrives.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubMainFragment.observeSearchQueryFlow() =
    epubViewerViewModel.searchQuery.collectLatest { observeSearchQueryCollect(it) }
