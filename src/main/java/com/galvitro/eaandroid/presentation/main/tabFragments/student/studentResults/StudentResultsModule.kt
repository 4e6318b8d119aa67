/*
 * Reads the results arguments from the activity's intent once and passes that same object to the
 * view, model and presenter it provides. Each provider is under StudentResultsScope, so one
 * component always hands out the same view, model and presenter. The presenter also gets the
 * shared view and model plus its own new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class StudentResultsModule(private val studentResultsActivity: StudentResultsActivity) {

    /**
     * This is evaluated when the module is constructed in onCreate, so the intent is already
     * there. Missing extras give null, and an extra of another type throws ClassCastException.
     */
    var activityArguments: ResultsAndActivityArguments? =
        studentResultsActivity.intent.extras?.getSerializable(StudentResultsActivity.ACTIVITY_SESSION) as ResultsAndActivityArguments?

    @StudentResultsScope
    @Provides
    fun view(): StudentResultsView {
        return StudentResultsView(studentResultsActivity, activityArguments)
    }

    @StudentResultsScope
    @Provides
    fun model(
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): StudentResultsModel {
        return StudentResultsModel(
            activityArguments,
            welcomeDataRepository
        )
    }

    @StudentResultsScope
    @Provides
    fun presenter(
        view: StudentResultsView,
        model: StudentResultsModel,
        rxSchedulers: RxSchedulers,
        resultsRepo: ResultsAndActivityRepository
    ): StudentResultsPresenter {
        // Each presenter gets a new CompositeDisposable, which is not shared with any other
        // object.
        return StudentResultsPresenter(
            view,
            model,
            resultsRepo,
            rxSchedulers,
            activityArguments,
            CompositeDisposable(),
        )
    }
}
