/*
 * Produces a VisualBonusPresenter by resolving eight providers and passing their values to
 * VisualBonusModule.presenter. The constructor and create() only store the module and providers;
 * nothing is fetched until get(). No result is kept here, so repeated get() calls call the module
 * again unless the caller caches, as the component does with DoubleCheck. proxyPresenter covers
 * callers that already hold every dependency.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisualBonusModule_PresenterFactory implements Factory<VisualBonusPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
    private final VisualBonusModule module;
    private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;
    private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<StudyApi> studyApiProvider;
    /**
     * Providers are stored unresolved, so building the factory has no side effects on the
     * app-level services.
     */
    private final Provider<VisualBonusView> viewProvider;

    public VisualBonusModule_PresenterFactory(VisualBonusModule module, Provider<VisualBonusView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<StudyApi> studyApiProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxBusProvider = rxBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.contextProvider = contextProvider;
        this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
        this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
        this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
        this.studyApiProvider = studyApiProvider;
    }


    @Override
    public VisualBonusPresenter get() {
        // Resolves the view, bus, schedulers, context, skill booster repository, welcome data
        // repository, media repository and study API in that order, so any provider that throws
        // stops the later ones from being read; a null presenter from the module becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.presenter(this.viewProvider.get(), this.rxBusProvider.get(), this.rxSchedulersProvider.get(), this.contextProvider.get(), this.localSkillBoosterRepositoryProvider.get(), this.offlineWelcomeDataRepositoryProvider.get(), this.mediaLocalRepositoryProvider.get(), this.studyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, with parameters in identical order; the component calls this form.
     */
    public static VisualBonusModule_PresenterFactory create(VisualBonusModule module, Provider<VisualBonusView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<StudyApi> studyApiProvider) {
        return new VisualBonusModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, contextProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, mediaLocalRepositoryProvider, studyApiProvider);
    }

    /**
     * Bypasses providers entirely and calls the module with ready values, keeping the same null
     * check as get().
     */
    public static VisualBonusPresenter proxyPresenter(VisualBonusModule instance, VisualBonusView view, RxBus rxBus, RxSchedulers rxSchedulers, Context context, LocalSkillBoosterRepository localSkillBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository, MediaLocalRepository mediaLocalRepository, StudyApi studyApi) {
        return Preconditions.checkNotNull(instance.presenter(view, rxBus, rxSchedulers, context, localSkillBoosterRepository, offlineWelcomeDataRepository, mediaLocalRepository, studyApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
