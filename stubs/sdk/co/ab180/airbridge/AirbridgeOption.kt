// Stand-in for Airbridge's AirbridgeOption (Airbridge's SDK is served by no registry reached here): the settings the SDK starts with; the app sets none.
package co.ab180.airbridge

class AirbridgeOption
