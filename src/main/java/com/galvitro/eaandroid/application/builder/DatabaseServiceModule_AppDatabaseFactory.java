/*
 * Turns a Context into an AppDatabase on request. It reads the Context provider, passes the value
 * to DatabaseServiceModule.appDatabase and throws if that call returns null.
 */
package com.galvitro.eaandroid.application.builder;

import android.content.Context;

import com.galvitro.eaandroid.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AppDatabase from DatabaseServiceModule.appDatabase and a Context provider.
 */
public final class DatabaseServiceModule_AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseServiceModule module;

  /**
   * Because this field is a provider rather than a Context, the Context is fetched only at get()
   * time.
   */
  private final Provider<Context> contextProvider;

  public DatabaseServiceModule_AppDatabaseFactory(DatabaseServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // No database is kept by this factory, so each get() calls appDatabase again with a freshly
    // requested Context.
    return Preconditions.checkNotNull(module.appDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_AppDatabaseFactory create(
      DatabaseServiceModule module, Provider<Context> contextProvider) {
    return new DatabaseServiceModule_AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyAppDatabase(DatabaseServiceModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.appDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
