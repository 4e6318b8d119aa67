/*
 * Keeps downloaded images in a single LocalImages folder under the app's external files directory.
 * getFolderPath and getCompleteFileName build paths, and downloadToFile fetches a URL into that
 * folder through FileUtil and reports success as a Boolean.
 */
package com.galvitro.eaandroid.data.files

import android.content.Context
import java.io.File

class ImageFileUtil(var context: Context) {

    companion object {
        val LOCAL_IMG_DIR: String = "LocalImages"
    }

    fun createLocalFolder() {
        val folderPath: String = getFolderPath()
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    fun getFolderPath(): String {
        return context.getExternalFilesDir(null).toString()  +
                File.separator +
                LOCAL_IMG_DIR

    }

    /**
     * For example, "a.png" becomes <external files dir>/LocalImages/a.png.
     */
    fun getCompleteFileName(fileName: String): String {
        return getFolderPath() + File.separator + fileName
    }

    fun downloadToFile(webUrl: String, fileName: String): Boolean {
        val downloadStatus = FileUtil.downloadFileFromUrlWithCheck(
            getFolderPath(),
            fileName,
            webUrl
        )
        return downloadStatus
    }


}
