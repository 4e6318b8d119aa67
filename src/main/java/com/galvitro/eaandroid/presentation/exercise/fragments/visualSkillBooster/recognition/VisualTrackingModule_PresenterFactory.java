/*
 * Produces a VisualTrackingPresenter by resolving eight dependencies from providers and passing
 * them to VisualTrackingModule.presenter. The factory caches nothing and calls the module on every
 * get(). The component wraps it in DoubleCheck, which limits it to one run per component.
 * proxyPresenter makes the same module call with already resolved values and applies the same null
 * check.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisualTrackingModule_PresenterFactory implements Factory<VisualTrackingPresenter> {
    private final Provider<Context> contextProvider;
    /**
     * Every get() calls presenter on this single module instance.
     */
    private final VisualTrackingModule module;
    private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
    private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<StudyApi> studyApiProvider;
    private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;
    private final Provider<VisualTrackingView> viewProvider;

    /**
     * Parameter order differs from field declaration order. Only the parameter order matters to
     * callers such as create and the component.
     */
    public VisualTrackingModule_PresenterFactory(VisualTrackingModule module, Provider<VisualTrackingView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider, Provider<Context> contextProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.rxBusProvider = rxBusProvider;
        this.studyApiProvider = studyApiProvider;
        this.contextProvider = contextProvider;
        this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
        this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
        this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    }

    @Override
    public VisualTrackingPresenter get() {
        // Providers are resolved left to right in the argument list, view first. A failing
        // provider, such as an AppComponent accessor returning null, stops the call before the
        // module is reached. A null presenter from the module becomes a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(this.module.presenter(this.viewProvider.get(), this.rxSchedulersProvider.get(), this.rxBusProvider.get(), this.studyApiProvider.get(), this.contextProvider.get(), this.mediaLocalRepositoryProvider.get(), this.visualSkillBoosterRepositoryProvider.get(), this.localSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by the component; it only forwards to the constructor and resolves
     * nothing.
     */
    public static VisualTrackingModule_PresenterFactory create(VisualTrackingModule module, Provider<VisualTrackingView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider, Provider<Context> contextProvider, Provider<MediaLocalRepository> mediaLocalRepositoryProvider, Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
        return new VisualTrackingModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, contextProvider, mediaLocalRepositoryProvider, visualSkillBoosterRepositoryProvider, localSkillBoosterRepositoryProvider);
    }

    /**
     * Takes resolved values instead of providers, so the caller decides when and how often each
     * dependency is obtained.
     */
    public static VisualTrackingPresenter proxyPresenter(VisualTrackingModule instance, VisualTrackingView view, RxSchedulers rxSchedulers, RxBus rxBus, StudyApi studyApi, Context context, MediaLocalRepository mediaLocalRepository, VisualSkillBoosterRepository visualSkillBoosterRepository, LocalSkillBoosterRepository localSkillBoosterRepository) {
        return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, studyApi, context, mediaLocalRepository, visualSkillBoosterRepository, localSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
