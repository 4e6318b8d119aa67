package com.galvitro.eaandroid.data.files

import android.content.Context
import com.galvitro.eaandroid.data.api.models.getCueNoPoint
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import java.io.File
import java.io.IOException
import java.net.URL
import timber.log.Timber

object FileUtil {

    /**
     * Checks only existence, so a directory at the path also counts, as does an empty file left
     * behind by getVideoDestinationFile.
     */
    fun fileExists(path: String): Boolean {

        return File(path).exists()

    }

    /**
     * mkdirs also creates missing parents; its result is ignored, so a failure surfaces only when
     * a later write into the folder throws.
     */
    private fun createFolder(folderPath: String) {
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    // Skill Booster
    fun getLocalVideoPath(
        context: Context, localSkillBooster: LocalSkillBooster, exerciseDirectoryName: String
    ): String {
        // Uses the fixed name video.mp4 inside the item folder, e.g.
        // .../<exerciseDirectoryName>/42/video.mp4 for id 42, the same file
        // getVideoDestinationFile creates for item id 42.
        val videoPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localSkillBooster.id + File.separator + "video.mp4"
        if (fileExists(videoPath)) {
            return videoPath
        }
        // Falls back to the entity's remote video URL when nothing was downloaded.
        return localSkillBooster.video.url
    }

    /**
     * Lists asset entries under path, not files on external storage; the !! turns a null listing
     * into a NullPointerException.
     */
    fun getFiles(context: Context, path: String): Array<String> {
        val assetManager = context.assets
        return assetManager.list(path)!!
    }

    fun getLocalAudioPath(
        context: Context, localSkillBooster: LocalSkillBooster, position: Int,
        exerciseDirectoryName: String
    ): String {
        // The file name is the English base form of the vocabulary entry at position, so an entry
        // whose base form is "apple" resolves to .../apple.mp3; position must be a valid index
        // into keys_vocabulary or the lookup throws.
        val audioPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localSkillBooster.id + File.separator + localSkillBooster.vocabulary.keys_vocabulary[position].base_form_english + ".mp3"
        if (fileExists(audioPath)) {
            return audioPath
        }
        // Remote audio URL of the same entry, used when the local mp3 is absent.
        return localSkillBooster.vocabulary.keys_vocabulary[position].audio_url
    }


    fun getLocalAudioFileByName(
        context: Context,
        localSkillBooster: LocalSkillBooster,
        exerciseDirectoryName: String,
        fileName: String
    ): String {
        // The caller passes the name without an extension, and .mp3 is appended.
        val audioPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localSkillBooster.id + File.separator + fileName + ".mp3"
        if (fileExists(audioPath)) {
            return audioPath
        }
        // Unlike the other lookups there is no remote fallback, so an empty string means the file
        // is not on disk.
        return ""
    }

    fun isSkillBoosterFolderCreated(
        context: Context, id: String, exerciseDirectoryName: String
    ): Boolean {
        // Builds the same folder path as getSkillBoosterFolderPath, but from a bare id instead of
        // an entity.
        val skillBoosterFolderPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + id + File.separator

        val folder = File(skillBoosterFolderPath)
        return folder.exists()
    }

    fun createSkillBoosterFolder(
        context: Context,
        localSkillBooster: LocalSkillBooster,
        exerciseDirectoryName: String
    ): String {
        // Calling this more than once is harmless because an existing folder is left untouched;
        // the returned path ends with a separator, so callers can append file names directly.
        val skillBoosterFolderPath =
            getSkillBoosterFolderPath(context, localSkillBooster, exerciseDirectoryName)

        val folder = File(skillBoosterFolderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return skillBoosterFolderPath
    }

    /**
     * Creates the parent folders and an empty video.mp4 when they are missing; createNewFile is
     * the call that may throw the declared IOException. An existing file is returned as it is.
     */
    @Throws(IOException::class)
    fun getVideoDestinationFile(
        context: Context, itemId: String, exerciseDirectoryName: String
    ): File {
        var file = File(
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + itemId + File.separator + "video.mp4"
        )
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }
        return file
    }

    fun getSkillBoosterFolderPath(
        context: Context,
        localSkillBooster: LocalSkillBooster,
        exerciseDirectoryName: String
    ): String {
        // Ends with a separator, unlike the path built by deleteExerciseDirectory.
        return context.getExternalFilesDir(null)
            .toString() + File.separator + exerciseDirectoryName + File.separator + localSkillBooster.id + File.separator
    }

    fun getLocalAudioPathStarterLab(
        context: Context,
        starterBooster: LocalStarterBooster,
        position: Int,
        exerciseDirectoryName: String
    ): String {
        // The name comes from getCueNoPoint on the expression at position, so the cue text decides
        // the mp3 name; the full path is logged at warning level on every call.
        val audioPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + starterBooster.id + File.separator + starterBooster.vocabulary.expressions[position].getCueNoPoint() + ".mp3"
        Timber.w("SL audio path: $audioPath")

        return when (fileExists(audioPath)) {
            false -> starterBooster.vocabulary.expressions[position].audio_url
            true -> audioPath
        }
    }

    fun getLocalStarterLabVideoPath(
        context: Context,
        localStarterBooster: LocalStarterBooster,
        exerciseDirectoryName: String
    ): String {
        // Same video.mp4 layout as the skill booster video, keyed by the starter booster id.
        val videoPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localStarterBooster.id + File.separator + "video.mp4"
        return when (fileExists(videoPath)) {
            false -> localStarterBooster.video.url
            true -> videoPath
        }
    }

    fun isStarterLabFolderCreated(
        context: Context, id: String, exerciseDirectoryName: String
    ): Boolean {
        // Identical to isSkillBoosterFolderCreated; both check only the id folder under
        // exerciseDirectoryName.
        val skillBoosterFolderPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + id + File.separator

        val folder = File(skillBoosterFolderPath)
        return folder.exists()
    }

    fun createStarterLabBoosterFolder(
        context: Context,
        localStarterBooster: LocalStarterBooster,
        exerciseDirectoryName: String
    ) {
        // Unlike createSkillBoosterFolder this returns nothing, so callers get the path from
        // getStarterLabBoosterFolderPath.
        val starterLabBoosterFolderPath =
            getStarterLabBoosterFolderPath(context, localStarterBooster, exerciseDirectoryName)

        val folder = File(starterLabBoosterFolderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    fun getStarterLabBoosterFolderPath(
        context: Context,
        localStarterBooster: LocalStarterBooster,
        exerciseDirectoryName: String
    ): String {
        return context.getExternalFilesDir(null)
            .toString() + File.separator + exerciseDirectoryName + File.separator + localStarterBooster.id + File.separator
    }


    // Generic tools
    fun downloadFileFromUrl(folderPath: String, fileName: String, url: String) {
        // The whole body is read into memory before writing, and writeBytes replaces any existing
        // file of that name. Network and file exceptions are logged and swallowed, so only
        // downloadFileFromUrlWithCheck tells the caller whether it worked.
        try {
            createFolder(folderPath)
            var file = File(folderPath, fileName)
            URL(url).readBytes().also { file.writeBytes(it) }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Timber.e(ex.message + ex.cause)
        }
    }

    fun downloadFileFromUrlWithCheck(
        folderPath: String,
        fileName: String,
        url: String
    ): Boolean {
        // Stays false unless both the read and the write finish; the folder may already exist even
        // when false is returned.
        var downloadStatus = false
        try {
            createFolder(folderPath)
            var file = File(folderPath, fileName)
            URL(url).readBytes().also { file.writeBytes(it) }
            downloadStatus = true
        } catch (ex: Exception) {
            ex.printStackTrace()
            Timber.e(ex.message + ex.cause)
        }
        return downloadStatus
    }

    //Differentiate Vocab Translation
    fun createPhotoVocabsFolder(
        context: Context,
        localPhotoVocab: LocalPhotoVocab,
        exerciseDirectoryName: String
    ) {
        // Uses the same <exerciseDirectoryName>/<id>/ layout, keyed by the photo vocab id.
        val photoVocabsFolderPath =
            getPhotoVocabsFolderPath(context, localPhotoVocab, exerciseDirectoryName)

        val folder = File(photoVocabsFolderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    fun getPhotoVocabsFolderPath(
        context: Context,
        localPhotoVocab: LocalPhotoVocab,
        exerciseDirectoryName: String
    ): String {
        return context.getExternalFilesDir(null)
            .toString() + File.separator + exerciseDirectoryName + File.separator + localPhotoVocab.id + File.separator
    }

    fun getLocalExpressionPhoto(
        context: Context, localPhotoVocab: LocalPhotoVocab, expressionName: String,
        imageWebUrl: String,
        position: Int,
        exerciseDirectoryName: String
    ): String {
        // The image lives at <id folder>/<expressionName>.jpg; position plays no part in the path,
        // and imageWebUrl is returned unchanged when the file is missing.
        val imagePath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localPhotoVocab.id + File.separator + expressionName + ".jpg"
        if (fileExists(imagePath)) {
            return imagePath
        }
        return imageWebUrl
    }

    fun getLocalExpressionAudio(
        context: Context, localPhotoVocab: LocalPhotoVocab, expressionName: String,
        imageWebUrl: String,
        position: Int,
        exerciseDirectoryName: String
    ): String {
        // Same lookup as getLocalExpressionPhoto but for <expressionName>.mp3; the fallback is
        // whatever URL the caller passes as imageWebUrl.
        val imagePath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localPhotoVocab.id + File.separator + expressionName + ".mp3"
        if (fileExists(imagePath)) {
            return imagePath
        }
        return imageWebUrl
    }

    fun deleteExerciseDirectory(
        context: Context,
        localSkillBoosterId: Long,
        exerciseDirectoryName: String
    ) {
        // Has no trailing separator; the Long is written in decimal, so id 42 targets
        // .../<exerciseDirectoryName>/42.
        val skillBoosterFolderPath =
            context.getExternalFilesDir(null).toString() + File.separator + exerciseDirectoryName + File.separator + localSkillBoosterId

        val folder = File(skillBoosterFolderPath)
        if (folder.exists()) {
            // The folder holds the downloaded media, so its contents go first
            folder.deleteRecursively()
        }
    }
}
