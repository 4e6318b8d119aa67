/*
 * Drives the quick view for the skill booster held in SessionManager. onCreate fills the texts,
 * installs an empty adapter, wires the two buttons and starts one load per vocabulary sign. Each
 * load fetches the sign's video and thumbnail through MediaLocalRepository off the main thread,
 * then hands the sign to the view on the UI thread. All subscriptions share one
 * CompositeDisposable, which onDestroy clears after releasing the view's players, so results still
 * pending are dropped.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import android.content.Context

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VisualQuickPresenter(private val view: VisualQuickView,
                           private val context: Context,
                           private val rxSchedulers: RxSchedulers,
                           private val compositeDisposables: CompositeDisposable,
                           private val localSkillBoosterRepository: LocalSkillBoosterRepository,
                           private val welcomeDataRepository: OfflineWelcomeDataRepository,
                           private val studentMissionRepo: StudentMissionRepository,
                           private val mediaLocalRepository: MediaLocalRepository){

    /**
     * Read once when the presenter is built, so the session must already hold a skill booster;
     * later changes to the session are not seen.
     */
    var visualSkillBooster: VisualSkillBooster = SessionManager.visualSkillBoosterSession.skillBooster
    private var multimediaFileUtil: MultimediaFileUtil = MultimediaFileUtil(context)

    fun onCreate() {
        view.translateInterface(visualSkillBooster)

        try {
            // Starts the list with no signs; a failure here is only logged, so onCreate still goes
            // on to wire the buttons and load the signs.
            view.initVisualQuickViewAdapter(ArrayList(), mediaLocalRepository)
        } catch (e: Exception) {
            Timber.e(e.localizedMessage, "Error onCreate!")
        }

        onGoToVideoClicked()
        onShowInstructionsClicked()
        loadItemByItem()
    }

    fun loadItemByItem() {
        // signs!! throws if the vocabulary has no sign list. Each sign gets its own updateItem
        // call, so its fetches and insertion do not wait on the others.
        visualSkillBooster.vocabulary.signs!!.forEach { item ->
            updateItem(item)
            if (item == visualSkillBooster.vocabulary.signs!!.last()) { }
        }
    }

    fun onViewCreated() {

    }

    /**
     * Both files are fetched off the main thread, and the sign is added on the UI thread only
     * after both calls return. The error handler only logs, so a sign whose fetch throws is never
     * added.
     */
    fun updateItem(sign: VocabSigns) {
        // The emitted value is ignored; it only triggers one pass, and observeOn moves the two
        // fetches onto the background scheduler.
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    mediaLocalRepository.getVideoOnDemand(multimediaFileUtil, sign.video_url, "video")
                }
                .doOnNext {
                    mediaLocalRepository.getVideoOnDemand(multimediaFileUtil, sign.thumbnail_url, "image")
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.addItem(sign, mediaLocalRepository)
                }
                .subscribe({ }, { Timber.e(it, "Error loading sign!") })
                .disposeBy(compositeDisposables)
    }

    private fun downloadVideosForQuickView() {
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .subscribe({
                    mediaLocalRepository.downloadQuickViewVSB(context, visualSkillBooster)
                }, {})
                .disposeBy(compositeDisposables)
    }

    private fun downloadMainVideo() {
        Observable.just("")
                .observeOn(rxSchedulers.network())
                .subscribeOn(rxSchedulers.network())
                .subscribe({
                    mediaLocalRepository.downloadVideoVSB(context, visualSkillBooster)
                }, {})
                .disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        // throttleFirst passes the first click and drops the rest for BUTTON_DELAY_DURATION
        // seconds, so a double tap toggles the instructions only once.
        view.actionShowInstructionsButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe({
                    view.changeVisibilityDescriptionAndInstructions()
                })
                .disposeBy(compositeDisposables)
    }

    private fun onGoToVideoClicked() {
        // Same throttle as the instructions button: a rapid double tap opens the video screen
        // once.
        view.actionGoToVideo()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe({
                    view.openVideoView()
                })
                .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        Timber.w("onDestroy!!!")
        // Players are released before the subscriptions are cleared; clear disposes them but
        // leaves the CompositeDisposable usable for new ones.
        view.releasePlayers()
        compositeDisposables.clear()
    }

}
