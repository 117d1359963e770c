/*
 * A unit of suspendable work; prepared and finished are optional hooks that do nothing by default.
 */
package kr.co.quasanex.youngkangapp.download

interface Task {
    suspend fun execute()
    fun prepared(task: Task) {}
    fun finished(task: Task) {}
}
