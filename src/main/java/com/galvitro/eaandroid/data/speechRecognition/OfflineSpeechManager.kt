/*
 * Manages per-language offline speech recognition models kept in a SpeechRecognition folder under
 * the app's external files directory. initSpeechPathList fills the companion pathList, which all
 * instances share, with one SpeechPath per language. Every other method resolves the entry whose
 * lingua equals SessionManager.currentLingua, so the list must be filled first. A model is fetched
 * as a zip through FileUtil.downloadFileFromUrl, unpacked with FileJavaUtils, and counted as
 * present by its unpacked directory.
 */
package com.galvitro.eaandroid.data.speechRecognition

import android.content.Context
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.files.FileUtil
import java.io.File
import timber.log.Timber

class OfflineSpeechManager(val context: Context) {

    companion object {
        val LOCAL_DIR = "SpeechRecognition"
        var downloadInProcessEn: Boolean = false
        var downloadInProcessFr: Boolean = false
        var downloadInProcessDe: Boolean = false
        var downloadInProcessEs: Boolean = false
        var downloadInProcessPt: Boolean = false
        var downloadInProcessZh: Boolean = false
        var pathList: MutableList<SpeechPath> = arrayListOf()
    }

    fun getFolderPath(): String {
        // The path ends with a separator so localPath or a file name can be appended directly,
        // e.g. giving .../SpeechRecognition/model-en.
        return "${context.getExternalFilesDir(null)}${File.separator}$LOCAL_DIR${File.separator}"
    }

    fun getCurrentLinguaModel(): String {
        val path = getPathForCurrentLingua()
        return getFolderPath() + path.localPath
    }

    fun currentLinguaFileExists(): Boolean {
        val path = getPathForCurrentLingua()
        val filePath = getFolderPath() + path.localPath
        val file = File(filePath)
        // Checks the unpacked directory rather than the zip, so a model that is downloaded but not
        // yet unpacked reads as missing.
        return file.exists()
    }

    fun downloadForCurrentLingua() {
        val path = getPathForCurrentLingua()
        // Saves the file as localPath plus ".zip", the same name unpackForCurrentLingua later
        // opens.
        FileUtil.downloadFileFromUrl(
            folderPath = getFolderPath(),
            fileName = path.localPath + ".zip",
            url = path.downloadUrl
        )
    }

    fun unpackForCurrentLingua() {
        val path = getPathForCurrentLingua()
        if (!FileJavaUtils().unpackZip(getFolderPath(), path.localPath + ".zip")) {
            Timber.e("Unpacking ${path.localPath} failed")
            // A failed unpack deletes the partly extracted directory so currentLinguaFileExists
            // then reports false.
            File(getFolderPath() + path.localPath).deleteRecursively()
        }
    }

    fun initSpeechPathList() {
        // Replaces the list instead of appending to it, so repeated calls do not duplicate
        // entries.
        pathList = arrayListOf()
        pathList.add(
            SpeechPath(
                lingua = "en",
                downloadUrl = "https://speech-models.example/mobile/model-en.zip",
                localPath = "model-en"
            )
        )
        pathList.add(
            SpeechPath(
                lingua = "fr",
                downloadUrl = "https://speech-models.example/mobile/model-fr.zip",
                localPath = "model-fr"
            )
        )
        pathList.add(
            SpeechPath(
                lingua = "de",
                downloadUrl = "https://speech-models.example/mobile/model-de.zip",
                localPath = "model-de"
            )
        )
        pathList.add(
            SpeechPath(
                lingua = "es",
                downloadUrl = "https://speech-models.example/mobile/model-es.zip",
                localPath = "model-es"
            )
        )
        pathList.add(
            SpeechPath(
                lingua = "pt",
                downloadUrl = "https://speech-models.example/mobile/model-pt.zip",
                localPath = "model-pt"
            )
        )
        pathList.add(
            SpeechPath(
                lingua = "zh",
                downloadUrl = "https://speech-models.example/mobile/model-zh.zip",
                localPath = "model-zh"
            )
        )
    }

    fun getPathForCurrentLingua(): SpeechPath {
        Timber.w("Current Lingua ${SessionManager.currentLingua}")
        // first throws NoSuchElementException when no entry matches, including when
        // initSpeechPathList has not run.
        return pathList.first { it.lingua == SessionManager.currentLingua }
    }
}
