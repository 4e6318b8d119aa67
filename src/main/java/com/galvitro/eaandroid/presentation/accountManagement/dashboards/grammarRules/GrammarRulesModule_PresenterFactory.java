/*
 * Creates GrammarRulesPresenter instances by calling the module's presenter method with a view, Rx
 * schedulers, the user API and the offline welcome-data repository. get() resolves these from four
 * providers on each call, while proxyPresenter takes values that are already resolved. Both reject
 * a null result.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrammarRulesModule_PresenterFactory implements Factory<GrammarRulesPresenter> {
  private final GrammarRulesModule module;

  private final Provider<GrammarRulesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider;

  public GrammarRulesModule_PresenterFactory(GrammarRulesModule module, Provider<GrammarRulesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<UserApi> userApiProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.offlineWelcomeDataRepoProvider = offlineWelcomeDataRepoProvider;
  }

  @Override
  public GrammarRulesPresenter get() {
    // Arguments are resolved left to right: view, schedulers, user API, repository. Nothing is
    // cached here, so each get() calls module.presenter again with fresh inputs. The grammar rules
    // component wraps this factory in DoubleCheck to keep a single presenter. A null from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), userApiProvider.get(), offlineWelcomeDataRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GrammarRulesModule_PresenterFactory create(GrammarRulesModule module, Provider<GrammarRulesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<UserApi> userApiProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider) {
    return new GrammarRulesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, userApiProvider, offlineWelcomeDataRepoProvider);
  }

  /**
   * Applies the same null check as get(), but the caller supplies every argument, so no provider
   * is touched.
   */
  public static GrammarRulesPresenter proxyPresenter(GrammarRulesModule instance, GrammarRulesView view, RxSchedulers rxSchedulers, UserApi userApi, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, userApi, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
