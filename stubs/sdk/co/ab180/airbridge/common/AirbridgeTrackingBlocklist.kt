// Stand-in for Airbridge's AirbridgeTrackingBlocklist (Airbridge's SDK is served by no registry reached here): the items tracking can leave out; the app names none.
package co.ab180.airbridge.common

enum class AirbridgeTrackingBlocklist
