/*
 * Presents a challenge's objectives and lets the user act on them. On every resume it reads the
 * selected challenge from ChallengeRepository and fetches its details from StudyApi, then passes
 * them to the view along with a progress percentage. The view sends objective taps back as action
 * strings through objectiveActionSubject. Those actions open the exam, open a catalog fragment, or
 * show a catalog dialog fed by sortSubject and recyclerSubject. translateInterface, called from
 * onViewCreated, fills the sort labels, and the sort events and delayed sort-option calls use
 * those labels. Every subscription goes into the shared compositeDisposables, which onDestroy
 * clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeDetails
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BasePresenter

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ChallengeObjectivesPresenter(
    private val view: ChallengeObjectivesView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val studyApi: StudyApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val challengeRepository: ChallengeRepository,
    private val rxBus: RxBus
) : BasePresenter(view, welcomeDataRepository, compositeDisposables, userApi, languageApi, rxBus) {

    /**
     * Holds the labels in the order easiest, last published, most difficult, so index 1 is the
     * last-published label used as the dialog default. The same list instance is handed to the
     * view's dialogs.
     */
    private val sortOptions = ArrayList<String>()
    /**
     * Given to the view's dialogs; onRecyclerClickEvent throttles its events and forwards them to
     * rxBus.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    /**
     * Carries sort taps from both the catalog dialog and the sort picker;
     * decideActionForSortClickEvent tells them apart by isFromMainDialog.
     */
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    private val transitionHelper = MainFragmentTransitionHelper

    /**
     * Set only in translateInterface; matching a sort event before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var easiestToMostDifficultOption: String
    private lateinit var lastPublishedOption: String
    private lateinit var mostDifficultToEasiestOption: String

    /**
     * Handed to the view in populateChallengeObjectives; onObjectiveActionClicked subscribes to it
     * in onCreate.
     */
    private val objectiveActionSubject: PublishSubject<String> = PublishSubject.create()

    override fun onCreate() {
        super.onCreate()
        // All subscriptions are made here, before the view is created and can emit.
        onBackClicked()

        onObjectiveActionClicked()
        onRecyclerClickEvent()
        onSortClickEvent()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        translateInterface()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every subscription yet keeps the container usable, unlike dispose().
        compositeDisposables.clear()
    }

    fun onResume() {
        // Runs on every resume, so the challenge details are fetched again each time the screen
        // comes back.
        getSelectedChallenge()
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    private fun getSelectedChallenge() {
        // Each emitted selected challenge triggers a details request keyed by translation
        // language, challenge id and type. The error callback is empty, so a failure is only
        // logged by doOnError and the view is left unchanged.
        challengeRepository.getSelectedChallenge()
            .observeOn(rxSchedulers.background())
            .flatMap { localSelectedChallenge ->
                studyApi.getChallengeDetails(
                    userPreferences.translationLanguage,
                    localSelectedChallenge.localChallenge.id,
                    localSelectedChallenge.challengeType
                ).toFlowable(BackpressureStrategy.DROP)
            }
            .doOnError { Timber.w(it.localizedMessage) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.populateChallengeObjectives(it, objectiveActionSubject)
                // For example, objectives scoring 3/5 and 4/5 give 7*100/10 = 70.
                view.setProgress(calculateProgress(it))
            }, {

            }).disposeBy(compositeDisposables)
    }

    private fun onObjectiveActionClicked() {
        objectiveActionSubject
            .doOnNext { decideActionToTake(it) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    /**
     * Matches the string against the Action values; an unknown string does nothing.
     */
    private fun decideActionToTake(action: String) {
        when (action) {
            Action.GlobalExam.action -> {
                view.startAssessmentTestActivity()
            }
            Action.VideoBoosterCatalog.action -> {
                transitionHelper.openVideoBoosterCatalogFragment()
                SessionManager.isOpenFromDownloads = 2
            }
            Action.PhotoVocabCatalog.action -> {
                transitionHelper.openPhotoVocabsCatalogFragment()
                SessionManager.isOpenFromDownloads = 2
            }
            Action.RecommendedVideoBoosterUserLevel.action -> {
                getRecommendedCatalogs(RecommendedCatalog.VideoBooster.toString())
            }
            Action.RecommendedPhotoVocabsUserLevel.action -> {
                getRecommendedCatalogs(RecommendedCatalog.PhotoVocab.toString())
            }
            Action.Movies.action -> {
                getVideoBoosters()
            }
        }
    }

    /**
     * Picks which recommended list to show by comparing against the enum constant's name, which is
     * what RecommendedCatalog.toString() returns here.
     */
    private fun getRecommendedCatalogs(recommendedCatalog: String) {
        welcomeDataRepository.getAllOfflineWelcomeData()
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.d(it.message) }
            .subscribe { localWelcomedata ->
                when (recommendedCatalog) {
                    RecommendedCatalog.VideoBooster.toString() -> {
                        view.initDialog(
                            localWelcomedata.welcome.recommended_video_booster_user_level,
                            sortSubject,
                            recyclerSubject,
                            sortOptions
                        )
                        // The no-argument Handler binds to the current thread's looper, which is
                        // the UI thread after observeOn. After 100 ms it sets the dialog's sort
                        // label to sortOptions[1].
                        Handler().postDelayed({
                            view.setVideoCatalogDialogSortOption(sortOptions[1])
                        }, 100)
                    }
                    RecommendedCatalog.PhotoVocab.toString() -> {
                        view.initDialog(
                            localWelcomedata.welcome.recommended_photo_vocabs_user_level,
                            sortSubject,
                            recyclerSubject,
                            sortOptions
                        )
                        Handler().postDelayed({
                            view.setVideoCatalogDialogSortOption(sortOptions[1])
                        }, 100)
                    }
                }
            }
            .disposeBy(compositeDisposables)
    }

    private fun getVideoBoosters() {
        studyApi.getAllVideoBoosters()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Only the first carousel is shown. An empty list throws at it[0], and that error
                // goes to doOnError and then the empty error callback.
                val videoBoosterCarousel: VideoBoosterCarousel = it[0]
                view.initDialog(videoBoosterCarousel, sortSubject, recyclerSubject, sortOptions)
                Handler(Looper.getMainLooper()).postDelayed({
                    view.setVideoCatalogDialogSortOption(sortOptions[1])
                }, 100)
            }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({
            }, {

            })
            .disposeBy(compositeDisposables)
    }


    private fun onRecyclerClickEvent() {
        // throttleFirst lets only the first tap in each 1-second window through. retry()
        // resubscribes after an error so later taps still reach rxBus.
        recyclerSubject.throttleFirst(1, TimeUnit.SECONDS).retry()
            .doOnError { error -> Timber.d(error) }
            .doOnNext { rxBus.send(it) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onSortClickEvent() {
        sortSubject.throttleFirst(1, TimeUnit.SECONDS).retry()
            .doOnNext { decideActionForSortClickEvent(it) }
            .doOnError { t: Throwable -> Timber.w(t) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun decideActionForSortClickEvent(sortEvent: SortEvent) {
        // A tap in the catalog dialog opens the sort picker with the current option. A pick in the
        // sort picker updates the label and re-sorts.
        if (sortEvent.isFromMainDialog) {
            view.showSortDialog(sortEvent.sortOption, sortSubject, sortOptions)
        } else {
            view.setVideoCatalogDialogSortOption(sortEvent.sortOption)
            Timber.d("Sort option -> ${sortEvent.sortOption}")
            // Compares against the translated labels; a string matching none of them only updates
            // the displayed label.
            when (sortEvent.sortOption) {
                easiestToMostDifficultOption -> {
                    view.easiestToMostDifficultSort()
                }
                mostDifficultToEasiestOption -> {
                    view.mostDifficultToEasiestSort()
                }
                lastPublishedOption -> {
                    view.lastPublishedSort()
                }
            }
        }
    }

    private fun onBackClicked() {
        // Ignores repeated back taps within BUTTON_DELAY_DURATION seconds.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe({
                view.closeFragment()
            })
            .disposeBy(compositeDisposables)
    }

    private fun calculateTotalScore(challengeDetails: ChallengeDetails): Int {
        var totalScore = 0
        challengeDetails.objectives.forEach {
            totalScore += it.maxScore
        }
        return totalScore
    }

    private fun calculateCurrentScore(challengeDetails: ChallengeDetails): Int {
        var score = 0
        challengeDetails.objectives.forEach {
            score += it.score
        }
        return score
    }

    private fun calculateProgress(challengeDetails: ChallengeDetails): Int {
        val totalScore = calculateTotalScore(challengeDetails)
        // With no objectives, or only zero max scores, the result is 0 rather than a division by
        // zero.
        if (totalScore == 0) return 0
        // Integer division truncates, so 2 of 3 points gives 66, not 67.
        return (calculateCurrentScore(challengeDetails) * 100) / totalScore
    }

    /**
     * Appends to sortOptions without clearing it, so every extra call adds three more labels and
     * index 1 stays the last-published label.
     */
    fun translateInterface() {
        easiestToMostDifficultOption =
            SessionManager.strings.easiestToMostDifficultOption
        lastPublishedOption = SessionManager.strings.lastPublishedOption
        mostDifficultToEasiestOption =
            SessionManager.strings.mostDifficultToEasiestOption
        sortOptions.add(easiestToMostDifficultOption)
        sortOptions.add(lastPublishedOption)
        sortOptions.add(mostDifficultToEasiestOption)
    }


    /**
     * Each value is the string the view emits for an objective; decideActionToTake compares
     * against these exact strings.
     */
    enum class Action(val action: String) {
        GlobalExam("globalexam"),
        VideoBoosterCatalog("videoBoosters_catalog"),
        PhotoVocabCatalog("photoVocabs_catalog"),
        RecommendedVideoBoosterUserLevel("recommended_video_booster_user_level"),
        RecommendedPhotoVocabsUserLevel("recommended_photo_vocabs_user_level"),
        Movies("movies")
    }

    enum class RecommendedCatalog {
        VideoBooster,
        PhotoVocab
    }
}
