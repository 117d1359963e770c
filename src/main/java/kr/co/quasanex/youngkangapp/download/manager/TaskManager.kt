/*
 * Runs queued tasks one at a time in FIFO order, calling prepared, execute and finished on each.
 */
package kr.co.quasanex.youngkangapp.download.manager

import java.util.LinkedList
import kr.co.quasanex.youngkangapp.download.Task

class TaskManager {
    private val taskQueue: LinkedList<Task> = LinkedList()

    fun addTask(task: Task) {
        taskQueue.add(task)
    }

    fun cancelAllTask() {
        taskQueue.clear()
    }

    suspend fun runTask() {
        // The queue is re-checked every round, so tasks added during a run also execute.
        while (taskQueue.isNotEmpty()) {
            taskQueue.poll()?.let { task ->
                task.prepared(task)
                task.execute()
                task.finished(task)
            } ?: break
        }
    }
}
