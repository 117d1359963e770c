// Stand-in for Airbridge's AirbridgeTrackingLink (Airbridge's SDK is served by no registry reached here): the stand-in reaches no link server, so none is ever made.
package co.ab180.airbridge.common

class AirbridgeTrackingLink private constructor()
