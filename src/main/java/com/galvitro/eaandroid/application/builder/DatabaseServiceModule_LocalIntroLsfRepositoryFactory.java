/*
 * Supplies a LocalIntroLsfRepository to Dagger by delegating to
 * DatabaseServiceModule.localIntroLsfRepository. The constructor and create only store the module
 * and three providers. Nothing is resolved until get(), which pulls an AppDatabase, an LsfApi and
 * RxSchedulers in that order and hands them to the module. proxyLocalIntroLsfRepository makes the
 * same module call with values the caller already holds.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.LsfApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_LocalIntroLsfRepositoryFactory implements Factory<LocalIntroLsfRepository> {
  /**
   * The module whose method builds the repository. get() calls it on every invocation, and this
   * factory adds no caching of its own.
   */
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<LsfApi> lsfApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DatabaseServiceModule_LocalIntroLsfRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<LsfApi> lsfApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.lsfApiProvider = lsfApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public LocalIntroLsfRepository get() {
    // Arguments are resolved left to right at call time. If the module returns null, a
    // NullPointerException with this message is thrown instead of the null reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.localIntroLsfRepository(appDatabaseProvider.get(), lsfApiProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_LocalIntroLsfRepositoryFactory create(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<LsfApi> lsfApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DatabaseServiceModule_LocalIntroLsfRepositoryFactory(module, appDatabaseProvider, lsfApiProvider, rxSchedulersProvider);
  }

  public static LocalIntroLsfRepository proxyLocalIntroLsfRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase, LsfApi lsfApi, RxSchedulers scheduler) {
    return Preconditions.checkNotNull(instance.localIntroLsfRepository(appDatabase, lsfApi, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
