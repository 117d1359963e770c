/*
 * Task for deletions; its two overrides only forward to Task's empty default hooks.
 */
package kr.co.quasanex.youngkangapp.download

interface DeleteTask: Task {
    override fun prepared(task: Task) {
        super.prepared(task)
    }

    override fun finished(task: Task) {
        super.finished(task)
    }
}
