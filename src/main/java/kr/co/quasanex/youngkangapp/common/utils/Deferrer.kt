/*
 * Collects callbacks with defer and runs them last-registered-first when done is called.
 */
package kr.co.quasanex.youngkangapp.common.utils

class Deferrer {
    private val actions : ArrayList<() -> Unit> = arrayListOf()

    fun defer(f : () -> Unit) {
        actions.add(f)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun done() {
        // 등록된 순서의 역순으로 실행
        actions.reverse()
        actions.forEach { it() }
    }
}
