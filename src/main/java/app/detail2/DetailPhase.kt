package app.detail2

/**
 * The screen that hosts a [ContentDetailAdapter3] (its detail page), kept by the adapter as its
 * phase.
 */
interface DetailPhase
