/*
 * Common sealed type for contents shapes like OneDepthGroup and TwoDepth.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.contents

sealed interface ViewerContentsDepth
