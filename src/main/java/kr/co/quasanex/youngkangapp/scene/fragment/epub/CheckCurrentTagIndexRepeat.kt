package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 현재 태그 인덱스를 구해 VM 쪽으로 인덱스 데이터를 넘기는 코루틴 repeat
 *
 */
internal suspend fun repeatCheckCurrentTagIndex(
    fragment: Fragment,
    state: Lifecycle.State,
    epubFragment: EpubFragment
) =
    fragment.repeatOnLifecycle(state) {
        // repeatOnLifecycle runs this block each time the fragment reaches the given state and
        // cancels it when the fragment drops below that state, so the index check runs once per
        // entry into the state.
        launchCheckCurrentTagIndex(epubFragment)
    }
