package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import android.Manifest

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ActiveSteps
import com.galvitro.eaandroid.data.api.models.Parts
import com.galvitro.eaandroid.data.api.models.PhotoVocabUpdateStepsEvent
import com.galvitro.eaandroid.data.api.models.Sets
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Drives the listening step. Each set has two parts in turn: count 0 plays the first part and
 * count 1 the second.
 */
class PhotoVocabsListeningPresenter (
    private val view: PhotoVocabsListeningView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val studyApi: StudyApi,
    private val compositeDisposables: CompositeDisposable,
    private val localPhotoVocabRepository: LocalPhotoVocabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository
) {
    /**
     * Read once at construction. showBasicExercise needs it to be non-null.
     */
    private val user: User? = welcomeDataRepository.getUser()


    /**
     * Indexes parts of the current set. Only showNextPage and skip raise it, and only to 1.
     * showOtherGame resets it to 0, so it stays 0 or 1.
     */
    var count: Int = 0
    var localImageRepository: LocalImageRepository = EaApp.appComponentGlobal().localImageRepository()

    private var currentBasicSet = 0
    private var currentAdvancedSet = 0

    // OfflinePhotoVocabs data for current level
    private var shouldShowBasicLetterExercise:Boolean = false
    private var shouldShowAdvancedExpressions:Boolean = false
    private var nid: Long? = null
    lateinit var currentLevel: String

    private var localPhotoVocabExercise: LocalPhotoVocabExercise? = null
    lateinit var localPhotoVocab: LocalPhotoVocab
    private var parts: List<Parts>? = null

    private var micPopup:String = ""
    private var isPermissionGranted = false

    private var playerStateSubject = PublishSubject.create<Int>()
    lateinit var permissions:RxPermissions



    fun onCreate(rxPermissions: RxPermissions) {
        // Assigned first because the play and try-again handlers re-request permission through it
        // when it has not been granted.
        permissions = rxPermissions
        getLocalPhotoVocabExercise()
        checkForRecordAudioPermission(rxPermissions)
        onStartClicked()
        onAudioClicked()
        onTryAgainClicked()
        onTryAgain2Clicked()
        onSkipClicked()
        setIconBasedOnPlayerState()
        onToggleInstructionsClicked()

    }
    private fun getLocalPhotoVocabExercise() {
        localPhotoVocabExerciseRepository.getCurrentLocalPhotoVocabExercise()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                localPhotoVocabExercise = it
                shouldShowAdvancedExpressions = it.shouldShowAdvancedExpressions
                shouldShowBasicLetterExercise = it.shouldShowBasicLetterExercise
                currentBasicSet = it.currentBasicSet
                currentAdvancedSet = it.currentAdvancedSet
                // The vocab loads only now, as showBasicExercise picks the part from currentBasicSet.
                getLocalPhotoVocabData()
            }).disposeBy(compositeDisposables)
    }

    private fun getLocalPhotoVocabData() {
        localPhotoVocabRepository.getCurrentPhotoVocabByLevel()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                nid = it.id
                localPhotoVocab = it
                currentLevel = it.level
                showBasicExercise(it)
                // Moves the view off page 0 only once. Later reloads leave the current page alone.
                if(view.currentItem < 1){
                    view.currentItem = view.currentItem + 1
                }
            }, {
                // Fallback for a throwable that carries no message.
                view.showErrorMessage(it.localizedMessage ?: "Cannot load PV")
            }).disposeBy(compositeDisposables)
    }

    private fun showBasicExercise(localPhotoVocab: LocalPhotoVocab) {
        val exerciseTypeMap = localPhotoVocab.exerciseType
        val sets = arrayListOf<Sets>()
        sets.addAll(exerciseTypeMap!!.sets)
        // currentBasicSet must be a valid index into sets, or this throws.
        val listeningPronunciation = sets[currentBasicSet].listening_pronunciation

        micPopup = listeningPronunciation.mic_popup
        parts = listeningPronunciation.parts
        view.initListeningDetails(listeningPronunciation)
        view.initSpeechModels(welcomeDataRepository.getUserPreferencesSimple(user!!.id))
    }

    private fun checkForRecordAudioPermission(rxPermissions: RxPermissions) {
        rxPermissions
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe { granted: Boolean ->
                isPermissionGranted = granted

                if (granted) {
                    view.enablePlayButton()
                } else {
                    view.disablePlayButton()
                    view.showRecordPermissionSnackBar(micPopup)
                }
            }.disposeBy(compositeDisposables)
    }

    private fun onStartClicked() {
        view.onStartButtonAction()
            .throttleFirst(2L, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // NEXT moves to the second part. Any other state ends the listening step.
                if (view.buttonState == PhotoVocabsListeningView.State.NEXT) {
                    showNextPage()
                } else {
                    showOtherGame()
                }
            }).disposeBy(compositeDisposables)
    }

    private fun showNextPage() {
        // Capped at 1, so a repeated NEXT reloads the second part rather than indexing past it.
        if (count < 1) {
            count++
        }

        getLocalPhotoVocabData()

        view.hideStartButton()
    }

    private fun updateScoreAndUnlockStep() {
        // The session score and the games step are updated before sending, so the payload carries
        // them.
        SessionManager.photoVocabSession.updateScoreForPhotoVocab("exercises", 0, currentLevel)
        SessionManager.photoVocabSession.localPhotoVocab.active_steps.games = true
        sendScoreToApi()
        updatePVGamesStep()
    }

    private fun sendScoreToApi() {
        studyApi.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            .subscribe({
                // Step 2 is unlocked locally only after the server accepts the score.
                localPhotoVocab.unlockStep(2)
                localPhotoVocabRepository.saveOfflinePhotoVocabData(localPhotoVocab)

            }, {
                Timber.e(it)
                // On failure the score is kept in the local repository instead.
                localPhotoVocabRepository.updatePhotoVocabScore(SessionManager.photoVocabSession.photoVocabScore)
            })
    }

    private fun updateCurrentSetCount(){
        val exerciseTypeMap = localPhotoVocab.exerciseType
        val sets = arrayListOf<Sets>()
        sets.addAll(exerciseTypeMap!!.sets)


        // Example: with 3 sets lastIndex is 2. Moving from set 1 to set 2 equals lastIndex and
        // sets the basic-letter flag.
        val lastIndex = sets.size - 1


        if(currentBasicSet < lastIndex){
            currentBasicSet += 1
            if (currentBasicSet == lastIndex){
                localPhotoVocabExercise?.shouldShowBasicLetterExercise = true
                localPhotoVocabExercise?.currentBasicSet = 0
            }
        }
        localPhotoVocabExercise?.currentBasicSet = currentBasicSet

        // Needs the exercise record to have loaded, or this throws.
        localPhotoVocabExerciseRepository.saveOfflinePhotoVocabExercise(localPhotoVocabExercise!!)
    }

    private fun onAudioClicked() {
        view.onPlayButtonAction()
            .throttleFirst(2700, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if(!isPermissionGranted) {
                    checkForRecordAudioPermission(permissions)
                }
                else{
                    // The part is chosen by count. Its expr_audio_url must be non-null, or this
                    // throws.
                    val file = FileUtil.getLocalExpressionAudio(view.context, localPhotoVocab, parts?.get(count)?.expr_name.toString(), parts?.get(count)?.expr_audio_url!!, 0, "pv")
                    view.playAudio(file)
                }
            }, {
                it.printStackTrace()
            }).disposeBy(compositeDisposables)
    }
        private fun onTryAgainClicked() {
        view.onTryAgainAction()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if(!isPermissionGranted) {
                    checkForRecordAudioPermission(permissions)
                }
                else{
                    val file = FileUtil.getLocalExpressionAudio(view.context, localPhotoVocab, parts?.get(count)?.expr_name.toString(), parts?.get(count)?.expr_audio_url!!, 0, "pv")
                    view.playAudio(file)
                }
            }).disposeBy(compositeDisposables)
    }
    private fun onTryAgain2Clicked() {
        view.onTryAgain2Action()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                if(!isPermissionGranted) {
                    checkForRecordAudioPermission(permissions)
                }
                else{
                    val file = FileUtil.getLocalExpressionAudio(view.context, localPhotoVocab, parts?.get(count)?.expr_name.toString(), parts?.get(count)?.expr_audio_url!!, 0, "pv")
                    view.playAudio(file)
                }
            }).disposeBy(compositeDisposables)
    }

    private fun onSkipClicked() {
        view.onSkipButtonAction()
            .subscribe({
                // Skipping the first part goes to the second. Skipping the second ends the step
                // the same way the start button does.
                if(count < 1){
                    count++

                    getLocalPhotoVocabData()

                    view.hideStartButton()
                }
                else{
                    showOtherGame()

                }
            }).disposeBy(compositeDisposables)

    }

    private fun showOtherGame(){
        // Reset so the next set begins at its first part.
        count = 0

        // The basic-letter flag wins over the advanced flag. Either path can finish in the
        // search-words game.
        if(shouldShowBasicLetterExercise || currentBasicSet >= localPhotoVocab.exerciseType!!.sets.size-1){
            updateScoreAndUnlockStep()
            view.openSearchWordsGame()
        }
        else if(shouldShowAdvancedExpressions){


            // Only the last advanced set finishes into the games. Earlier sets return to learning.
            if(currentAdvancedSet == localPhotoVocab.exerciseType!!.sets.size-1){
                updateScoreAndUnlockStep()
                view.openSearchWordsGame()
            }
            else{
                view.openPhotoVocabsLearnFragment()
            }
        }
        else{
            // Basic path: advance and persist the set index before going back to learning.
            updateCurrentSetCount()

            view.openPhotoVocabsLearnFragment()
        }
    }

    private fun onToggleInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.toggleInstructions()
            }, {
            })
            .disposeBy(compositeDisposables)
    }

    fun onResume() {
        view.enablePlayButton()
    }

    fun onBackPressed() {
        view.onBackPressed()
    }

    private fun setIconBasedOnPlayerState() {
        playerStateSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // 0: player started, 2: playback ended
                when (it) {
                    0 -> {
                        view.handlePlayerStatePlay()
                    }

                    2 -> {
                        view.handlePlayerStareEnded()
                    }
                }
            }
            .disposeBy(compositeDisposables)
    }


    fun onDestroy() {
        view.stopSpeechRecognizer()
        view.destroySpeechModels()
        // clear() rather than dispose() leaves the composite able to accept new subscriptions.
        compositeDisposables.clear()
    }

    private fun updatePVGamesStep() {
        val event = PhotoVocabUpdateStepsEvent()
        // Marks all three steps active for subscribers on the bus.
        event.active_steps = ActiveSteps(true, true, true)

        rxBus.send(event)

    }
}
