/*
 * Builds a connection skills test presenter by handing the module's presenter method a view, a
 * scheduler set and two repositories. get draws one value from each of the four providers on every
 * call, in the order view, schedulers, skill booster repository, welcome data repository, and
 * rejects a null result. The factory keeps no result itself, so callers that want one presenter
 * per scope must wrap it, as the component does with a caching provider. proxyPresenter makes the
 * same module call with values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionSkillsTestModule_PresenterFactory implements Factory<ConnectionSkillsTestPresenter> {
    private final ConnectionSkillsTestModule module;
    private final Provider<ConnectionSkillsTestView> viewProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
    private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

    public ConnectionSkillsTestModule_PresenterFactory(ConnectionSkillsTestModule module, Provider<ConnectionSkillsTestView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
        this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    }

    @Override
    public ConnectionSkillsTestPresenter get() {
        // If module.presenter returns null, checkNotNull throws a NullPointerException with this
        // message, so a missing presenter fails at creation and not later inside the fragment.
        return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConnectionSkillsTestModule_PresenterFactory create(ConnectionSkillsTestModule module, Provider<ConnectionSkillsTestView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {

        return new ConnectionSkillsTestModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
    }


    public static ConnectionSkillsTestPresenter proxyPresenter(ConnectionSkillsTestModule instance, ConnectionSkillsTestView view, RxSchedulers rxSchedulers, LocalSkillBoosterRepository localSkillBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
        // Keeps the same null rule as get but draws nothing from providers, so the caller alone
        // decides which view, schedulers and repositories are shared.
        return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, localSkillBoosterRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
