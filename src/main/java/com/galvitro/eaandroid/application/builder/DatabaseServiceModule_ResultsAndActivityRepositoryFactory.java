/*
 * Supplies a ResultsAndActivityRepository that DatabaseServiceModule builds from a
 * ResultsAndActivityApi and RxSchedulers. It takes no AppDatabase. The constructor and create
 * store the module and both providers. get() resolves the API, then the schedulers, and calls
 * resultsAndActivityRepository. proxyResultsAndActivityRepository makes that call with values that
 * are already resolved.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.ResultsAndActivityApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_ResultsAndActivityRepositoryFactory implements Factory<ResultsAndActivityRepository> {
  private final DatabaseServiceModule module;

  /**
   * Supplies the API object handed to the module. It is the only data source among the
   * repository's arguments, since no database provider is held.
   */
  private final Provider<ResultsAndActivityApi> apiProvider;

  private final Provider<RxSchedulers> rxSchedulerProvider;

  public DatabaseServiceModule_ResultsAndActivityRepositoryFactory(
      DatabaseServiceModule module, Provider<ResultsAndActivityApi> apiProvider,
      Provider<RxSchedulers> rxSchedulerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public ResultsAndActivityRepository get() {
    return Preconditions.checkNotNull(
        module.resultsAndActivityRepository(apiProvider.get(), rxSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ResultsAndActivityRepositoryFactory create(
      DatabaseServiceModule module, Provider<ResultsAndActivityApi> apiProvider,
      Provider<RxSchedulers> rxSchedulerProvider) {
    return new DatabaseServiceModule_ResultsAndActivityRepositoryFactory(module, apiProvider, rxSchedulerProvider);
  }

  public static ResultsAndActivityRepository proxyResultsAndActivityRepository(
      DatabaseServiceModule instance, ResultsAndActivityApi api, RxSchedulers rxScheduler) {
    // A null from the module throws with this message here as well, matching get().
    return Preconditions.checkNotNull(instance.resultsAndActivityRepository(api, rxScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
