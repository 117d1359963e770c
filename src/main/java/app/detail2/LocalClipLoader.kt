package app.detail2

import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

/**
 * Only clips with a non-empty path count; searchTerms is replaced, not merged.
 */
suspend fun loadLocalClips(adapter: ClipListAdapter) {
    adapter.searchTerms =
        TotalLocalUseCase.getLocalClipListUseCase(
            contentCode = adapter.detailData?.cid ?:"",
            isAsc = true,
            offLineAvailable = true
        ).filter { !it.clipPath.isNullOrEmpty() }
            .map { it.clipCode }
            .toCollection(ArrayList())
}

/** The detail's chapter list: its downloaded clip codes are read again, as for [ClipListAdapter]. */
suspend fun loadLocalClips(adapter: kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailChapterListAdapter) =
    adapter.reloadLocalClips()

/** The detail screen: its chapter list's downloaded clip codes are read again (DetailCallback kind 3, after a selection). */
suspend fun loadLocalClips(fragment: kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment) =
    loadLocalClips(fragment.chapterListAdapter)
