/*
 * Holds an editable, flat list of entries as one contents depth.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.contents

data class OneDepthGroup(
    val children: MutableList<OneDepth>,
) : ViewerContentsDepth
