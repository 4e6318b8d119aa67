/*
 * Assembles the view and presenter for MyClassesFragment from a MyClassesModule and an
 * AppComponent. Four nested adapters expose the schedulers, teacher classes repository,
 * organization repository and bus accessors as Providers. The view is built from the module alone
 * and memoized. The presenter factory receives that memoized view provider and all four adapters,
 * and its result is memoized too. build() checks both inputs before the private constructor wires
 * everything through initialize.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MyClassesFragment from a MyClassesModule and an AppComponent. The view and presenter are cached per
 * component instance; the AppComponent-backed bindings are asked again on every get().
 */
public final class DaggerMyClassesComponent implements MyClassesComponent {
  private RxSchedulersProvider rxSchedulersProvider;

  private TeacherClassesRepositoryProvider teacherClassesRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private RxBusProvider rxBusProvider;

  /**
   * Memoized per component, so the fragment and anything the presenter factory pulls through this
   * provider share one view.
   */
  private Provider<MyClassesView> viewProvider;

  private Provider<MyClassesPresenter> presenterProvider;

  private DaggerMyClassesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The four adapters are created first because the presenter factory below receives them; each
    // one only stores AppComponent.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.teacherClassesRepositoryProvider = new TeacherClassesRepositoryProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.viewProvider =
        DoubleCheck.provider(
            MyClassesModule_ViewFactory.create(builder.myClassesModule));

    // This is passed this.viewProvider, so the assignment must stay after the view's; otherwise
    // the factory would get null.
    this.presenterProvider =
        DoubleCheck.provider(
            MyClassesModule_PresenterFactory.create(builder.myClassesModule, this.viewProvider, this.rxSchedulersProvider, this.teacherClassesRepositoryProvider, this.organizationRepositoryProvider, this.rxBusProvider));
  }

  @Override
  public void inject(MyClassesFragment instance) {
    injectMyClassesFragment(instance);
  }

  private MyClassesFragment injectMyClassesFragment(MyClassesFragment instance) {
    // The presenter is fetched before the view; both come from memoized providers, so repeated
    // inject calls on one component deliver the same pair.
    MyClassesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MyClassesFragment_MembersInjector.injectMyClassesView(instance, viewProvider.get());
    return instance;
  }

  /**
   * These fields are only read while the component is constructed; later setter calls affect
   * nothing already built.
   */
  public static final class Builder {
    private MyClassesModule myClassesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required; a missing one fails here with
     * IllegalStateException naming its class.
     */
    public MyClassesComponent build() {
      // The module is checked first, so with neither set the message names MyClassesModule.
      if (myClassesModule == null) {
        throw new IllegalStateException(MyClassesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyClassesComponent(this);
    }

    public Builder myClassesModule(MyClassesModule myClassesModule) {
      this.myClassesModule = Preconditions.checkNotNull(myClassesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused at once with NullPointerException from Preconditions.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the accessor teacherClassRepository(), whose name differs from the
   * TeacherClassesRepository type it yields.
   */
  private static class TeacherClassesRepositoryProvider implements Provider<TeacherClassesRepository> {
    private final AppComponent appComponent;

    TeacherClassesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TeacherClassesRepository get() {
      // Nothing is cached: each get() calls the accessor again and throws NullPointerException
      // with this message on null.
      return Preconditions.checkNotNull(
          appComponent.teacherClassRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      // A null from rxBus() fails on the get() that sees it, not during build().
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
