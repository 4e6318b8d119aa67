/*
 * Downloads remote video, image and subtitle files into per-type folders under the app's external
 * files directory and describes each saved file as a MediaLocalLink. handleDownload picks a
 * timestamp-based file name, hands the fetch to FileUtil, and builds the link from the web URL,
 * the type and the local path. The folder for a type is named after the type string itself, so
 * types other than the three known ones also get their own folders.
 */
package com.galvitro.eaandroid.data.files

import android.content.Context
import com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink
import java.io.File
import timber.log.Timber

class MultimediaFileUtil(var context: Context) {

    fun createMultimediaFolders() {
        createLocalFolder("video")
        createLocalFolder("image")
        createLocalFolder("subtitle")
    }

    fun createLocalFolder(type: String) {
        val folderPath: String = getFolderPath(type)
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    private fun getFolderPath(type: String): String {
        return context.getExternalFilesDir(null).toString() +
                File.separator +
                type

    }

    fun getCompleteFileName(fileName: String, type: String): String {
        return getFolderPath(type) + File.separator + fileName
    }

    fun handleDownload(webUrl: String, type: String): MediaLocalLink {
        // The name is the current time in milliseconds plus an extension mapped from type: 1234
        // with "subtitle" gives 1234.vtt, while an unmapped type such as "audio" is used as its
        // own extension, giving 1234.audio.
        val id = System.currentTimeMillis()
        var ext = type
        when(type){
            "subtitle" -> ext = "vtt"
            "video"-> ext = "mp4"
            "image"-> ext = "png"
        }
        val fileName= ""+id+"."+ext
        val downloadStatus = downloadToFile(webUrl, fileName, type)
        if (downloadStatus) {
            Timber.w("URL <${webUrl}> saved in <${getCompleteFileName(fileName, type)}>")
            return MediaLocalLink(webUrl, type, getCompleteFileName(fileName, type))
        } else {
            // A failed download yields a MediaLocalLink built with its default values, not null.
            return MediaLocalLink()
        }
    }

    fun downloadToFile(webUrl: String, fileName: String, type: String): Boolean {
        val downloadStatus = FileUtil.downloadFileFromUrlWithCheck(
            getFolderPath(type),
            fileName,
            webUrl
        )
        return downloadStatus
    }



}
