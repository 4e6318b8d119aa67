/*
 * Dagger bindings for the vocab quick skill booster screen, built around the fragment passed to
 * the constructor. The view wraps that fragment. The presenter receives that same scoped view,
 * plus context, schedulers and three repositories, which the enclosing component graph must
 * supply.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import android.content.Context

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SkillBoosterVocabQuickViewModule(private val fragmentSkillBooster: SkillBoosterVocabQuickFragment) {
    /**
     * Because of the scope annotation, every consumer within one component gets this single view
     * instance, including the presenter below.
     */
    @SkillBoosterVocabQuickViewScope
    @Provides
    fun view() = SkillBoosterVocabQuickView(fragmentSkillBooster)

    @SkillBoosterVocabQuickViewScope
    @Provides
    fun presenter(
        viewSkillBooster: SkillBoosterVocabQuickView,
        context: Context,
        rxSchedulers: RxSchedulers,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        studentMissionRepo: StudentMissionRepository
    ): SkillBoosterVocabQuickPresenter {
        // A new container is created for each presenter, so its subscriptions are not shared with
        // other screens.
        val disposable = CompositeDisposable()
        return SkillBoosterVocabQuickPresenter(
            viewSkillBooster,
            context,
            rxSchedulers,
            disposable,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            studentMissionRepo
        )
    }

}
