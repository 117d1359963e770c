package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launched in the scope of the repeatOnLifecycle block so it stops with the lifecycle state.
internal suspend fun EpubMainFragment.observeSearchQueryLifecycle(scope: CoroutineScope) =
    scope.launch { observeSearchQueryFlow() }
