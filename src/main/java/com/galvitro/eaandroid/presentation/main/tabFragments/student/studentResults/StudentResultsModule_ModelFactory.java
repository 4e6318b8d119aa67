/*
 * Supplies a StudentResultsModel by passing an OfflineWelcomeDataRepository, fetched from its
 * provider, to the module's model method, and rejects a null result with a NullPointerException.
 * get() builds a new model on every call; any caching comes from whatever wraps this factory, as
 * DoubleCheck does in the component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults;

import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentResultsModule_ModelFactory implements Factory<StudentResultsModel> {
  private final StudentResultsModule module;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public StudentResultsModule_ModelFactory(
      StudentResultsModule module,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public StudentResultsModel get() {
    return Preconditions.checkNotNull(
        module.model(welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentResultsModule_ModelFactory create(
      StudentResultsModule module,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new StudentResultsModule_ModelFactory(module, welcomeDataRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the repository: it makes the same module call with
   * the same null check, without going through a provider.
   */
  public static StudentResultsModel proxyModel(
      StudentResultsModule instance,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.model(welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
