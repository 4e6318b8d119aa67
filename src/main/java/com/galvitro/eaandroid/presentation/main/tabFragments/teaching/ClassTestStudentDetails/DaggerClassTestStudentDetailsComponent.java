/*
 * Assembles the class-test student details screen: the constructor builds every provider once, and
 * inject then fills a ClassTestStudentDetailsFragment's view and presenter fields. View and
 * presenter are both wrapped in DoubleCheck, so within one component instance every inject call
 * gets the same view and presenter, and that presenter was built with that same view. Schedulers,
 * the assessment API and the two repositories come from AppComponent through small adapter
 * providers that ask it on every request. A Builder must be given both the module and
 * AppComponent, otherwise build throws.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment_MembersInjector;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsPresenter;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassTestStudentDetailsComponent implements ClassTestStudentDetailsComponent {
  /**
   * Cached view provider read both by fragment injection and by the presenter factory, so the two
   * see one object.
   */
  private Provider<ClassTestStudentDetailsView> viewProvider;

  private Provider<ClassTestStudentDetailsPresenter> presenterProvider;

  /**
   * Unscoped adapter: each get asks AppComponent again, so any caching of the schedulers happens
   * there, not here.
   */
  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private AppComponentAssessmentApiProvider assessmentApiProvider;

  private AppComponentClassTestRepositoryProvider classTestRepositoryProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerClassTestStudentDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and the four AppComponent adapters must be assigned before the
   * presenter factory is created, because create captures the fields' current references and would
   * otherwise hold nulls.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result, so module.view() runs once per component, on first use.
    this.viewProvider = DoubleCheck.provider(ClassTestStudentDetailsModule_ViewFactory.create(builder.classTestStudentDetailsModule));
    this.rxSchedulersProvider =
        new AppComponentRxSchedulersProvider(builder.appComponent);
    this.assessmentApiProvider =
        new AppComponentAssessmentApiProvider(builder.appComponent);
    this.classTestRepositoryProvider =
        new AppComponentClassTestRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    // The cached viewProvider is passed in, so the presenter receives the exact view that is later
    // injected into the fragment; the first presenterProvider.get() builds it and later calls
    // reuse it.
    this.presenterProvider = DoubleCheck.provider(ClassTestStudentDetailsModule_PresenterFactory.create(builder.classTestStudentDetailsModule, viewProvider, rxSchedulersProvider, assessmentApiProvider, classTestRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(ClassTestStudentDetailsFragment fragment) {
    injectClassTestStudentDetailsFragment(fragment);
  }

  /**
   * The view is set before the presenter, and the presenter's creation reuses the cached view, so
   * both fields end up referring to one view object; the same fragment instance is returned.
   */
  private ClassTestStudentDetailsFragment injectClassTestStudentDetailsFragment(ClassTestStudentDetailsFragment instance) {
    ClassTestStudentDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    ClassTestStudentDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClassTestStudentDetailsModule classTestStudentDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one raises IllegalStateException whose message is the
     * missing class's canonical name followed by " must be set", checking the module first.
     */
    public ClassTestStudentDetailsComponent build() {
      if (classTestStudentDetailsModule == null) {
        throw new IllegalStateException(ClassTestStudentDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassTestStudentDetailsComponent(this);
    }

    public Builder classTestStudentDetailsModule(ClassTestStudentDetailsModule classTestStudentDetailsModule) {
      // A null argument fails here with a NullPointerException, so build only has to detect a
      // setter that was never called.
      this.classTestStudentDetailsModule = Preconditions.checkNotNull(classTestStudentDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() to a Provider and turns a null result into a
   * NullPointerException; the three adapters below follow the same pattern for the API and the two
   * repositories.
   */
  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAssessmentApiProvider implements Provider<AssessmentApi> {
    private final AppComponent appComponent;

    AppComponentAssessmentApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssessmentApi get() {
      return Preconditions.checkNotNull(
          appComponent.assessmentApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentClassTestRepositoryProvider implements Provider<ClassTestRepository> {
    private final AppComponent appComponent;

    AppComponentClassTestRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassTestRepository get() {
      return Preconditions.checkNotNull(
          appComponent.classTestRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
