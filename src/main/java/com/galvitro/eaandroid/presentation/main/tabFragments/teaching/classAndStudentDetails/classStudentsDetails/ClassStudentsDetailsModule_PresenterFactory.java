/*
 * Builds a ClassStudentsDetailsPresenter by calling the module's presenter method with a view,
 * schedulers, a class-and-student repository and an event bus, each taken from its own provider.
 * get does this with the stored providers, while proxyPresenter takes ready values and a module
 * instance. Both reject a null result.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassStudentsDetailsModule_PresenterFactory implements Factory<ClassStudentsDetailsPresenter> {
  private final ClassStudentsDetailsModule module;

  private final Provider<ClassStudentsDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public ClassStudentsDetailsModule_PresenterFactory(ClassStudentsDetailsModule module,
      Provider<ClassStudentsDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.classAndStudentDetailsRepositoryProvider = classAndStudentDetailsRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ClassStudentsDetailsPresenter get() {
    // No caching happens here: every get pulls fresh values from all four providers and calls
    // module.presenter again, so a single shared presenter needs this factory wrapped in a caching
    // provider. A null from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), classAndStudentDetailsRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassStudentsDetailsModule_PresenterFactory create(
      ClassStudentsDetailsModule module,
      Provider<ClassStudentsDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new ClassStudentsDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, classAndStudentDetailsRepositoryProvider, rxBusProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. It skips the providers but keeps
   * the same null check on the module's result.
   */
  public static ClassStudentsDetailsPresenter proxyPresenter(ClassStudentsDetailsModule instance,
      ClassStudentsDetailsView view, RxSchedulers rxSchedulers,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, classAndStudentDetailsRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
