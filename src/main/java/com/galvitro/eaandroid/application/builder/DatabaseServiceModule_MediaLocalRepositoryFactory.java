/*
 * Supplies a MediaLocalRepository that DatabaseServiceModule builds from an AppDatabase and
 * RxSchedulers. Construction, directly or through create, only keeps the module and the two
 * providers. get() resolves the database first, then the schedulers, and passes both to
 * mediaLocalRepository. proxyMediaLocalRepository skips the providers and calls the module with
 * values already in hand.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_MediaLocalRepositoryFactory implements Factory<MediaLocalRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Resolved only inside get(), never at construction, so a failing provider only surfaces when a
   * repository is requested.
   */
  private final Provider<RxSchedulers> rxSchedulerProvider;

  public DatabaseServiceModule_MediaLocalRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<RxSchedulers> rxSchedulerProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public MediaLocalRepository get() {
    return Preconditions.checkNotNull(
        module.mediaLocalRepository(appDatabaseProvider.get(), rxSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_MediaLocalRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<RxSchedulers> rxSchedulerProvider) {
    return new DatabaseServiceModule_MediaLocalRepositoryFactory(module, appDatabaseProvider, rxSchedulerProvider);
  }

  public static MediaLocalRepository proxyMediaLocalRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase, RxSchedulers rxScheduler) {
    // The same null rule as get() applies here: a null repository from the module throws with this
    // message.
    return Preconditions.checkNotNull(instance.mediaLocalRepository(appDatabase, rxScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
