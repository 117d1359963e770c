package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

/**
 * The kids home's recent/zzim switch: told when the user picks the recently played tab or the zzim
 * tab, so the host can load that list.
 */
interface KidsListener {
    fun onRecentTabClick()
    fun onZzimTabClick()
}
