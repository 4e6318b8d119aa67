/*
 * Downloads the media files that lesson content points to and records each one in the database
 * under its remote URL, so that later lookups can swap that URL for a local path. Each bulk method
 * builds a MultimediaFileUtil, creates its folders, then walks part of the content and hands each
 * URL with a type tag to downloadAndSaveToDB. That method skips empty or already stored URLs, and
 * it saves the returned MediaLocalLink unless its url is empty. getVideoOnDemand and getLocalLink
 * read the same rows, and on a miss getVideoOnDemand downloads through downloadRX, which blocks
 * the caller until the download ends.
 */
package com.galvitro.eaandroid.domain.repository.multimedia

import android.content.Context

import com.galvitro.eaandroid.data.api.models.welcomeResponse.GameZoneGames
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink
import com.galvitro.eaandroid.presentation._common.extension.extractFileExtension

import io.reactivex.Observable

import timber.log.Timber

/**
 * db supplies medialLocalDao, the only table read and written here; rxSchedulers is used only by
 * downloadRX to run the download on the network scheduler.
 */
class MediaLocalRepository(
    private val db: AppDatabase,
    val rxSchedulers: RxSchedulers
    ) {

    /**
     * VSB
     * */


    fun handleDownloadVSB(context: Context, visualSB: VisualSkillBooster) {

        val fileUtil = MultimediaFileUtil(context)
        // The folders must exist before any handleDownload call writes a file into them.
        fileUtil.createMultimediaFolders()

        // The !! throws if signs is null; the whole call then stops, and files saved before that
        // point stay saved.
        for (sign in visualSB.vocabulary.signs!!) {
            downloadAndSaveToDB(fileUtil, sign.thumbnail_url, "image")
            downloadAndSaveToDB(fileUtil, sign.video_url, "video")
        }
        // The lesson video and its subtitle are fetched once per call, not once per sign.
        downloadAndSaveToDB(fileUtil, visualSB.video.url, "video")
        downloadAndSaveToDB(fileUtil, visualSB.video.subtitle_url, "subtitle")
        // Recognition signs are a list of groups, so each sign inside each group is visited.
        for (recGroup in visualSB.recognition.signs!!) {
            for (recSign in recGroup) {
                downloadAndSaveToDB(fileUtil, recSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, recSign.video_url, "video")
            }
        }
        for (dialogue in visualSB.dialogue.dialogues!!) {
            for (dialogSign in dialogue.signs) {
                downloadAndSaveToDB(fileUtil, dialogSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, dialogSign.video_url, "video")
            }
        }

        for (assSign in visualSB.association.signs!!) {
            downloadAndSaveToDB(fileUtil, assSign.thumbnail_url, "image")
            downloadAndSaveToDB(fileUtil, assSign.video_url, "video")
        }

        for (groupExpression in visualSB.expressions.exercises) {
            for (expresSign in groupExpression.signs) {
                downloadAndSaveToDB(fileUtil, expresSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, expresSign.video_url, "video")
            }
        }

        // The tips section adds one video and one subtitle; this is the same work downloadBonusVSB
        // does alone.
        downloadAndSaveToDB(fileUtil, visualSB.tips.video_url, "video")
        downloadAndSaveToDB(fileUtil, visualSB.tips.subtitle_url, "subtitle")

        Timber.w("Download finished !!!")

    }

    /**
     * Each method from here to downloadBonusVSB repeats one section of handleDownloadVSB. Because
     * downloadAndSaveToDB skips URLs already in the table, running a section after the full
     * download, or twice, fetches nothing again.
     */
    fun downloadVideoVSB(context: Context, visualSB: VisualSkillBooster) {

        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()

        downloadAndSaveToDB(fileUtil, visualSB.video.url, "video")
        downloadAndSaveToDB(fileUtil, visualSB.video.subtitle_url, "subtitle")


    }

    fun downloadQuickViewVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        for (sign in visualSB.vocabulary.signs!!) {
            downloadAndSaveToDB(fileUtil, sign.thumbnail_url, "image")
            downloadAndSaveToDB(fileUtil, sign.video_url, "video")
        }
    }

    fun downloadRecognitionVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        for (recGroup in visualSB.recognition.signs!!) {
            for (recSign in recGroup) {
                downloadAndSaveToDB(fileUtil, recSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, recSign.video_url, "video")
            }
        }
    }

    fun downloadDialogueVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        for (dialogue in visualSB.dialogue.dialogues!!) {
            for (dialogSign in dialogue.signs) {
                downloadAndSaveToDB(fileUtil, dialogSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, dialogSign.video_url, "video")
            }
        }
    }

    fun downloadAssociationVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        for (assSign in visualSB.association.signs!!) {
            downloadAndSaveToDB(fileUtil, assSign.thumbnail_url, "image")
            downloadAndSaveToDB(fileUtil, assSign.video_url, "video")
        }
    }

    fun downloadExpressionVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        for (groupExpression in visualSB.expressions.exercises) {
            for (expresSign in groupExpression.signs) {
                downloadAndSaveToDB(fileUtil, expresSign.thumbnail_url, "image")
                downloadAndSaveToDB(fileUtil, expresSign.video_url, "video")
            }
        }

    }

    fun downloadBonusVSB(context: Context, visualSB: VisualSkillBooster) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()
        downloadAndSaveToDB(fileUtil, visualSB.tips.video_url, "video")
        downloadAndSaveToDB(fileUtil, visualSB.tips.subtitle_url, "subtitle")
    }

    /**
     * VV
     * */


    fun handleDownloadVV(context: Context, videoVocab: VideoVocab) {
        val fileUtil = MultimediaFileUtil(context)
        fileUtil.createMultimediaFolders()

        // All basic and advanced images are handled first, and the videos only after, so every
        // image is stored before the first video download starts.
        for (album in videoVocab.expressions.basic) {
            downloadAndSaveToDB(fileUtil, album.expr_img_path, "image")
        }
        for (album in videoVocab.expressions.advanced) {
            downloadAndSaveToDB(fileUtil, album.expr_img_path, "image")
        }

        for (album in videoVocab.expressions.basic) {
            downloadAndSaveToDB(fileUtil, album.expr_video_path, "video")

        }
        for (album in videoVocab.expressions.advanced) {
            downloadAndSaveToDB(fileUtil, album.expr_video_path, "video")

        }

    }

    /**
     * All
     * */

    fun downloadAndSaveToDB(fileUtil: MultimediaFileUtil, url: String, type: String) {
        // An empty URL returns before any database query or download.
        if (url.isEmpty()) return
        // A URL that appears in several places, such as one thumbnail_url used in both vocabulary
        // and recognition, is downloaded only the first time.
        if (db.medialLocalDao().countByUrl(url) > 0) {
            return
        } // skip if exist

        val mediaLink = fileUtil.handleDownload(url, type)
        // An empty url in the returned link counts as a failed download; nothing is stored, so a
        // later call tries that URL again.
        if (mediaLink.url.isEmpty()) return

        db.medialLocalDao().save(mediaLink)
    }

    /**
     * On Demand
     * */

    fun getVideoOnDemand(fileUtil: MultimediaFileUtil, url: String, type: String): String {

        // A stored row means the file was downloaded earlier, so its local path is used without
        // any network work.
        val mediaLink = db.medialLocalDao().getByUrl(url)

        if (mediaLink == null) {

            // Folders are created only on a miss, just before a download needs them.
            fileUtil.createMultimediaFolders()

            val video = downloadRX(fileUtil, url, type)

            // On a failed download the remote URL is returned so the caller can still load it from
            // the network; nothing is saved, so the next call retries.
            if (video.url.isEmpty()) {
                Timber.w("onDemand $type -> load from url")
                return url
            } else {
                Timber.w("onDemand $type -> download")
                db.medialLocalDao().save(video)
                // This returns the localPath of the freshly downloaded link.
                return video.localPath
            }

        } else {
            Timber.w("onDemand $type -> load local link")
            return mediaLink.localPath
        }

    }

    fun downloadRX(fileUtil: MultimediaFileUtil, url: String, type: String): MediaLocalLink {
        // The single empty-string item exists only to trigger map once. subscribeOn moves
        // handleDownload onto the network scheduler, and blockingFirst waits for its
        // MediaLocalLink and returns it to the caller. An error thrown by handleDownload comes
        // back through blockingFirst to the caller.
        return Observable.just("")
            .observeOn(rxSchedulers.network())
            .subscribeOn(rxSchedulers.network())
            .map {
                fileUtil.handleDownload(url, type)
            }
            .blockingFirst()
    }

    fun getLocalLink(url: String): String {

        // With no row the remote URL itself is returned, so the caller gets a usable address
        // either way.
        val mediaLink = db.medialLocalDao().getByUrl(url)

        if (mediaLink == null) {
            return url
        } else {
            Timber.w("Got Local Link ! ! !")
            return mediaLink.localPath
        }
    }

    /**
     *
     * Picture Vocabulary
     *
     * **/

    fun storeFilesPV(context: Context, localPhotoVocab: LocalPhotoVocab) {
        // Unlike the other bulk methods, this one passes the file extension taken from each path
        // as the type, not a fixed tag.
        val fileUtil = MultimediaFileUtil(context)

        fileUtil.createMultimediaFolders()

        /**** ALBUM *******/
        for (exprGroup in localPhotoVocab.exerciseType.album.expressions) {
            // Album expressions come first, then the two games, each matched by its key.
            Timber.w("album -> ${exprGroup.expr_img_path}")

            downloadAndSaveToDB(
                fileUtil,
                exprGroup.expr_img_path,
                exprGroup.expr_img_path.extractFileExtension()
            )
        }
        /******** TINDER OF TERMS *****/
        val tods = localPhotoVocab.games.filter { entry: GameZoneGames -> entry.key == "tinder_of_terms" }
        // Only the first game with key tinder_of_terms is used. If no game has that key, tods[0]
        // throws, and the memory images below are never downloaded.
        for (entry in tods[0].expressions) {
            Timber.w("Bottom -> ${entry.topImage}")
            // Each entry yields two images, topImage and bottomImage, and each goes through the
            // same skip-if-stored check.
            downloadAndSaveToDB(
                fileUtil,
                entry.topImage,
                entry.topImage.extractFileExtension()
            )

            Timber.w("Top -> ${entry.bottomImage}")
            downloadAndSaveToDB(
                fileUtil,
                entry.bottomImage,
                entry.bottomImage.extractFileExtension()
            )
        }
        /******** MEMORY *****/
        val mems = localPhotoVocab.games.filter { entry: GameZoneGames -> entry.key == "memory_game" }
        // As with the game above, only the first memory_game entry is used, and an empty match
        // list makes mems[0] throw.
        for (entry in mems[0].expressions) {
            Timber.w("Memory -> ${entry.expr_img_path}")
            downloadAndSaveToDB(
                fileUtil,
                entry.expr_img_path,
                entry.expr_img_path.extractFileExtension()
            )
        }


    }


}
