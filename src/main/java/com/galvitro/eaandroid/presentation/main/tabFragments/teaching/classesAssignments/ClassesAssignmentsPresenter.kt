/*
 * Loads every class with its assignments for the dialog and hides the app's bottom menu while the
 * dialog is open. onCreate hides the menu through RxBus and starts the load. clear shows the menu
 * again and drops subscriptions, so each onCreate call should be paired with a later clear.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments

import com.galvitro.eaandroid.data.database.models.ClassWithAssignments
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ClassesAssignmentsPresenter constructor(
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val organizationRepo: OrganizationRepository,
    private val compositeDisposable: CompositeDisposable
) {

    fun onCreate(onDataReceived: (List<ClassWithAssignments>) -> Unit){

        rxBus.send(HideBottomMenuEvent(true))

        // The query runs on the background scheduler and delivers on the UI scheduler. Errors are
        // only logged, so on failure onDataReceived is never called.
        val d = organizationRepo.loadAllClassesWithAssignments()
            .subscribeOn(rxSchedulers.background())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                onDataReceived(it)
            }, {
                Timber.e("Load classes with assignments fails:${it.localizedMessage}")
            })
        d.disposeBy(compositeDisposable)
    }



    fun clear(){
        rxBus.send(HideBottomMenuEvent(false))
        // clear rather than dispose keeps the CompositeDisposable usable, so a later onCreate can
        // still register its subscription.
        compositeDisposable.clear()
    }

}
