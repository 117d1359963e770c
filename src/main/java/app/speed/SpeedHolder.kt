package app.speed

import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout

/**
 * Holds the player's speed panel for the speed list's scroll listener, which reads and commits the
 * rate on it.
 */
class SpeedHolder(val speedLayout: PlaySpeedLayout)
