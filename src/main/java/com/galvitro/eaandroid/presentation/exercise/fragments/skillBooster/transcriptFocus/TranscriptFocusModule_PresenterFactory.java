/*
 * Builds a TranscriptFocusPresenter by resolving six dependencies and passing them to the module's
 * presenter method. The component wraps this factory in DoubleCheck, so caching happens there; on
 * each get the factory itself reads every provider and calls the module again. A null presenter
 * from the module becomes a NullPointerException instead of being returned.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranscriptFocusModule_PresenterFactory implements Factory<TranscriptFocusPresenter> {
    private final TranscriptFocusModule module;
    private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
    private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<StudyApi> studyApiProvider;
    private final Provider<TranscriptFocusView> viewProvider;

    /**
     * The providers are only stored here and none is read until get, so the component can hand
     * over providers whose values do not exist yet. The parameter order follows the module method,
     * not the order the fields are declared.
     */
    public TranscriptFocusModule_PresenterFactory(TranscriptFocusModule module, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<TranscriptFocusView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
        this.module = module;
        this.studyApiProvider = studyApiProvider;
        this.rxBusProvider = rxBusProvider;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
        this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    }

    /**
     * Provider gets run left to right: study API, bus, view, schedulers, then the two
     * repositories. If any of them throws, the module is not called. For example, the component's
     * view provider is a DoubleCheck, so this call either creates the view or reuses the one
     * already made.
     */
    public TranscriptFocusPresenter get() {
        return Preconditions.checkNotNull(this.module.presenter(this.studyApiProvider.get(), this.rxBusProvider.get(), this.viewProvider.get(), this.rxSchedulersProvider.get(), this.localSkillBoosterRepositoryProvider.get(), this.offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by the component; it behaves the same as the constructor.
     */
    public static TranscriptFocusModule_PresenterFactory create(TranscriptFocusModule module, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<TranscriptFocusView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
        return new TranscriptFocusModule_PresenterFactory(module, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
    }

    /**
     * Skips the providers and calls the module with values already in hand, keeping the same null
     * check on the result.
     */
    public static TranscriptFocusPresenter proxyPresenter(TranscriptFocusModule instance, StudyApi studyApi, RxBus rxBus, TranscriptFocusView view, RxSchedulers rxSchedulers, LocalSkillBoosterRepository localSkillBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
        return Preconditions.checkNotNull(instance.presenter(studyApi, rxBus, view, rxSchedulers, localSkillBoosterRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
