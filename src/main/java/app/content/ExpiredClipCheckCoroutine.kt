/*
 * Passes action true when no stored clip is both unexpired and without a token. An empty clip list
 * therefore yields true.
 */
package app.content

suspend fun OfflineViewModel.checkExpiredClips(action: (Boolean) -> Unit) {
    val clipList = totalLocalUseCase.getLocalClipAllList()
    val hasNotExpired = clipList.any {
        it.downloadExpiredAt > System.currentTimeMillis() && it.token.isEmpty()
    }
    action(!hasNotExpired)
}
