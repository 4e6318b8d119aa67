/*
 * Supplies the view and presenter for the progress management screen. Both are scoped, so within
 * one component the fragment and the presenter share a single view. The view is built from the
 * fragment handed to the module together with the RxBus from the app graph.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StudentProgressManagementModule(
    private val studentProgressManagementFragment: StudentProgressManagementFragment) {

  @StudentProgressManagementScope
  @Provides
  fun view(rxBus: RxBus): StudentProgressManagementView {
    return StudentProgressManagementView(studentProgressManagementFragment,
        rxBus = rxBus)
  }

  @StudentProgressManagementScope
  @Provides
  fun presenter(view: StudentProgressManagementView,
      rxSchedulers: RxSchedulers,
      context: Context): StudentProgressManagementPresenter {
    // Each presenter gets a fresh container, which the presenter clears in onDestroy.
    val compositeDisposable = CompositeDisposable()
    return StudentProgressManagementPresenter(context = context,
        view = view,
        rxSchedulers = rxSchedulers,
        compositeDisposables = compositeDisposable)
  }
}
