/*
 * Drives the student panel: on view creation it lets the view set titles and fixed visibility,
 * hides options the user's restrictions forbid, then subscribes each option's click stream to one
 * navigation call on the view. The user and preferences are read once, when the presenter is
 * constructed. Mission responses can be stored locally: each mission is tagged with a list type,
 * missing fields are filled in, and the list is saved on the background scheduler. Every
 * subscription goes into the shared composite disposable, which onDestroy clears, so no click or
 * save callback runs after that.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.hasLearningTracksInRestrictions
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterInRestrictions
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class StudentPanelPresenter(
    private val view: StudentPanelView,
    private val rxSchedulers: RxSchedulers,
    private val studentMissionRepo: StudentMissionRepository,
    private val missionRepo: MissionRepository,
    welcomeRepo: OfflineWelcomeDataRepository,
    private val compositeDisposable: CompositeDisposable
) {

    /**
     * Read once at construction and never refreshed. user may be null: hideRestrictedCategories
     * then hides nothing but results.
     */
    val userPreferences: UserPreferences = welcomeRepo.getCurrentUserPreferences()
    val user: User? = welcomeRepo.getUser()

    /**
     * view.onViewCreated runs first so its fixed hides happen before the restriction-based ones.
     * Each on*Action call subscribes a separate click stream, so calling this twice would navigate
     * twice per click.
     */
    fun onViewCreated() {
        view.onViewCreated()
        hideRestrictedCategories(user)
        onAssignmentManagementAction()
        onAssessmentTestAction()
        onResultAction()
        onLearningTracks()
        onSkillBooster()
    }

    /**
     * The flag lives on the fragment class, not the presenter, so the loader shows only on the
     * first call while it is false. Every later call returns early, even from a new presenter.
     */
    fun handleFirstTimeLoader() {
        if (StudentPanelFragment.showLoaderFirstTime){
            return
        }
        StudentPanelFragment.showLoaderFirstTime=true
        view.showLoader()
    }

    private fun getStudentMissions() {
        Flowable.just("")
            .doOnNext {
                handleFirstTimeLoader()
            }
            .flatMap {
                missionRepo.getStudentMissions { storeResponse(it) }
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    view.hideLoader()
                }, {
                    Timber.e("Could not load missions, %s", it)
                    view.hideLoader()
                }
            ).disposeBy(compositeDisposable)
    }


    /**
     * Assigned ongoing missions get type 1 and past missions type 2. An empty list is skipped, so
     * no save is started for it.
     */
    fun storeResponse(it: StudentMissionsResponse) {
        if (it.ongoing.assigned.isNotEmpty())
            storeList(it.ongoing.assigned, 1)
        if (it.past.isNotEmpty())
            storeList(it.past, 2)
    }

    /**
     * Mutates the missions in place before saving. A null diploma_earned or sector_title becomes
     * "", and a null node_type becomes "assignment".
     */
    private fun storeList(list: List<StudentMission>, type: Int) {
        list.forEach {
            it.type = type
            if (it.diploma_earned == null)
                it.diploma_earned = ""
            if(it.node_type==null)
                it.node_type = "assignment"
            if(it.sector_title==null)
                it.sector_title=""
        }
        // Fire-and-forget save: the caller is not told when it ends, and errors are only logged.
        studentMissionRepo.saveStudentMissions(list)
            .subscribeOn(rxSchedulers.background())
            .doOnComplete {

            }
            .subscribe({

            }, {
                Timber.e("Error on saving data:" + it.localizedMessage)
            })
            .disposeBy(compositeDisposable)
    }

    /**
     * throttleFirst passes the first click and drops the others inside the
     * BUTTON_DELAY_DURATION-second window. For example, with a 1-second delay, a double tap opens
     * the screen once.
     */
    private fun onAssignmentManagementAction() {
        view.assignmentManagementAction()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.openMyAssignments()
            }.disposeBy(compositeDisposable)
    }

    private fun onAssessmentTestAction() {
        view.assignmentTestAction()
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openAssessmentTestAction()
            }.disposeBy(compositeDisposable)
    }

    private fun onResultAction() {
        view.resultAction()
            .observeOn(rxSchedulers.androidUI())
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // The logged-in user's own id is written into the shared session selection before
                // the results screen opens, so that screen sees this student as selected.
                SessionManager.selectedClassAndStudent.student_id = SessionManager.userId.toString()
                view.openResults(user!!)
            }.disposeBy(compositeDisposable)
    }

    private fun onLearningTracks() {
        view.actionLearningTracks()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openLearningTracks()
            }.disposeBy(compositeDisposable)
    }

    private fun onSkillBooster() {
        view.actionSkillBooster()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openSkillBooster()
            }.disposeBy(compositeDisposable)
    }

    /**
     * Missions are hidden only when skill boosters and learning tracks are both restricted. With
     * one restricted, only that option disappears.
     */
    private fun hideRestrictedCategories(user: User?) {

        val isSkillBoosterRestricted = user != null && user.hasSkillBoosterInRestrictions()
        val isLearningTracksRestricted = user != null && user.hasLearningTracksInRestrictions()
        // results are hidden when the learner has no usable class id (missing, not numeric or 0)
        val isIndependentStudent =
            user?.learnerClass?.class_id?.toIntOrNull() == 0 || user?.learnerClass?.class_id?.toIntOrNull() == null

        if (isSkillBoosterRestricted)
            view.hideSkillBooster()

        if (isLearningTracksRestricted)
            view.hideLearningTracks()

        if (isSkillBoosterRestricted && isLearningTracksRestricted)
            view.hideMissions()

        if (isIndependentStudent)
            view.hideResults()

    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable for later ones.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
