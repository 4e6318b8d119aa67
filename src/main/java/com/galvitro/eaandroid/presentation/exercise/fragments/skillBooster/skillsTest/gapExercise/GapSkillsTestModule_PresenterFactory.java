/*
 * Creates a gap skills test presenter by passing the module's presenter method a view, the study
 * API, the event bus, a scheduler set and the skill booster repository. get draws a fresh value
 * from all five providers in that order on every call and throws a NullPointerException if the
 * module returns null. The factory itself never caches, so reuse of a presenter comes only from a
 * caching wrapper, such as the one the component puts around it. proxyPresenter performs the same
 * call with arguments supplied directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GapSkillsTestModule_PresenterFactory implements Factory<GapSkillsTestPresenter> {
    private final GapSkillsTestModule module;
    private final Provider<GapSkillsTestView> viewGapProvider;
    private final Provider<StudyApi> studyApiProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

    public GapSkillsTestModule_PresenterFactory(GapSkillsTestModule module, Provider<GapSkillsTestView> viewGapProvider, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
        this.module = module;
        this.viewGapProvider = viewGapProvider;
        this.studyApiProvider = studyApiProvider;
        this.rxBusProvider = rxBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    }

    @Override
    public GapSkillsTestPresenter get() {
        // Each call invokes module.presenter again; the null check turns a null result into a
        // NullPointerException with this message before it can reach the fragment.
        return Preconditions.checkNotNull(module.presenter(viewGapProvider.get(), studyApiProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GapSkillsTestModule_PresenterFactory create(GapSkillsTestModule module, Provider<GapSkillsTestView> viewGapProvider, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {

        return new GapSkillsTestModule_PresenterFactory(module, viewGapProvider, studyApiProvider, rxBusProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider);
    }


    public static GapSkillsTestPresenter proxyPresenter(GapSkillsTestModule instance, GapSkillsTestView viewGap, StudyApi studyApi, RxBus rxBus, RxSchedulers rxSchedulers, LocalSkillBoosterRepository localSkillBoosterRepository) {
        // The same null rule as get, without any providers in between, so the caller alone chooses
        // which instances are passed.
        return Preconditions.checkNotNull(instance.presenter(viewGap, studyApi, rxBus, rxSchedulers, localSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
