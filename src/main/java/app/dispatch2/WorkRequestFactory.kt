/*
 * Builds a work request for the diagnostics worker. A fresh random UUID becomes the spec id, and
 * the worker class name serves both as the worker class and as the only tag. Before returning, it
 * checks an expedited spec against its constraints and delay. If no trace tag is set, it fills one
 * in from the last segment of the class name.
 */
package app.dispatch2

import androidx.work.impl.workers.DiagnosticsWorker
import app.holder.WorkSpec
import java.util.UUID

class WorkRequestFactory(
    val requestId: UUID,
    val workSpec: WorkSpec,
    val tags: Set<String>,
) {

    companion object {
        fun newWorkRequest(): WorkRequestFactory {
            val id = UUID.randomUUID()
            val idText = id.toString()
            val spec = WorkSpec(
                id = idText,
                workerClassName = DiagnosticsWorker::class.java.name,
            )
            val tagSet = mutableSetOf(DiagnosticsWorker::class.java.name)
            // The factory holds the same spec object, so the trace tag assigned below is visible
            // through factory.workSpec.
            val factory = WorkRequestFactory(id, spec, tagSet)
            val constraints = spec.constraints
            // True when any content URI trigger is present or the spec needs battery not low,
            // charging or device idle; an expedited spec may use none of these.
            val hasContentUriTriggers =
                constraints.contentUriTriggers.isNotEmpty() ||
                    constraints.requiresBatteryNotLow ||
                    constraints.requiresCharging ||
                    constraints.requiresDeviceIdle
            if (spec.expedited) {
                require(!hasContentUriTriggers) {
                    "Expedited jobs only support network and storage constraints"
                }
                // require throws IllegalArgumentException with this message, so an expedited spec
                // with a positive initial delay fails here.
                require(spec.initialDelay <= 0) { "Expedited jobs cannot be delayed" }
            }
            var specName = spec.traceTag
            if (specName == null) {
                val limit = 127
                val className = DiagnosticsWorker::class.java.name
                // Keeps the segment after the last dot:
                // androidx.work.impl.workers.DiagnosticsWorker gives DiagnosticsWorker, 17
                // characters, well under the 127 limit, so it is kept whole.
                val lastToken =
                    className.split(".")
                        .let { parts ->
                            if (parts.size == 1) parts[0] else parts.last()
                        }
                specName =
                    if (lastToken.length > limit) {
                        // A longer name is cut to its first 127 characters.
                        lastToken.take(127)
                    } else {
                        lastToken
                    }
                spec.traceTag = specName
            }
            val newId = UUID.randomUUID().toString()
            WorkSpec(
                id = newId,
                state = spec.state,
                workerClassName = DiagnosticsWorker::class.java.name,
                inputMergerClassName = spec.inputMergerClassName,
                input = Data(spec.input),
                output = Data(spec.output),
                initialDelay = spec.initialDelay,
                intervalDuration = spec.intervalDuration,
                flexDuration = spec.flexDuration,
                constraints = Constraints(spec.constraints),
                runAttemptCount = spec.runAttemptCount,
                backoffPolicy = spec.backoffPolicy,
                backoffDelayDuration = spec.backoffDelayDuration,
                lastEnqueueTime = spec.lastEnqueueTime,
                minimumRetentionDuration = spec.minimumRetentionDuration,
                scheduleRequestedAt = spec.scheduleRequestedAt,
                expedited = spec.expedited,
                outOfQuotaPolicy = spec.outOfQuotaPolicy,
                periodCount = spec.periodCount,
                nextScheduleTimeOverrideGeneration = spec.nextScheduleTimeOverrideGeneration,
                stopReason = spec.stopReason,
                traceTag = spec.traceTag,
            )
            return factory
        }
    }
}
