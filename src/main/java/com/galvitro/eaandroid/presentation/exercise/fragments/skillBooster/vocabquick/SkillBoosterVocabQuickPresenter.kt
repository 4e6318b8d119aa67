/*
 * Drives the vocab quick screen. It loads the current local skill booster, pushes its key
 * vocabulary and header to the view, and writes into the session which kind of ongoing mission, if
 * any, the exercise belongs to. Clicks on the view's buttons are throttled and turned into view
 * actions. Vocabulary audio plays through one MediaPlayer field that is released before each new
 * clip. Every subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.TextView

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class SkillBoosterVocabQuickPresenter(
    private val viewSkillBooster: SkillBoosterVocabQuickView,
    private val context: Context,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val studentMissionRepo: StudentMissionRepository
) : VocabQuickAdapter.OnVocabQuickClick {
    /**
     * Set only when the repository emits. Reading it earlier, as onVocabQuickSoundClick would
     * before the data arrives, throws.
     */
    lateinit var localSkillBooster: LocalSkillBooster

    private var mediaPlayer = MediaPlayer()

    /**
     * Carries a vocabulary index from the Chinese adapter. For example, index 2 plays the
     * audio_url of the third entry in localVocabularyKeys.
     */
    var playAudioSubject : PublishSubject<Int> = PublishSubject.create()

    var localVocabularyKeys: List<KeyVocabulary> = mutableListOf()

    /**
     * Data loading starts first, then the button and audio subscriptions. A PublishSubject does
     * not replay, so only indices emitted after onPlayAudioSubject subscribes are played.
     */
    fun onCreate() {
        getLocalSkillBoosterData()
        onShowInstructionsClicked()
        onGoToVideoClicked()
        onPlayAudioSubject()
    }

    /**
     * Only the two student roles are checked, and for any other role missionType keeps its
     * previous value. An ID found in both SB and LT missions is marked "sb" because SB is tested
     * first. An ID found in neither gets an empty string.
     */
    private fun determineStudentExerciseType() {
        if (isSelectedRole(UserRoles.STUDENT, SessionManager.userMainRole) || isSelectedRole(UserRoles.PREMIUM_STUDENT, SessionManager.userMainRole))
            if (studentMissionRepo.exerciseIDinOngoingMissionsSB(localSkillBooster.id.toString()))
                SessionManager.skillBoosterSession.missionType = "sb"
            else if (studentMissionRepo.exerciseIDinOngoingMissionsLT(localSkillBooster.id.toString()))
                SessionManager.skillBoosterSession.missionType = "lt"
            else
                SessionManager.skillBoosterSession.missionType = ""
    }

    fun onViewCreated() {
        translateInterface()
    }

    private fun onPlayAudioSubject(){
        playAudioSubject.observeOn(rxSchedulers.androidUI())
            .subscribe {
                mediaPlayer.release()
                mediaPlayer = MediaPlayer.create(context, Uri.parse(localVocabularyKeys[it].audio_url))
                mediaPlayer.start()
            }.disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        // throttleFirst lets the first click through and drops further clicks for
        // BUTTON_DELAY_DURATION seconds, so a double tap does not toggle the instructions twice.
        viewSkillBooster.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                viewSkillBooster.changeVisibilityDescriptionAndInstructions()
            }).disposeBy(compositeDisposables)
    }

    private fun onGoToVideoClicked() {
        viewSkillBooster.actionGoToVideo()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                viewSkillBooster.openVideoView()
            }.disposeBy(compositeDisposables)
    }

    private fun getLocalSkillBoosterData() {
        localSkillBoosterRepository.getCurrentLocalSkillBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { localSkillBoosters ->
                localSkillBooster = localSkillBoosters
                // Keeps the list that the audio subject indexes into, so an index from the adapter
                // maps to the same entry shown on screen.
                localVocabularyKeys = localSkillBooster.vocabulary.keys_vocabulary
                viewSkillBooster.initVocabQuick(localSkillBooster.vocabulary.keys_vocabulary,playAudioSubject)
                viewSkillBooster.populateVocabularyView(localSkillBooster.vocabulary)
                // Runs only after localSkillBooster is assigned, since it reads its id.
                determineStudentExerciseType()
            }.disposeBy(compositeDisposables)
    }

    override fun onVocabQuickDialogClick(position: Int, anchorView: TextView) {}

    //Play audio for everything but Chinese
    override fun onVocabQuickSoundClick(position: Int) {
        // The previous clip is released before the next is created, so only one player is held at
        // a time. This path builds its Uri from a local file path for "sb", while the subject path
        // uses audio_url.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer.create(context, Uri.parse(FileUtil.getLocalAudioPath(context, localSkillBooster, position, "sb")))
        mediaPlayer.start()
    }

    private fun translateInterface() {
        viewSkillBooster.translateInterface()
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container reusable. The player is
        // released afterwards.
        compositeDisposables.clear()
        mediaPlayer.release()
    }
}
