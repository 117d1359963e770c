/*
 * Pairs a log payload with its uuid and integer priority.
 */
package co.ab180.airbridge.internal.storage

import co.ab180.airbridge.internal.network.body.LogData

data class LogEntityModel(val uuid: String, val priority: Int, val log: LogData)
