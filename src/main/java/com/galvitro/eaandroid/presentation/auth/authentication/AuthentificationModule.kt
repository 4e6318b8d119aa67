/*
 * Supplies the authentication view and presenter by choosing a matching pair of concrete classes.
 * It compares one fixed string against each ApplicationType's type, uppercasing both sides so the
 * match ignores case. Dagger builds the view first and passes that same scoped instance into
 * presenter(), which casts it to the concrete view type its branch expects. Both methods use the
 * same selector, which keeps each presenter paired with its own view. When nothing matches, both
 * fall back to the Lingua pair.
 */
package com.galvitro.eaandroid.presentation.auth.authentication

import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo.ApplicationType
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.AuthBasePresenter
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.JeunEstPresenter
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.LinguaPhonePresenter
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.LinguaPresenter
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.QIOZPresenter
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthJeunEstView
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthLinguaPhoneView
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthLinguaView
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthQIOZView

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the activity, so every view this module creates is bound to that activity instance.
 */
@Module
class AuthentificationModule(private val activity: AuthentificationActivity) {
    @Provides
    @AuthentificationScope
    fun view(
        prefUtil: SharedPrefUtil
    ): AuthBaseView {
        // "Qioz".toUpperCase() yields QIOZ, so the branch taken is the ApplicationType whose type
        // uppercases to QIOZ. If none does, else returns AuthLinguaView.
        when ("Qioz".toUpperCase()) {
            ApplicationType.JEUNEST.type.toUpperCase() -> return AuthJeunEstView(
                activity,
                prefUtil
            )
            ApplicationType.LINGUA.type.toUpperCase() -> return AuthLinguaView(
                activity,
                prefUtil
            )
            ApplicationType.QIOZ.type.toUpperCase() -> return AuthQIOZView(
                activity,
                prefUtil
            )
            ApplicationType.LINGUAPHONE.type.toUpperCase() -> return AuthLinguaPhoneView(
                activity,
                prefUtil
            )
            else -> return AuthLinguaView(activity, prefUtil)
        }
    }

    @Provides
    @AuthentificationScope
    fun presenter(
        view: AuthBaseView,
        rxSchedulers: RxSchedulers,
        videoVocabRepository: VideoVocabRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository
    ): AuthBasePresenter {
        // A new CompositeDisposable is created for each presenter, so that presenter alone owns
        // its subscriptions.
        val subscriptions = CompositeDisposable()
        when ("Qioz".toUpperCase()) {
            // Each cast depends on view() having taken the same branch. A view of a different
            // concrete type would make the cast throw ClassCastException.
            ApplicationType.JEUNEST.type.toUpperCase() -> return JeunEstPresenter(
                view as AuthJeunEstView,
                subscriptions
            )
            ApplicationType.LINGUA.type.toUpperCase() -> return LinguaPresenter(
                view as AuthLinguaView,
                subscriptions
            )
            // Only the QIOZ presenter receives the two exercise repositories. Dagger still
            // provides them for the other branches, which do not pass them on.
            ApplicationType.QIOZ.type.toUpperCase() -> return QIOZPresenter(
                view as AuthQIOZView,
                videoVocabRepository,
                visualSkillBoosterRepository,
                subscriptions
            )
            ApplicationType.LINGUAPHONE.type.toUpperCase() -> return LinguaPhonePresenter(
                view as AuthLinguaPhoneView,
                subscriptions
            )
            else -> return LinguaPresenter(view as AuthLinguaView, subscriptions)
        }
    }
}
