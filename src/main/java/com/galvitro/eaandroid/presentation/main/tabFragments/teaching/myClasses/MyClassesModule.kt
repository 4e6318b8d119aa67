/*
 * Dagger module for the my-classes screen; it holds the fragment so the view can be built from it.
 * The view and the presenter are both scoped, so one component yields a single shared instance of
 * each. The schedulers, bus and repositories the presenter asks for must come from AppComponent,
 * and each presenter gets a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MyClassesModule(private val fragment: MyClassesFragment) {

    @MyClassesScope
    @Provides
    fun view() = MyClassesView(fragment)

    @MyClassesScope
    @Provides
    fun presenter(
        view: MyClassesView,
        rxSchedulers: RxSchedulers,
        teacherClassesRepository: TeacherClassesRepository,
        organizationRepository: OrganizationRepository,
        rxBus: RxBus) =
        MyClassesPresenter(view, rxSchedulers, rxBus, teacherClassesRepository, organizationRepository, CompositeDisposable())
}
