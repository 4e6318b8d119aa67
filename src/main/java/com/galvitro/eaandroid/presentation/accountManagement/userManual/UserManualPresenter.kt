/*
 * Loads the user manual sections and passes them to the view. onCreate subscribes to back clicks,
 * asks over the bus to hide the bottom menu and then requests the manual from the API. Each
 * response is saved to the repository on the background scheduler and then shown on the UI thread.
 * If the request fails, the stored copy is loaded instead. The career tracks section is left out
 * unless the central menu reports it is available. onDestroy shows the bottom menu again and drops
 * every subscription.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.mainUtils.CentralMenuHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class UserManualPresenter(
    private val view: UserManualView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val schoolApi: SchoolApi,
    private val userManualRepo: UserManualRepository,
    private val compositeDisposable: CompositeDisposable

) {
    fun onCreate(){
        onBackClicked()
        rxBus.send(HideBottomMenuEvent(true))
        getUserManualData()
    }

    private fun getUserManualData(){
        // observeOn comes before doOnNext, so saving the response runs on the background scheduler
        // and not on the thread the request delivered on.
        schoolApi.getUserManual()
            .observeOn(rxSchedulers.background())
            .doOnNext {
                userManualRepo.saveUserManual(it)
            }
            .doOnError {
                // Fall back to the stored manual when the request fails
                loadUserManualFromDB()
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                initUserManualListAdapter(it)
            },{

            })
            .disposeBy(compositeDisposable)
    }

    /**
     * Shows whatever the repository emits on the UI thread.
     */
    private fun loadUserManualFromDB(){
        userManualRepo.loadUserManual()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { initUserManualListAdapter(it) }
            .disposeBy(compositeDisposable)
    }

    fun initUserManualListAdapter(list : List<TopSection>){
        if(CentralMenuHelper.getHasCareerTracks()){
            view.initAdapter(list.toMutableList())
        }else{
            // For example, sections keyed "intro" and "career-tracks" leave only "intro" when the
            // flag is off.
            view.initAdapter(list.filter { it.key != "career-tracks" }.toMutableList())
        }
    }

    private fun onBackClicked(){
        // throttleFirst passes the first click and drops any more within BUTTON_DELAY_DURATION
        // seconds, so a double tap navigates back only once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.backToAccountManagement()
            }
            .disposeBy(compositeDisposable)
    }

    fun onDestroy(){
        rxBus.send(HideBottomMenuEvent(false))
        // clear disposes every subscription but keeps the container usable.
        compositeDisposable.clear()
    }
}
