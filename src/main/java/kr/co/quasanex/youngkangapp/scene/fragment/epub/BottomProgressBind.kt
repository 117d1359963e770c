/*
 * Passes the pair's first and second strings to bind as the left and right bottom progress texts.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

inline fun EpubMainFragment.bindBottomProgress(values: Pair<String, String>) = bind(BottomProgressBinder(values.first, values.second))
