// Stand-in for Airbridge's AdvertisingIdInfo (Airbridge's SDK is served by no registry reached here): the stand-in reads no advertising id, so none is ever made.
package co.ab180.airbridge.common

class AdvertisingIdInfo private constructor()
