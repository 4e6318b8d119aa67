/*
 * Wires CertificationFragment to its presenter and view. A Builder takes a CertificationModule and
 * an AppComponent, and the built component turns them into providers. The view and presenter
 * providers are wrapped in DoubleCheck, so each component hands out one view and one presenter,
 * and the presenter is built around that same view. Schedulers, the welcome-data repository and
 * UserApi are read from AppComponent on demand through small adapter classes.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCertificationComponent implements CertificationComponent {
  /**
   * Cached by DoubleCheck in initialize and shared between the presenter factory and fragment
   * injection.
   */
  private Provider<CertificationView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  /**
   * Also cached, so repeated inject calls on the same component reuse one presenter.
   */
  private Provider<CertificationPresenter> presenterProvider;

  private DaggerCertificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider, because the presenter factory captures
   * it. Swapping these steps would hand the factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(
            CertificationModule_ViewFactory.create(builder.certificationModule));
    // These three adapters are not cached, so each get() asks AppComponent again.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            CertificationModule_PresenterFactory.create(
                builder.certificationModule,
                viewProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                userApiProvider));
  }

  @Override
  public void inject(CertificationFragment certificationFragment) {
    injectCertificationFragment(certificationFragment);
  }

  /**
   * The presenter is fetched first, which also builds the view through the shared provider, so the
   * following viewProvider.get() returns that same instance.
   */
  private CertificationFragment injectCertificationFragment(
      CertificationFragment instance) {
    CertificationFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    CertificationFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects both required inputs. The setters reject null at once, and build checks that neither
   * input was skipped.
   */
  public static final class Builder {
    private CertificationModule certificationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type. For example, calling build() without
     * appComponent(...) reports AppComponent's canonical name followed by " must be set".
     */
    public CertificationComponent build() {
      if (certificationModule == null) {
        throw new IllegalStateException(
            CertificationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCertificationComponent(this);
    }

    public Builder certificationModule(CertificationModule certificationModule) {
      // checkNotNull throws NullPointerException here, so a null module fails at the setter rather
      // than at build.
      this.certificationModule = Preconditions.checkNotNull(certificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.rxSchedulers() to a Provider and turns a null result into a
   * NullPointerException with the component-method message.
   */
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
   * Follows the same adapter pattern for the welcome-data repository.
   */
  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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

  /**
   * Follows the same adapter pattern for UserApi, which only the presenter factory uses.
   */
  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
