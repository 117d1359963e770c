/*
 * Builds paths under the app's private files directory in an "epub" subfolder and checks whether a
 * book file or that folder exists. File names get an extension appended, "epub" unless another is
 * given, so isExistsFile only finds .epub files.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import android.content.Context
import java.io.File

internal object EpubFilePathManager {
    fun getEpubDirectoryPath(context : Context) : String
            = context.filesDir.path + "/epub"

    fun getInternalEpubFilePath(context : Context, fileName: String, extension : String = "epub") : String
            = getEpubDirectoryPath(context) + "/$fileName.$extension"

    /**
     * Example: "/x/books/my.book.epub" gives last segment "my.book.epub", then the text before the
     * first dot, "my"; a name with no dot is returned whole.
     */
    fun getFileNameWithoutExtensions(path : String) 
            = path.split("/").last().split(".").first()
    
    fun isExistsFile(context: Context, fileName: String)
            = File(getInternalEpubFilePath(context, fileName)).exists()

    fun isExistsDirectory(context: Context) = File(getEpubDirectoryPath(context)).isDirectory
    
}
