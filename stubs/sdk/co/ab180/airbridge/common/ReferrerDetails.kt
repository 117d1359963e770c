// Stand-in for Airbridge's ReferrerDetails (Airbridge's SDK is served by no registry reached here): an install referrer as a store reports it.
package co.ab180.airbridge.common

class ReferrerDetails(
    val referrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
