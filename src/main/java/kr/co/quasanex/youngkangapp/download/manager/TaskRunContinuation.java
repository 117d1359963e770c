/*
 * Holds the resume state for the suspending TaskManager.runTask. Each resume stores the incoming
 * result and sets the sign bit of state. It then calls runTask again with this object so the
 * method can continue from where it suspended.
 */
package kr.co.quasanex.youngkangapp.download.manager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kr.co.quasanex.youngkangapp.download.Task;

// Continuation state for TaskManager.runTask.
public final class TaskRunContinuation extends ContinuationImpl {
    public final TaskManager manager;
    public TaskManager savedManager;
    public Task runner;
    public Object result;
    public int state;

    public TaskRunContinuation(TaskManager taskManager, Continuation continuation) {
        super(continuation);
        this.manager = taskManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that runTask is being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.manager.runTask(this);
    }
}
