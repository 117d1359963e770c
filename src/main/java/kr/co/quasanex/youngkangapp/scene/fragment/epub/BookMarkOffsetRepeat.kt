/*
 * Ties the bookmark offset observer to the fragment lifecycle, suspending until the lifecycle is
 * destroyed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 책갈피 offset 리스트를 관찰하는 코루틴 repeat
 *
 */
internal suspend fun repeatBookMarkOffsetList(
    fragment: Fragment,
    state: Lifecycle.State,
    epubFragment: EpubFragment
) =
    fragment.repeatOnLifecycle(state) {
        // Launched in the block's scope, so cancelled whenever the state is left.
        launchBookMarkOffsetList(epubFragment)
    }
