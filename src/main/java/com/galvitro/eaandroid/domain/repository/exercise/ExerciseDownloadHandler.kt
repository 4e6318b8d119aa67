/*
 * Fetches one photo-vocab exercise, stores it, and downloads the images and audio it references,
 * reporting progress through a subject. For each fetched exercise, handlePV saves the record,
 * downloadImagesAndSound fills fileQueue with name/URL pairs, and downloadFromQueue fetches each
 * URL the image repository doesn't already hold. The shared allFilesAreDownloaded flag is cleared
 * whenever a file is newly fetched, which makes the chain run another full pass. Progress goes 30,
 * 60 and 80 while queuing, then 100. Every subscription is added to compositeDisposable, which
 * onDestroy clears.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import android.content.Context

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.BadgeUrl
import com.galvitro.eaandroid.data.api.models.SkillBoosterBadge
import com.galvitro.eaandroid.data.database.entities.LocalImage
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.files.ImageFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class ExerciseDownloadHandler(
    private val context: Context,
    private val studyApi: StudyApi,
    private val rxSchedulers: RxSchedulers,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val localPhotoVocabRepo: LocalPhotoVocabRepository,
    private val localImageRepo: LocalImageRepository,
    private val localDashboardRepository: LocalDashboardRepository,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Both values are read once, when the handler is built, so later changes in welcomeRepo aren't
     * seen by this instance.
     */
    var user: User? = welcomeRepo.getUser()
    var userPreferences: UserPreferences = welcomeRepo.getCurrentUserPreferences()
    var imageFileUtil = ImageFileUtil(context = context)
    /**
     * Each pair is (local file name, source URL); downloadImagesAndSound replaces the list at the
     * start of every pass.
     */
    var fileQueue: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Only createFileProcess sets this to false, after a successful download; a failed download
     * leaves it unchanged and so doesn't cause another pass.
     */
    var allFilesAreDownloaded: Boolean = true

    /**
     * Observable.just("") is only a one-shot trigger that flatMap replaces with the API response.
     * Each pass fetches the exercise again and queues every file again; URLs already saved are
     * skipped, so a later pass downloads only what is still missing.
     */
    fun downLoadExercisePV(progressSubject: PublishSubject<Int>) {
        Observable.just("")
            .doOnNext {
                Timber.w("Start download PV...")
            }
            .flatMap {
                studyApi.getPhotoVocabs(
                    SessionManager.currentPhotoVocabId.toInt(),
                    userPreferences.translationLanguage,
                    "full",
                    true,
                    SessionManager.welcomeVersion
                )
            }
            .observeOn(rxSchedulers.network())
            .doOnNext { handlePV(it, progressSubject) }
            .doOnNext { downloadImagesAndSound(it, progressSubject) }
            .doOnNext { downloadFromQueue() }
            .doOnNext { if (allFilesAreDownloaded) progressSubject.onNext(100) }
            .filter { !allFilesAreDownloaded }
            .doOnNext {
                // Some files were newly downloaded: run the download again to check everything is stored locally
                allFilesAreDownloaded = true
                // The recursive call builds a new, separate subscription, which is also added to
                // compositeDisposable.
                downLoadExercisePV(progressSubject)
            }
            .subscribeOn(rxSchedulers.androidUI())
            .subscribe({
                Timber.w("onSubscribe PV")
                // This runs only after a pass that downloaded files. A pass that downloaded nothing
                // sends 100 before the filter and is then filtered out.
                progressSubject.onNext(100)
            }, { Timber.e(it) }).disposeBy(compositeDisposable)
    }

    private fun handlePV(vocab: LocalPhotoVocab, progressSubject: PublishSubject<Int>) {
        vocab.userId = user!!.id
        // The stored language comes from userPreferences.lingua, while the request used
        // translationLanguage.
        vocab.language = userPreferences.lingua
        vocab.isDownloaded = true
        localPhotoVocabRepo.saveOfflinePhotoVocabData(vocab)
        // The local folder is created here, before any file in the queue is written.
        imageFileUtil.createLocalFolder()
    }

    private fun downloadImagesAndSound(
        vocab: LocalPhotoVocab,
        progressSubject: PublishSubject<Int>
    ) {
        Timber.w("Download Session Started")
        fileQueue = mutableListOf<Pair<String, String>>()

        var fileName = ""
        // For example, title "Kitchen" with id 12 gives "Kitchen12.jpg".
        fileName = vocab.title.toString() + vocab.id + ".jpg"
        addToQueue(fileName, vocab.thumbmail)

        vocab.exerciseType.album.expressions.forEach { exp ->

            fileName = exp.expr_name.toString() + exp.nid + ".jpg"
            addToQueue(fileName, exp.expr_img_path)
        }

        progressSubject.onNext(30)
        var time: Long = 0
        vocab.exerciseType.sets.forEach { sets ->
            time = System.currentTimeMillis()
            with(sets.listening_pronunciation) {
                // parts[0] and parts[1] are read directly, so every set needs at least two parts
                // or an IndexOutOfBoundsException is thrown.
                fileName =
                    time.toString() + parts[0].expr_name + ".mp3"
                addToQueue(fileName, parts[0].expr_audio_url)
                fileName =
                    time.toString() + parts[1].expr_name + ".mp3"
                addToQueue(fileName, parts[1].expr_audio_url)
                fileName =
                    time.toString() + parts[0].expr_name + ".jpg"
                addToQueue(fileName, parts[0].expr_img_path)
                fileName =
                    time.toString() + parts[1].expr_name + ".jpg"
                addToQueue(fileName, parts[1].expr_img_path)
            }
        }

        progressSubject.onNext(60)

        // Only the two keys below queue files; games with any other key add nothing.
        vocab.games.forEach { game ->
            when (game.key) {
                "tinder_of_terms" -> {
                    // A single timestamp is shared by all expressions of this game and is appended
                    // after the name, not before it.
                    time = System.currentTimeMillis()
                    game.expressions.forEach { expressionModel ->
                        fileName = expressionModel.topName.toString() + time + ".jpg"
                        addToQueue(fileName, expressionModel.topImage)
                        fileName = expressionModel.bottomName.toString() + time + ".jpg"
                        addToQueue(fileName, expressionModel.bottomImage)
                    }
                }
                "memory_game" -> {
                    game.expressions.forEach { expressionModel ->
                        fileName = expressionModel.expressionName.toString() + expressionModel.nid + ".jpg"
                        addToQueue(fileName, expressionModel.expr_img_path)
                    }
                }
            }
        }

        progressSubject.onNext(80)
    }

    /**
     * No duplicate check is made here; a repeated URL is skipped in createFileProcess once its
     * first copy has been saved.
     */
    fun addToQueue(fileName: String, url: String) {
        fileQueue.add(Pair(fileName, url))
    }

    private fun downloadFromQueue() {
        Timber.w("Download Session Download from Queue:")
        fileQueue.forEach {
            createFileProcess(it.first, it.second)
        }
    }

    private fun createFileProcess(fileName: String, url: String) {
        // The skip is decided by web URL alone, so the same URL queued under a different file name
        // isn't downloaded twice.
        if (localImageRepo.isImageByWebURLSaved(url)) return

        // A URL downloaded in this pass marks the pass incomplete, so another pass checks again.
        // A pass that downloads nothing new ends the chain.
        val localFileName = toLocalFileName(fileName)
        // downloadToFile reports success as a Boolean, and only a successful download is recorded
        // in the repository.
        if (imageFileUtil.downloadToFile(url, localFileName)) {
            allFilesAreDownloaded = false
            localImageRepo.saveImage(
                LocalImage(
                    webLink = url,
                    localLink = imageFileUtil.getCompleteFileName(localFileName)
                )
            )
        } else {
            Timber.w("Image NOT downloaded: $url")
        }
    }

    private fun toLocalFileName(fileName: String): String {
        // Path separators and NUL become underscores, e.g. "a/b.jpg" becomes "a_b.jpg", so the
        // name stays inside the local folder.
        val name = fileName.replace('/', '_').replace('\\', '_').replace('\u0000', '_')
        // "." and ".." would name the folder itself or its parent, so they become "_" and "__".
        return if (name == "." || name == "..") name.replace('.', '_') else name
    }
    /**
     * Old badge data is cleared before the new data is saved. Files are named badge0.jpg,
     * badge1.jpg and so on in traversal order, and each new download also clears
     * allFilesAreDownloaded.
     */
    private fun updateLocalSkillBoosterBadgesData(localSkillBoosterBadges: LocalSkillBoosterBadges) {
        localDashboardRepository.clearLocalSkillBoosterBadgesData()
        localDashboardRepository.saveLocalSkillBoosterBadgesData(localSkillBoosterBadges)
        var count = 0
        localSkillBoosterBadges.tracks.forEach { trackModel ->
            trackModel.skill_boosters.forEach { skillBoosterBadge: SkillBoosterBadge ->
                skillBoosterBadge.badge_url.forEach { badgeUrl: BadgeUrl ->
                    createFileProcess("badge" + count + ".jpg", badgeUrl.url)
                    count++
                }
            }
        }
    }

    /**
     * This should be called when disposing of the ExerciseDownloadHandler instance
     */
    fun onDestroy() {
        // clear() disposes every added subscription, including those from recursive passes, and
        // leaves the container usable.
        compositeDisposable.clear()
    }
}
