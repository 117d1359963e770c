package epub.viewer2

/**
 * The host of one saved viewer setting row ([MySettingItemView]); the row's clicks reach it through
 * [SettingClickListener], which reads the host's dialog, setting index and row view.
 */
interface SettingItemCallback
