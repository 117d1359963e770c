package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collect

internal suspend fun EpubMainFragment.observeCssSetting() =
    epubViewerViewModel.cssSetting.collect {
        rebindPagerKeepingPosition()
    }
