/*
 * Supplies the view and the presenter for the screen's component. The module is built with the
 * fragment it serves. The view receives that fragment, and the presenter is wired to that view, to
 * AppComponent's schedulers and repository, and to a fresh CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ClassStudentsDetailsModule(private val fragment: ClassStudentsDetailsFragment) {

    /**
     * Because of the scope, the view built here is the same instance that the presenter gets and
     * that the fragment gets.
     */
    @ClassStudentsDetailsScope
    @Provides
    fun view(): ClassStudentsDetailsView = ClassStudentsDetailsView(fragment)

    @ClassStudentsDetailsScope
    @Provides
    fun presenter(
        view: ClassStudentsDetailsView,
        rxSchedulers: RxSchedulers,
        classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
        rxBus: RxBus
    ): ClassStudentsDetailsPresenter =
        ClassStudentsDetailsPresenter(
            view, rxSchedulers, CompositeDisposable(), classAndStudentDetailsRepository,
        )

}
