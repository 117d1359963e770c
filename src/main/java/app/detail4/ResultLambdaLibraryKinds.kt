/*
 * Dispatches one callback on tag. Tag 6 returns the receiver's call(), 7 stores the result on the
 * receiver, and 8 returns an open helper built from the result. Tag 9 renders one collection
 * element, and 18 handles the tracks reported to a DownloadService. Any other tag does nothing,
 * and every path without its own return yields Unit.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

/**
 * The library kinds of ResultLambda (a Callable wrapper, Room's database configuration and
 * open-helper lambdas, a collection's toString element lambda, the Widevine downloader's track
 * callback), moved out so the app kinds compile.
 */
class ResultLambdaLibraryKinds(private val receiver: Any?, private val tag: Int) : (Any?) -> Any? {
    override fun invoke(resultData: Any?): Any? {
        when (tag) {
            6 -> {
                return (receiver as K2.o_2).call()
            }
            7 -> {
                (receiver as androidx.room.y_2).g = resultData as l2.a_2
            }
            8 -> {
                return (receiver as androidx.room.F_2).createOpenHelper(resultData as androidx.room.a_2)
            }
            9 -> {
                // The identity check lets a collection that contains itself print a placeholder
                // instead of recursing; a null element prints "null" through Kotlin's nullable
                // toString.
                return if (resultData === receiver) "(this Collection)" else resultData.toString()
            }
            18 -> {
                val tracks = resultData as m4.b_2
                val downloadKeyHolder = (receiver as DownloadService).widevineSdk
                // When widevineSdk is null, the reported tracks are ignored.
                downloadKeyHolder?.let {
                    val downloader = it as T8.g_2
                    val manager = W8.c_2.l.a()
                    val context = downloader.b
                    // 다운로드 서비스가 아직 시작되지 않았으면 시작한다
                    if (!manager.j) {
                        try {
                            androidx.media3.exoplayer.offline.DownloadService.start(context, manager.k)
                        } catch (e: IllegalStateException) {
                            // If the plain start throws IllegalStateException, the service is
                            // started in the foreground instead. Either way manager.j becomes
                            // true, so later calls skip this block.
                            androidx.media3.exoplayer.offline.DownloadService.startForeground(context, manager.k)
                        }
                        manager.j = true
                    }
                    // Throws when both track collections are empty, before any key lookup.
                    if (tracks.a.isEmpty() && tracks.b.isEmpty()) throw k4.b_2("downloaderTracks is empty", 0)

                    val drmkeyMap = downloader.f
                    val keyHolder = downloader.d
                    // downloader.f takes precedence; otherwise the key comes from the holder's
                    // e(), and it can still be null.
                    val key = drmkeyMap ?: keyHolder.e()?.e

                    // With no key, two listeners over the same tracks, kinds 0 and 1, are passed
                    // to downloader.d instead of calling keyHolder.d.
                    if (key == null) {
                        val errorListener = T8.f_2(downloader, tracks, 0)
                        val updateListener = T8.f_2(downloader, tracks, 1)
                        downloader.d(errorListener, updateListener)
                    } else {
                        val state = downloader.g()
                        if (state == l4.c_2.REMOVING || state != l4.c_2.COMPLETED) {
                            keyHolder.d(tracks, key)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
