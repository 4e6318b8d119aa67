/*
 * Binds the class test student details screen for Dagger. The view is built around the fragment
 * passed to the module, and the presenter is built from that view plus dependencies resolved
 * elsewhere. Both bindings are scoped, so one component yields a single view and a single
 * presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails

import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsPresenter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsView
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ClassTestStudentDetailsModule(private val fragment: ClassTestStudentDetailsFragment) {

    /**
     * Scoped, so the presenter below and any other injection point in this component get the same
     * view instance.
     */
    @Provides
    @ClassTestStudentDetailsScope
    fun view(): ClassTestStudentDetailsView {
        // Wraps the same fragment the module was constructed with.
        return ClassTestStudentDetailsView(fragment)
    }

    @Provides
    @ClassTestStudentDetailsScope
    fun presenter(view: ClassTestStudentDetailsView,
                  rxSchedulers: RxSchedulers,
                  assessmentApi: AssessmentApi,
                  classTestRepo: ClassTestRepository,
                  welcomeRepo: OfflineWelcomeDataRepository): ClassTestStudentDetailsPresenter {
        // Each presenter gets its own new CompositeDisposable; the other four arguments are
        // resolved by Dagger outside this module.
        return ClassTestStudentDetailsPresenter(view,
            rxSchedulers,
            assessmentApi,
            classTestRepo,
            welcomeRepo,
            CompositeDisposable())
    }
}
