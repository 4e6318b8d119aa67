/*
 * Wires the support content viewer screen. A Builder collects an AboutModule and an AppComponent,
 * initialize turns them into providers, and inject hands a presenter and a view to a
 * SupportContentViewerFragment. The view and presenter providers are wrapped in DoubleCheck, so
 * each component creates at most one of each. The presenter therefore receives the same view
 * object that ends up in the fragment. Schedulers and the welcome data repository are read from
 * the AppComponent whenever they are asked for.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
  private Provider<SupportContentViewerView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<SupportContentViewerPresenter> presenterProvider;

  private DaggerAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must be assigned before presenterProvider is built, because the presenter factory captures
    // this field's current value at create time; reordering would hand it a null provider that
    // fails on the first get().
    this.viewProvider =
        DoubleCheck.provider(AboutModule_ViewFactory.create(builder.aboutModule));
    // Not cached: each get() calls the AppComponent again, which in practice happens only when the
    // cached presenter is first built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            AboutModule_PresenterFactory.create(
                builder.aboutModule,
                viewProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(SupportContentViewerFragment activity) {
    injectSupportContentViewerFragment(activity);
  }

  private SupportContentViewerFragment injectSupportContentViewerFragment(
      SupportContentViewerFragment instance) {
    // The presenter is fetched first; building it pulls the view through the cached viewProvider,
    // so the next line returns that same instance rather than a second view.
    SupportContentViewerFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    SupportContentViewerFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AboutModule aboutModule;

    private AppComponent appComponent;

    private Builder() {}

    public AboutComponent build() {
      // Both checks run here so a missing dependency fails at build time with an
      // IllegalStateException naming the absent type, instead of later inside a provider.
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public Builder aboutModule(AboutModule aboutModule) {
      // Rejects null at once with a NullPointerException, so build() sees null only when this
      // setter was never called.
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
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

  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
