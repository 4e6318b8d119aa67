/*
 * Wires the authentication screen: a Builder collects an AuthentificationModule and an
 * AppComponent, then initialize builds a provider graph in which the view and presenter are each
 * wrapped in DoubleCheck. The shared preferences, Rx schedulers and two exercise repositories are
 * read from AppComponent through small adapter providers. inject fills an
 * AuthentificationActivity's presenter and view from that graph. Because of DoubleCheck, every
 * activity injected by one component instance receives the same view and presenter, and the
 * presenter is built with that same view.
 */
package com.galvitro.eaandroid.presentation.auth.authentication;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.AuthBasePresenter;
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthentificationComponent implements com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationComponent {
  /**
   * The adapter providers hold only the AppComponent reference and call it on every get(), so they
   * add no caching of their own.
   */
  private SharedPrefProvider sharePrefProvider;

  private Provider<AuthBaseView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private Provider<AuthBasePresenter> presenterProvider;

  private DaggerAuthentificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the shared-preference adapter must exist before the view factory takes it, and
   * viewProvider must be assigned before the presenter factory captures it; reversing either step
   * would hand a null provider to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.sharePrefProvider =
        new SharedPrefProvider(builder.appComponent);
    // DoubleCheck keeps the first view built, so later get() calls, including the one made while
    // building the presenter, return that same instance.
    this.viewProvider =
        DoubleCheck.provider(AuthentificationModule_ViewFactory.create(builder.authentificationModule,sharePrefProvider));
    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);
    this.videoVocabRepositoryProvider =
        new VideoVocabRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    // Also memoised, so the module's presenter method runs at most once per component, and its
    // view argument comes from the memoised viewProvider above.
    this.presenterProvider =
        DoubleCheck.provider(
            AuthentificationModule_PresenterFactory.create(
                builder.authentificationModule,
                viewProvider,
                rxSchedulersProvider,
                videoVocabRepositoryProvider,
                visualSkillBoosterRepositoryProvider));
  }

  @Override
  public void inject(AuthentificationActivity activity) {
    injectAuthentificationActivity(activity);
  }

  /**
   * Resolves the presenter first, which forces the view to be created, then sets the view field
   * from that same cached instance.
   */
  private AuthentificationActivity injectAuthentificationActivity(
      AuthentificationActivity instance) {
    AuthentificationActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AuthentificationActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AuthentificationModule authentificationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory, and a missing one throws IllegalStateException naming the absent
     * class; the setters reject null immediately via checkNotNull, so build never sees an
     * explicitly passed null.
     */
    public AuthentificationComponent build() {
      if (authentificationModule == null) {
        throw new IllegalStateException(
            AuthentificationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthentificationComponent(this);
    }

    public Builder authentificationModule(AuthentificationModule authentificationModule) {
      this.authentificationModule = Preconditions.checkNotNull(authentificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.sharePref to a Provider, turning a null return into a NullPointerException
   * with the message below.
   */
  private static class SharedPrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharedPrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return
          Preconditions.checkNotNull(
              appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return


          Preconditions.checkNotNull(
              appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoVocabRepositoryProvider implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    VideoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VideoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.videoVocabRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VisualSkillBoosterRepositoryProvider
      implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.visualSkillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
