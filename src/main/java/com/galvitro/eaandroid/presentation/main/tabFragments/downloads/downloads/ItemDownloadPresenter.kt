/*
 * Lists the user's downloaded exercises for one category and turns taps, delete requests, dialog
 * choices and "download more" picks into navigation, session state and file removal. onCreate
 * loads the chosen category into the view and subscribes to four PublishSubjects. Those subjects
 * are handed to the view's adapters and dialogs, so the view pushes events back through them. Item
 * taps go straight to a per-type open handler. Delete requests first show a dialog, and its answer
 * either reopens the exercise through the same handlers or removes the database row and the
 * exercise folder.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.Constants.DownloadsItems
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.DeleteDownloadEvent
import com.galvitro.eaandroid.data.api.models.DownloadsTouchEvent
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsPlay
import com.galvitro.eaandroid.domain.models.busEvents.actionTypeIsRemovingDownload
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.main.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Most handlers read the current user either from welcomeDataRepository.getUser() or from the
 * inherited user and userPreferences, and throw through !! when no user is present.
 */
class ItemDownloadPresenter(
    private val view: ItemDownloadView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val localStarterLabRepository: LocalStarterLabRepository,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val videoVocabRepository: VideoVocabRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val userApi: UserApi,
    private val rxBus: RxBus,
    private val languageApi: LanguageApi
) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Receives taps from the downloaded-list and last-played adapters; handled by
     * onSelectDownloadedItemEvent.
     */
    private val selectDownloadedItemEvent = PublishSubject.create<DownloadsTouchEvent>()
    /**
     * Receives delete requests from the same adapters; each one only opens a confirmation dialog
     * (see deleteDownload).
     */
    private val deleteDownloadEvent = PublishSubject.create<DeleteDownloadEvent>()
    /**
     * Carries a type tag ("pv", "sb" or "sl") from the download-more dialog to
     * onDownloadMoreEvent.
     */
    private val downloadMoreEvent = PublishSubject.create<String>()
    /**
     * Shared by every download dialog opened in deleteDownload. Its choice is either play or
     * remove.
     */
    private val downloadDialogSubject: PublishSubject<DownloadDialogEvent> = PublishSubject.create()

    /**
     * content selects which list to load; null loads nothing, but all event subscriptions are
     * still made.
     */
    fun onCreate(content: DownloadsItems?) {
        super.onCreate()
        // Runs after super.onCreate(), so it copies whatever userPreferences holds at that point
        // into the session.
        SessionManager.userPreferences = userPreferences
        if (content != null) { getContent(content) }
        onSelectDownloadedItemEvent()
        onDeleteDownloadEvent()
        onDownloadMoreClicked()
        onDownloadMoreEvent()
        onDownloadDialogOptionSelected()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every subscription added here but leaves the composite usable. The
        // inner subscribes inside doOnNext are added to it too.
        compositeDisposables.clear()
    }

    /**
     * The SkillBooster entry loads visual skill boosters when SessionManager.isLinguaSigns() is
     * true, and text skill boosters otherwise. Any DownloadsItems value without a branch leaves
     * the list untouched.
     */
    private fun getContent(content: DownloadsItems) {
        when (content) {
            DownloadsItems.SkillBooster -> {
                if (SessionManager.isLinguaSigns()) {
                    getDownloadedVSB()
                } else {
                    getDownloadedSkillBoosters()
                }
            }
            DownloadsItems.PhotoVocabs -> getDownloadedPhotoVocabs()
            DownloadsItems.StarterLab -> getDownloadedStarterLabs()
            DownloadsItems.VideoVocabs -> getDownloadedVideoVocabs()
            else -> { }
        }
    }

    // ***************************************   DOWNLOADED CONTENT   ***************************************

    private fun getDownloadedSkillBoosters() {
        // The !! throws on the calling thread if no user is stored. The same holds for every
        // user!! below.
        val user = welcomeDataRepository.getUser()!!
        // Both the ID query and the folder check below depend on the current lingua, so downloads
        // made under another language are not listed.
        val userPreferencesSimple = welcomeDataRepository.getUserPreferencesSimple(user.id)
        val skillBoosterInfoIds =
            localSkillBoosterRepository.getLocalSkillBoostersIds(user.id, userPreferencesSimple.lingua)
        // retry() resubscribes to the ID stream after every error. Each emitted ID list starts a
        // new inner query whose subscription also goes into compositeDisposables, and each result
        // replaces the adapter contents.
        skillBoosterInfoIds.retry().observeOn(rxSchedulers.background())
            .doOnError { Timber.d(it) }
            .doOnNext { infoIds ->
                localSkillBoosterRepository
                    .getLocalSkillBoostersByIds(infoIds,user.id)
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { skill ->
                        val all = skill
                            .filter { FileUtil.isSkillBoosterFolderCreated(view.context,it.id.toString(),"sb")}
                        // Only rows whose "sb" folder exists on disk are shown, so a database row
                        // left behind after its files are gone stays hidden.
                        view.initSkillBoosterAdapter(
                            all as ArrayList<Any>,
                            selectDownloadedItemEvent,
                            deleteDownloadEvent
                        )
                    }.disposeBy(compositeDisposables)
            }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Same flow as getDownloadedSkillBoosters, using the starter-lab ID query and the "sl" folder
     * check. It fills the same skill-booster adapter.
     */
    private fun getDownloadedStarterLabs() {
        val userId = welcomeDataRepository.getUser()!!.id
        val userPreferencesSimple = welcomeDataRepository.getUserPreferencesSimple(userId)
        val starterBoosterInfoIds =
            localStarterLabRepository.getLocalStarterBoosterInfoIds(userId ,userPreferencesSimple.lingua)
        starterBoosterInfoIds.retry().observeOn(rxSchedulers.background())
            .doOnError { Timber.d(it.localizedMessage) }
            .doOnNext { infoIds ->
                localStarterLabRepository
                    .getLocalStarterLabBoostersByIds(infoIds,userId)
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { starter ->
                        val all = starter
                            .filter { FileUtil.isStarterLabFolderCreated(view.context,it.id.toString(),"sl")}
                        view.initSkillBoosterAdapter(
                            all as ArrayList<Any>,
                            selectDownloadedItemEvent,
                            deleteDownloadEvent
                        )
                    }.disposeBy(compositeDisposables)
            }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Unlike the two loaders above, this one does not check for a folder on disk. Every non-null
     * photo vocab returned for the user, lingua and interface language is shown.
     */
    private fun getDownloadedPhotoVocabs() {
        val userId = welcomeDataRepository.getUser()!!.id
        val userPreferencesSimple = welcomeDataRepository.getUserPreferencesSimple(userId)
        val photoVocabInfoIds =
            localPhotoVocabRepository.getLocalPhotoVocabInfoIds(userId ,userPreferencesSimple.lingua)
        photoVocabInfoIds.retry().observeOn(rxSchedulers.background())
            .doOnError { Timber.d(it.localizedMessage) }
            .doOnNext { infoIds ->
                localPhotoVocabRepository
                    .getLocalPhotoVocabsByIds(infoIds,
                        userId ,
                        userPreferencesSimple.lingua,
                        userPreferencesSimple.interfaceLanguage
                    )!!
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe {photo ->
                        val vocab = ArrayList<Any>()
                        // filterNotNull drops null entries, so a partly missing result still fills
                        // the adapter with the rest.
                        vocab.addAll(photo!!.filterNotNull())
                            view.initSkillBoosterAdapter(
                                vocab,
                                selectDownloadedItemEvent,
                                deleteDownloadEvent
                            )
                    }.disposeBy(compositeDisposables)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Errors from getAllVV are swallowed by the empty error callback, so the list stays as it was.
     */
    private fun getDownloadedVideoVocabs() {
        videoVocabRepository.getAllVV()
            .observeOn(rxSchedulers.androidUI())
            .subscribe ({
                            handleDownloadedVV(it)
                        },
                        {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Splits one list into two. Exercises with isDownloaded go to the main adapter. The others
     * feed the last-played strip with the three most recent by timestamp. Example: undownloaded
     * timestamps 5, 1, 9, 3 sort to 1, 3, 5, 9, and takeLast(3) keeps 3, 5, 9 in that order.
     */
    fun handleDownloadedVV(exercises : List<LocalVideoVocab>) {
        Timber.w("VV Explicit downloaded ${exercises.map { it.videoVocab.isDownloaded }.objectToString()}")
        val downloaded = ArrayList<Any>()
        val list = exercises.filter { it.videoVocab.isDownloaded }
        downloaded.addAll(list)
        view.initSkillBoosterAdapter(
            downloaded,
            selectDownloadedItemEvent,
            deleteDownloadEvent
        )
        // add only undownloaded
        val exerciseList = exercises.filter { !it.videoVocab.isDownloaded }.sortedBy { it.timestamp }.toMutableList()
        // With no undownloaded entries the strip is hidden rather than shown empty.
        if (exerciseList.isEmpty()) {
            view.hideLastPlayed()
        } else {
            val toLastPlayed = ArrayList<Any>()
            toLastPlayed.addAll(exerciseList.takeLast(3))
            view.showLastPlayed()
            view.initLastPlayed(
                toLastPlayed,
                selectDownloadedItemEvent,
                deleteDownloadEvent
            )
        }
    }

    /**
     * Visual skill boosters come from getAllVV's counterpart getAllVSB and, like video vocabs, are
     * split by isDownloaded rather than checked on disk.
     */
    private fun getDownloadedVSB() {
        visualSkillBoosterRepository.getAllVSB()
            .observeOn(rxSchedulers.androidUI())
            .subscribe ({
                            handleDownloadedVSB(it)
                        },
                        {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Same split as handleDownloadedVV: downloaded items fill the adapter, and the three newest
     * undownloaded ones by timestamp fill the last-played strip.
     */
    fun handleDownloadedVSB(exercises : List<LocalVisualSkillBooster>) {
        Timber.w("Explicit downloaded ${exercises.map { it.visualSkillBooster.isDownloaded }.objectToString()}")
        val downloaded = ArrayList<Any>()
        val sb = exercises.filter { it.visualSkillBooster.isDownloaded }
        downloaded.addAll(sb)
        view.initSkillBoosterAdapter(
            downloaded,
            selectDownloadedItemEvent,
            deleteDownloadEvent
        )
        // add only undownloaded
        val exerciseList = exercises.filter { !it.visualSkillBooster.isDownloaded }.sortedBy { it.timestamp }.toMutableList()
        if (exerciseList.isEmpty()) {
            view.hideLastPlayed()
        } else {
            val toLastPlayed = ArrayList<Any>()
            toLastPlayed.addAll(exerciseList.takeLast(3))
            view.showLastPlayed()
            view.initLastPlayed(
                toLastPlayed,
                selectDownloadedItemEvent,
                deleteDownloadEvent
            )
        }
    }

    // ***************************************   DOWNLOAD CLICK EVENT   ***************************************

    // decide from which type of exercise comes
    // and start appropriate action

    private fun onSelectDownloadedItemEvent() {
        // throttleFirst keeps the first tap and drops any others within the next second, so a
        // double tap opens one exercise. There is no observeOn, so the handler runs on the thread
        // that pushed the tap.
        selectDownloadedItemEvent.throttleFirst(1, TimeUnit.SECONDS).retry()
            .doOnError { Timber.d(it) }
            .doOnNext { event ->
                if (isTranslationLanguageSameWithLingua()) {
                    view.setDialogType(false)
                    view.showWarning(true)
                    view.showTranslationDialog(userPreferences.lingua)
                } else {
                    decideActionForDownloadsClickEvent(event)
                }
            }.subscribe().disposeBy(compositeDisposables)
    }

    private fun onDeleteDownloadEvent() {
        // Throttled the same way as taps, so one delete gesture opens only one dialog.
        deleteDownloadEvent.throttleFirst(1, TimeUnit.SECONDS).retry()
            .doOnError { Timber.d(it) }
            .doOnNext { event ->
                deleteDownload(event)
            }.subscribe().disposeBy(compositeDisposables)
    }

    // process clicked item and decide from which exercise type it comes from
    private fun decideActionForDownloadsClickEvent(event: DownloadsTouchEvent) {
        // Only click events are acted on. The payload type checks run in order and the first match
        // wins; a payload of no listed type is ignored.
        Timber.w("Decide Touch Event ! ")
        if (event.isClick() && event.payloadIsSkillBooaster()) {
            handleSkillBoosterClick(event.convertPayloadToSkillBooster())
        }
        else if (event.isClick() && event.payloadIsStarterLab()) {
            handleStarterLabClick(event.convertPayloadToStarterLab())
        }
        else if (event.isClick() && event.payloadIsPhotoVocab()) {
            handlePhotoVocabClick(event.convertPayloadToPhotoVocab())
        }
        else if (event.isClick() && event.payloadIsVSB()) {
            handleVSBClick(event.convertPayloadToVSB())
        }
        else if (event.isClick() && event.payloadIsVideoVocab()) {
            handleVVClick(event.convertPayloadToVideoVocab())
        }
    }

    /**
     * Nothing is deleted here. The dialog is given downloadDialogSubject and reports the user's
     * choice through it. Visual skill booster and video vocab payloads get no dialog.
     */
    private fun deleteDownload(event: DeleteDownloadEvent) {
        if (event.payloadIsSkillBooaster()) {
            view.showDownloadDialog( event.convertPayloadToSkillBooster(), downloadDialogSubject)
        } else if (event.payloadIsStarterLab()) {
            view.showDownloadDialog( event.convertPayloadToStarterLab(), downloadDialogSubject)
        } else if (event.payloadIsPhotoVocab()) {
            view.showDownloadDialog( event.convertPayloadToPhotoVocab(), downloadDialogSubject)
        }
    }

    // ***************************************   DIALOG SELECT OPTION   ***************************************

    private fun onDownloadDialogOptionSelected() {
        // Unlike the other subjects, this chain has no retry() or doOnError.
        downloadDialogSubject.throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { event ->
                decideActionForSelectedOption(event)
            }.subscribe().disposeBy(compositeDisposables)
    }

    // retrieve event and decide from which exercise type it comes from
    private fun decideActionForSelectedOption(event: DownloadDialogEvent) {
        // A play choice reuses the tap handlers, so opening from the dialog and opening from the
        // list do the same thing.
        if (event.payloadIsSkillBooaster() && event.actionTypeIsPlay()) {
            handleSkillBoosterClick(event.convertPayloadToSkillBooster())
        }
        else if (event.payloadIsPhotoVocab() && event.actionTypeIsPlay()) {
            handlePhotoVocabClick(event.convertPayloadToPhotoVocab())
        }
        else if (event.payloadIsStarterLab() && event.actionTypeIsPlay()) {
            handleStarterLabClick(event.convertPayloadToStarterLab())
        }
        else if (event.payloadIsSkillBooaster() && event.actionTypeIsRemovingDownload()) {
            // The database row is removed first, for the current user and lingua, and then the
            // "sb" folder. Once the folder is gone, getDownloadedSkillBoosters stops listing the
            // item even if a row remains.
            val skillBoosterId = event.convertPayloadToSkillBooster().id
            localSkillBoosterRepository.deleteLocalSkillBooster(
                skillBoosterId,
                user!!.id,
                userPreferences.lingua
            )
            FileUtil.deleteExerciseDirectory(
                view.context,
                event.convertPayloadToSkillBooster().id,
                "sb"
            )
        }
        else if (event.payloadIsPhotoVocab() && event.actionTypeIsRemovingDownload()) {
            // Photo vocabs use the "pv" folder tag. The tag must match the one used when the files
            // were stored.
            val id = event.convertPayloadToPhotoVocab().id
            localPhotoVocabRepository.deletePhotoVocabInfo(id, user!!.id, userPreferences.lingua)
            FileUtil.deleteExerciseDirectory(
                view.context,
                event.convertPayloadToPhotoVocab().id,
                "pv"
            )
        }
        else if (event.payloadIsStarterLab() && event.actionTypeIsRemovingDownload()) {
            // Starter labs use the "sl" tag, the same one isStarterLabFolderCreated checks in
            // getDownloadedStarterLabs.
            val id = event.convertPayloadToStarterLab().id
            localStarterLabRepository.deleteLocalStarterLab(
                id,
                user!!.id, userPreferences.lingua
            )
            FileUtil.deleteExerciseDirectory(
                view.context,
                event.convertPayloadToStarterLab().id,
                "sl"
            )
        }
    }

    // ***************************************   HANDLER OPEN EXERCISE   ***************************************

    private fun handleSkillBoosterClick(skillBooster: LocalSkillBooster) {
        // The user is read from welcomeDataRepository here rather than from the inherited field.
        // The !! throws when no user is stored.
        val user = welcomeDataRepository.getUser()
        val userPreferencesSimple = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        val currentSkillBoosterInfo =
            localSkillBoosterRepository.getCurrentLocalSkillBoosterInfoSimple(
                skillBooster.id,
                user.id,
                userPreferencesSimple.lingua
            )
        // Stores the full info row as the selected skill booster. The !! throws when no info
        // exists for this id, user and lingua.
        welcomeDataRepository.saveSelectedSkillBooster(
            SelectedSkillBooster(
                0,
                currentSkillBoosterInfo!!.skillBoosterInfo
            )
        )
        // The preview is opened before the session fields are set; the starter-lab handler sets
        // them first.
        view.openSkillBoosterPreview()
        SessionManager.currentSkillBoosterId = skillBooster.id
        SessionManager.startSkillBoosterSession(skillBooster)
    }

    /**
     * Same steps as handleSkillBoosterClick, for starter labs: look up the info for id, user and
     * lingua, save it as selected, set the session, then open the preview.
     */
    private fun handleStarterLabClick(starterLab: LocalStarterBooster) {
        val user = welcomeDataRepository.getUser()
        val userPreferencesSimple = welcomeDataRepository.getUserPreferencesSimple(user!!.id)
        val currentStarterBooster =
            localStarterLabRepository.getCurrentStarterBoosterInfoSimple(
                starterLab.id,
                user.id,
                userPreferencesSimple.lingua
            )
        welcomeDataRepository.saveSelectedStarterLab(
            SelectedStarterLabBooster(0,
                currentStarterBooster!!.starterBooster)
        )
        SessionManager.currentStarterLabBoosterId = starterLab.id
        SessionManager.startStarterLabBoosterSession(starterLab)
        view.openStarterLabPreview()
    }

    /**
     * Uses the inherited user and userPreferences rather than re-reading them from
     * welcomeDataRepository as the two handlers above do.
     */
    private fun handlePhotoVocabClick(photoVocab: LocalPhotoVocab) {
        val currentPhotoVocabInfo = localPhotoVocabRepository.getCurrentPhotoVocabInfoSimple(
            photoVocab.id,
            user!!.id,
            userPreferences.lingua
        )
        // Throws through !! when the repository has no info for this photo vocab.
        welcomeDataRepository.saveSelectedPhotoVocab(
            SelectedPhotoVocab(0,
                currentPhotoVocabInfo!!.photoVocabInfo)
        )
        SessionManager.currentPhotoVocabId = photoVocab.id
        view.openPhotoVocabsPreview()
    }

    /**
     * Clears any saved text skill booster before starting, so a stale selection is not reused. The
     * same id is written to both the skill booster and visual skill booster session fields.
     */
    private fun handleVSBClick(skillBooster : VisualSkillBooster) {
        welcomeDataRepository.clearSelectedSkillBooster()
        SessionManager.currentExerciseType = ExerciseType.VISUAL_SKILL_BOOSTER
        SessionManager.currentSkillBoosterId = skillBooster.id
        SessionManager.currentVisualSkillBoosterId = skillBooster.id
        SessionManager.startVisualSkillBoosterSession(skillBooster)
        view.openVSB()
    }

    /**
     * Only session state is set before opening; nothing is read from or saved to the repositories.
     */
    private fun handleVVClick(videoVocab : VideoVocab) {
        SessionManager.currentVideoVocabId = videoVocab.id
        SessionManager.currentExerciseType = ExerciseType.VISUAL_VOCAB
        SessionManager.startVideoVocabSession(videoVocab)
        view.openVV()
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * Clicks closer together than Constants.BUTTON_DELAY_DURATION seconds are dropped. The
     * connectivity check runs on the UI thread for each accepted click.
     */
    private fun onDownloadMoreClicked() {
        view.downloadMoreAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Offline, the dialog is never opened and downloadMoreEvent receives nothing.
                if (Utils.isNetworkConnectedAppLevel()) {
                    view.openDownloadMoreDialog(downloadMoreEvent)
                } else {
                    view.showNoInternet()
                }
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Maps the dialog's tag to a catalog screen; an unknown tag opens nothing.
     */
    private fun onDownloadMoreEvent() {
        downloadMoreEvent.throttleFirst(1, TimeUnit.SECONDS)
            .retry()
            .doOnError { Timber.d(it) }
            .doOnNext { item ->
                when (item) {
                    "pv" -> { view.showPhotoVocabsCatalogFragment() }
                    "sb" -> { view.showSkillBoosterCatalogFragment() }
                    "sl" -> { view.showStarterLabsCatalogFragment() }
                }
                // Set for any tag, including unknown ones.
                SessionManager.isOpenFromDownloads = 1
            }.subscribe().disposeBy(compositeDisposables)
    }

    override fun refreshData() {
        TODO("not implemented")
    }
}
