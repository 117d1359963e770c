/*
 * Reads the Huawei install referrer in two ways, both on the IO dispatcher. It first asks the
 * service client runner, and if that yields null it queries a content provider URI, passing the
 * app's package name. Each path turns exceptions into null and fills a HuaweiReferrerInfoDto.
 * close only closes the client runner, since the content resolver path keeps nothing open.
 */
package co.ab180.airbridge.core.collecting.installreferrer.runner

import android.content.Context
import co.ab180.airbridge.core.collecting.common.ServiceClientRunner
import co.ab180.airbridge.core.collecting.installreferrer.dto.HuaweiReferrerInfoDto
import co.ab180.airbridge.core.common.extension.toUri
import co.ab180.airbridge.core.thirdparty.huawei.installreferrer.HuaweiInstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HuaweiInstallReferrerRunnerImpl(
    context: Context
) : HuaweiInstallReferrerRunner {
    private val clientRunner = ServiceClientRunner { HuaweiInstallReferrerClient(context) }

    /**
     * The application context supplies both the package name and the content resolver for the
     * fallback query.
     */
    private val appContext = context.applicationContext

    private suspend fun getHuaweiInstallReferrerByAIDL() = withContext(Dispatchers.IO) {
        try {
            clientRunner.request()
                ?.let {
                    // Integer division turns millisecond timestamps into seconds, for example
                    // 1699999999999 ms becomes 1699999999 s. A missing timestamp becomes 0.
                    HuaweiReferrerInfoDto(
                        installReferrer = it.installReferrer ?: return@withContext null,
                        referrerClickTimestampSeconds = (it.referrerClickTimestampMillis ?: 0) / 1000,
                        installBeginTimestampSeconds = (it.installBeginTimestampMillis ?: 0) / 1000,
                    )
                }
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getHuaweiInstallReferrerByContentResolver() = withContext(Dispatchers.IO) {
        val uri = "content://com.huawei.appmarket.commondata/item/5".toUri()
        // The package name goes in as selectionArgs; projection, selection and sort order are all
        // null.
        val ss = arrayOf(appContext.packageName)

        try {
            // A null cursor yields null, and use closes the cursor after it is read.
            appContext.contentResolver.query(uri, null, null, ss, null)?.use {
                it.moveToFirst()
                // Columns are read by index: 0 is the referrer, 1 the click time and 2 the install
                // begin time. The times are stored without conversion. A null string gives 0, and
                // text that cannot be parsed throws, which is caught below.
                HuaweiReferrerInfoDto(
                    installReferrer = it.getString(0),
                    referrerClickTimestampSeconds = it.getString(1)?.toLong() ?: 0,
                    installBeginTimestampSeconds = it.getString(2)?.toLong() ?: 0
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The content resolver is queried only when the first path returns null.
     */
    override suspend fun request(): HuaweiReferrerInfoDto? = withContext(Dispatchers.IO) {
        getHuaweiInstallReferrerByAIDL()
            ?: getHuaweiInstallReferrerByContentResolver()
    }

    override fun close() {
        clientRunner.close()
    }
}
