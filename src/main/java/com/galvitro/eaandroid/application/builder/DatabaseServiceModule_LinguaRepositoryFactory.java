/*
 * Builds a LinguaRepository each time get() runs. It takes a database, a LanguageApi and the
 * RxSchedulers from their providers, passes them to linguaRepository and throws if the result is
 * null.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LinguaRepository from DatabaseServiceModule.linguaRepository and its 3 dependency providers.
 */
public final class DatabaseServiceModule_LinguaRepositoryFactory implements Factory<LinguaRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<LanguageApi> languageApiProvider;

  /**
   * None of the three providers is called in the constructor. Each is read once per get().
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DatabaseServiceModule_LinguaRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<LanguageApi> languageApiProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public LinguaRepository get() {
    // The arguments are evaluated left to right, so the providers are queried in the order
    // database, API, schedulers. An exception from an earlier provider stops the later ones and
    // the module call. A null repository throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.linguaRepository(appDatabaseProvider.get(), languageApiProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_LinguaRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider, Provider<LanguageApi> languageApiProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new DatabaseServiceModule_LinguaRepositoryFactory(module, appDatabaseProvider, languageApiProvider, rxSchedulersProvider);
  }

  /**
   * For callers that already have all three values. The parameter order matches linguaRepository,
   * and the same null check is applied.
   */
  public static LinguaRepository proxyLinguaRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase, LanguageApi languageApi, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.linguaRepository(appDatabase, languageApi, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
