/*
 * Keeps local copies of content images and subtitle (SMI) text in app-private directories, and
 * fetches them only when no local file exists yet. For images, bitmapToPath asks isExistImage for
 * a cached file, loads the bitmap through Glide if there is none, and saveImage writes it as a PNG
 * named after the content code. For subtitles, getSmiPath asks isExistSmi first, wraps the
 * callback-based API request in a suspend call, and saveSmi writes one "time_memo" line for each
 * entry. The public fetch calls return an absolute path, or an empty string when input is missing
 * or a step fails.
 */
package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object OffLineFileManager {
    //비트맵 이미를 PNG 형태로 저장합니다.
    private fun saveImage(context: Context, contentCode: String, bitmap: Bitmap): String {
        // getDir creates the directory if it is absent. The same name is used in isExistImage and
        // deleteImageFile, so the three must stay in sync.
        val directory = context.getDir("welaaa_content_img", Context.MODE_PRIVATE)
        val fileName = contentCode + ".png"
        val fileImage = File(directory, fileName)

        try {
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // of 100 has no effect.
            FileOutputStream(fileImage).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e : Exception){
            BindingUtils.printErrorMessage(e)
            e.printStackTrace()
            // Removing a partly written file stops isExistImage from later handing out a broken
            // image as if it were cached.
            fileImage.delete()
            return ""
        }

        return fileImage.absolutePath
    }

    //해당 이미지가 저장되어져 있는지 체크합니다.
    private fun isExistImage(context: Context, contentCode: String): String {
        val directory = context.getDir("welaaa_content_img", Context.MODE_PRIVATE)
        val fileName = contentCode + ".png"

        val fileImage = File(directory, fileName)

        if(fileImage.exists()){
            return fileImage.absolutePath
        }
        return ""
    }

    //url 을 전달받아서 bitmap 을 추출해서 파일시스템에 저장한 후 파일 주소를 반환합니다.
    fun bitmapToPath(context: Context = WelaaaApplication.context, contentCode : String, url : String?) : String{
        if(url.isNullOrEmpty()){
            return ""
        }

        // A cached file skips the download. For contentCode "C100" with C100.png already present,
        // the stored path is returned with no network call.
        var isExistImage = isExistImage(context, contentCode)

        if(isExistImage.isNotEmpty()){
            return isExistImage
        }

        try {
            // submit().get() blocks the calling thread until Glide finishes loading. Any load
            // failure is thrown here, caught below, and becomes "".
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()
                .get() as Bitmap

            return saveImage(context, contentCode, bitmap)
        } catch (e : Exception){
            BindingUtils.printErrorMessage(e)
            return ""
        }
    }

    //fileName과 확장명(extension)을 파라미터로 받아서
    //해당 이미지가 있다면 삭제합니다.
    fun deleteImageFile(context: Context = WelaaaApplication.context, fileName : String, extension: String){
        val directory = context.getDir("welaaa_content_img", Context.MODE_PRIVATE)
        // The name and extension are joined with a dot, so fileName "C100" with extension "png"
        // targets the file that bitmapToPath wrote.
        val fileImage = File(directory, fileName + "." + extension)
        if(fileImage.exists()){
            fileImage.delete()
        }
    }

    //getSmiPath에 대하여는 suspendCancellableCoroutine 을 통하여 처리합니다.
    suspend fun getSmiPath(
        requestable: Requestable,
        context: Context = WelaaaApplication.context,
        clipCode: String?
    ): String {
        // A null clip code returns "" without touching the disk or the network.
        if (clipCode == null) {
            return ""
        }

        var isExistSmi = isExistSmi(context = context, clipCode = clipCode)

        if (isExistSmi.isNotEmpty()) {
            return isExistSmi
        }

        // The coroutine stays suspended until one of the two callbacks resumes it. The isActive
        // checks skip resuming once the coroutine has been cancelled.
        return suspendCancellableCoroutine { continuation ->
            APIContentsSmi.Request().apply {
                this.clipId = clipCode
            }.send(requestable, object: APIClient.Result<ArrayList<APIContentsSmi.Response>> {
                override fun onFailure(code: Int, message: String): Boolean {

                    if(continuation.isActive) {
                        continuation.resume("")
                    }

                    return false
                }

                override fun onSuccess(code: Int, response: ArrayList<APIContentsSmi.Response>?) {

                    if(continuation.isActive) {
                        // A null response resumes with "", so the caller gets no subtitle path.
                        // Writing the file happens inside the callback, before the coroutine
                        // resumes.
                        val fileName: String =
                            if (response != null) saveSmi(context, clipCode, response) else ""

                        continuation.resume(fileName)
                    }
                }
            })
        }
    }

    //클립코드를 파라미터로 받아서 SMI가 있는지 체크합니다.
    private fun isExistSmi(context: Context, clipCode : String): String {
        // The clip code is read as content code, underscore, chapter. For example, "C100_3" maps
        // to welaaa_content_smi/C100/3, and anything after a second underscore is ignored.
        val splits = clipCode.split("_")
        val contentCode = splits[0]
        val chapterNum = splits[1]

        val directory = context.getDir("welaaa_content_smi", Context.MODE_PRIVATE)
        val contentsPath = File(directory.absolutePath, contentCode)
        // mkdir creates the content folder if it is missing and does nothing if it already exists.
        // This means a plain existence check can still create the folder.
        contentsPath.mkdir()

        val fileSmi = File(contentsPath.absolutePath, chapterNum)

        if(fileSmi.exists()){
            return fileSmi.absolutePath
        }

        return ""
    }

    //클립코드를 파라미터로 받아서
    //SMI 데이터를 메세지 파일 형태로 저장하여
    //메세지 파일의 주소를 반환합니다
    //시간_메기지 의 형태로 저장합니다.
    private fun saveSmi(context: Context, clipCode : String, data: ArrayList<APIContentsSmi.Response>): String {
        val splits = clipCode.split("_")
        val contentCode = splits[0]
        val chapterNum = splits[1]

        val directory = context.getDir("welaaa_content_smi", Context.MODE_PRIVATE)
        val contentsPath = File(directory.absolutePath, contentCode)
        contentsPath.mkdir()

        val fileSmi = File(contentsPath.absolutePath, chapterNum)

        try {
            // FileWriter is opened in append mode. Each entry becomes one line, so time 1500 with
            // memo "Hi" is written as "1500_Hi".
            BufferedWriter(FileWriter(fileSmi, true)).use { writer ->
                for(smiData in data){
                    writer.write("${smiData.time}_${smiData.memo}")
                    writer.newLine()
                }
                writer.flush()
            }
        } catch (e : Exception){
            BindingUtils.printErrorMessage(e)
            fileSmi.delete()
            return ""
        }

        // The path is returned only when writing succeeded; a failed write removes the file.
        return fileSmi.absolutePath
    }
}
