package app.epub.viewer

import kr.co.quasanex.youngkangapp.offline.dao.OffLineDao_Impl

/**
 * The library kind of ViewerActionLambda (1: Room's statement for OffLineDao.getLocalClipList,
 * offLineAvailable, contentCode, asc, on the connection), moved out: OffLineDao_Impl runs its own
 * copy of that statement lambda.
 */
class ViewerActionLambdaLibraryKinds(
    private val kind: Int,
    private val target: Any?,
    private val wifiOnly: Boolean,
    private val isVisible: Boolean
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> return OffLineDao_Impl.executeStatement(wifiOnly, target as String, isVisible, arg as androidx.sqlite.SQLiteConnection)
        }
        return Unit
    }
}
