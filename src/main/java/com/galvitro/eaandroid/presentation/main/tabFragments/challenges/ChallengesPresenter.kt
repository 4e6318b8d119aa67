/*
 * Drives the challenges screen with RxJava. onCreate fetches the challenge set from StudyApi and
 * falls back to the copy stored in ChallengeRepository when the request fails. It also wires the
 * view's button streams to navigation. A fetched set is saved locally, then shown in full or as a
 * no-access view depending on the user. Choosing the current challenge or a past one saves it as
 * the selected challenge before details open. Every subscription goes into one CompositeDisposable
 * that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.challenge.Challenge
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge
import com.galvitro.eaandroid.data.database.entities.hasAccessToChallenges
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ChallengesPresenter(private val view: ChallengesView,
                          private val rxSchedulers: RxSchedulers,
                          private val compositeDisposables: CompositeDisposable,
                          private val userApi: UserApi,
                          private val study: StudyApi,
                          private val welcomeDataRepository: OfflineWelcomeDataRepository,
                          private val challengeRepository: ChallengeRepository){

    /**
     * The type string is stored with a SelectedChallenge. It tells whether the challenge came from
     * the current-challenge button or from the list of past challenges.
     */
    enum class ChallengeType(val type: String) {
        Current("current"), Past ("past")
    }

    /**
     * Read once when the presenter is built. If there is no user, the preferences lookup uses id
     * 0.
     */
    var user = welcomeDataRepository.getUser()
    val userPreferences : UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user?.id ?: 0L)
    /**
     * Handed to the view along with the populated list, so the view can push taps on listed
     * challenges here.
     */
    private val selectedChallengeSubject : PublishSubject<Challenge> = PublishSubject.create()

    /**
     * Each call adds one subscription to compositeDisposables. selectedChallengeSubject only
     * receives items after the view has been given it by a populate call.
     */
    fun onCreate(){
        getChallengeSet()
        onNewChallengeClicked()
        onSelectedChallengeAction()
        onCloseChallengesClicked()
        onTakeTestClicked()
    }

    /**
     * clear, unlike dispose, leaves the container usable, so a later onCreate could subscribe
     * again.
     */
    fun onDestroy(){ compositeDisposables.clear() }

    /**
     * doOnError runs the offline fallback for any failure, since both branches do the same thing.
     * The empty error handler keeps RxJava from treating the error as unhandled.
     */
    private fun getChallengeSet(){
        study.getAllChallenges(userPreferences.translationLanguage)
                .observeOn(rxSchedulers.androidUI())
                .doOnError {error -> when(error){
                    is UnknownHostException -> {
                        Timber.w(error.localizedMessage)
                        getLocalChallengeSet()
                    }
                    else -> {
                        Timber.w(error.localizedMessage)
                        getLocalChallengeSet()
                    }
                }}
                .subscribe({challengeSet -> handleChallengesResponse(challengeSet)},
                        {

                        }).disposeBy(compositeDisposables)
    }

    /**
     * Replaces user with fresh session data, then reruns handleChallengesResponse with the given
     * set, so access is checked against the new user.
     */
    private fun getUserData(challengeSet: ChallengeSet){
        userApi.getUserSessionData(userPreferences.domain,
                                   userPreferences.lingua,
                                   userPreferences.interfaceLanguage)
                .observeOn(rxSchedulers.network())
                .doOnError {error -> when(error){
                    is UnknownHostException -> Timber.w(error.localizedMessage)
                    else -> Timber.w(error.localizedMessage)
                }}
                .subscribe({ res ->
                    this.user = res
                    handleChallengesResponse(challengeSet)
                }, {
                   error -> Timber.e(error.cause)
                }).disposeBy(compositeDisposables)
    }

    private fun handleChallengesResponse(challengeSet: ChallengeSet){
        // The set is always written with id 0. getLocalChallengeSet later reads the stored set
        // back.
        challengeRepository.saveChallengeSet(LocalChallengeSet(0L, challengeSet))
        Timber.w("CEFR ${user!!.cefr}  SessionManager Cefr ${SessionManager.cefr}")
        // Users with access get the full list and the subject for taps. Others get the
        // no-challenges view built from the same set.
        if(user!!.hasAccessToChallenges()) view.populateChallenges(challengeSet, selectedChallengeSubject)
        else view.showNoChallenges(challengeSet)
    }

    /**
     * On the offline path, the stored set is shown without an access check. A failing read is only
     * logged and leaves the screen unpopulated.
     */
    private fun getLocalChallengeSet(){
        challengeRepository.getChallengeSet().doOnError { error -> Timber.w(error.localizedMessage)}
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ result -> view.populateChallenges(result.challengeSet, selectedChallengeSubject)
                    },{

                    }).disposeBy(compositeDisposables)
    }

    /**
     * throttleFirst keeps the first tap and drops others within one second. The stored set is then
     * read on the background scheduler, and its currentChallenge is saved with type current before
     * details open on the UI thread.
     */
    private fun onNewChallengeClicked(){
        view.actionNewChallengeButton()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.background())
                .flatMap {
                    challengeRepository.getChallengeSet()
                            .toObservable()
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({result ->
                    challengeRepository.saveSelectedChallenge(SelectedChallenge(result.challengeSet.currentChallenge.id, result.challengeSet.currentChallenge, ChallengeType.Current.type))
                    view.openChallengeDetailsFragment()
                }
                ).disposeBy(compositeDisposables)

    }

    /**
     * Uses the same one-second throttle. A tapped challenge is saved with type past on the
     * background scheduler, and only then do details open on the UI scheduler.
     */
    private fun onSelectedChallengeAction(){
        selectedChallengeSubject.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.background())
                .doOnNext { challenge ->
                    challengeRepository.saveSelectedChallenge(SelectedChallenge(challenge.id, challenge, ChallengeType.Past.type))}
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { view.openChallengeDetailsFragment() }
                .subscribe().disposeBy(compositeDisposables)
    }

    /**
     * Close taps are throttled to one per second and handled on whatever thread the view emits
     * them on.
     */
    private fun onCloseChallengesClicked(){
        view.closeChallengeEvent()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                   view.closeFragment()
                }.disposeBy(compositeDisposables)
        }

    /**
     * Test taps use the same throttle and start the assessment activity on the UI scheduler. The
     * empty handlers only absorb completion and errors.
     */
    private fun onTakeTestClicked(){
        view.actionTakeTest()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { view.startAssessmentTestActivity() }
                .subscribe({

                },{

                }).disposeBy(compositeDisposables)
    }
}
