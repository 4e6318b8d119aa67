/*
 * Dagger module that builds this screen's view from the fragment and its presenter from that view
 * plus app-level dependencies. Both providers carry the screen scope, so each component instance
 * creates a single view and a single presenter and shares them.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentsDetailsModule(private val fragment: AssignmentsClassDetailsFragment) {

    @AssignmentsClassDetailsScope
    @Provides
    fun view(): AssignmentsClassDetailsView {
        return AssignmentsClassDetailsView(fragment)
    }

    @AssignmentsClassDetailsScope
    @Provides
    fun presenter(view: AssignmentsClassDetailsView, rxSchedulers: RxSchedulers, welcomeDataRepository: OfflineWelcomeDataRepository,
                  classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,userApi: UserApi,
                  rxBus : RxBus): AssignmentsClassDetailsPresenter{
        // Each presenter gets its own new disposable container to collect the subscriptions it
        // makes.
        val compositeDisposable = CompositeDisposable()

        return AssignmentsClassDetailsPresenter(view,rxSchedulers,compositeDisposable,
            classAndStudentDetailsRepository,rxBus)
    }
}
