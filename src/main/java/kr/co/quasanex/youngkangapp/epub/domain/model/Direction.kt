/*
 * Closed set of three navigation targets, each carrying a lowercase name string.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

sealed class Direction(val name: String) {
    object Current : Direction("current")
    object Next : Direction("next")
    object Previous : Direction("previous")
}
