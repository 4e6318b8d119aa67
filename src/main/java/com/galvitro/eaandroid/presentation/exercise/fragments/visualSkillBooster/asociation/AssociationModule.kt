/*
 * Dagger module that supplies the association screen's view and presenter. Both are cached per
 * AssociationScope component, so the fragment and the presenter share one AssociationView. The
 * view wraps the fragment passed to the constructor. The presenter gets that view, the app-level
 * services that Dagger resolves from AppComponent, and a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import android.content.Context
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssociationModule(private val associationFragment: AssociationFragment) {

    @AssociationScope
    @Provides
    fun view(): AssociationView = AssociationView(associationFragment)


    @AssociationScope
    @Provides
    fun presenter(
        view: AssociationView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        studyApi: StudyApi,
        mediaLocalRepository: MediaLocalRepository,
        context: Context,
        visualSkillBoosterRepository: VisualSkillBoosterRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository
    ): AssociationPresenter {
        // A new CompositeDisposable is made for each presenter, so subscriptions from one
        // component instance are kept apart from another's.
        val disposable = CompositeDisposable()
        // The argument order differs from this method's parameters: context comes first to match
        // the constructor.
        return AssociationPresenter(
            context,
            view,
            rxSchedulers,
            rxBus,
            studyApi,
            disposable,
            mediaLocalRepository,
            visualSkillBoosterRepository,
            localSkillBoosterRepository
        )
    }
}
