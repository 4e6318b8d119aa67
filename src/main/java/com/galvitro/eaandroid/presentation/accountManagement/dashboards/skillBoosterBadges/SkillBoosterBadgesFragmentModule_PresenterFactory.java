/*
 * Produces a SkillBoosterBadgesPresenter by calling the module's presenter method with one value
 * from each of four providers: the view, RxSchedulers, an OfflineWelcomeDataRepository and a
 * LocalDashboardRepository. The static create builds a factory from those providers.
 * proxyPresenter makes the same module call for callers that already hold the four values.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillBoosterBadgesFragmentModule_PresenterFactory implements Factory<SkillBoosterBadgesPresenter> {
    private final SkillBoosterBadgesFragmentModule module;
    private final Provider<SkillBoosterBadgesView> viewProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
    private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

    public SkillBoosterBadgesFragmentModule_PresenterFactory(SkillBoosterBadgesFragmentModule module, Provider<SkillBoosterBadgesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
        this.localDashboardRepositoryProvider = localDashboardRepositoryProvider;
    }

    @Override
    public SkillBoosterBadgesPresenter get() {
        // Every get pulls fresh values from all four providers and calls the module again; nothing
        // is cached here, so a single shared presenter comes only from a wrapper such as the
        // DoubleCheck in DaggerSkillBoosterBadgesComponent. A null result from the module raises
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), localDashboardRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SkillBoosterBadgesFragmentModule_PresenterFactory create(SkillBoosterBadgesFragmentModule module, Provider<SkillBoosterBadgesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
        return new SkillBoosterBadgesFragmentModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, localDashboardRepositoryProvider);
    }

    /**
     * Bypasses the providers but applies the same non-null check, so a null from the module fails
     * the same way on both paths.
     */
    public static SkillBoosterBadgesPresenter proxyPresenter(SkillBoosterBadgesFragmentModule instance, SkillBoosterBadgesView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeDataRepository, LocalDashboardRepository localDashboardRepository) {
        return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, welcomeDataRepository, localDashboardRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
