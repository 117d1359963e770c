/*
 * Sealed root of the contents entry types, so a when over them can be exhaustive.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents

sealed interface ViewerContentsUiState
