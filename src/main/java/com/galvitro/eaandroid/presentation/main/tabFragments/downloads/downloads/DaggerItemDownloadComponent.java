/*
 * Builds the dependency graph for the download item screen and fills an ItemDownloadFragment's
 * presenter and view. Builder collects an ItemDownloadModule and an AppComponent, and the private
 * constructor turns them into providers once. The view and presenter come from the module and are
 * each wrapped in DoubleCheck, so one component instance creates each at most once and then
 * returns that same object. Every other dependency is fetched from the AppComponent on demand
 * through small adapters that reject null. The presenter factory reads the view through the same
 * memoized provider that inject uses, so the presenter is handed the very view object the fragment
 * receives.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerItemDownloadComponent implements ItemDownloadComponent {
  /**
   * Memoized view provider, shared by the presenter factory and by injection so both see one view
   * instance per component.
   */
  private Provider<ItemDownloadView> viewProvider;
  /**
   * Each adapter below calls the AppComponent on every get() and caches nothing, so whether
   * repeated gets return one shared object is decided by the AppComponent, not here.
   */
  private RxSchedulersProvider rxSchedulersProvider;
  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;
  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;
  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;
  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private UserApiProvider userApiProvider;
  private LanguageApiProvider languageApiProvider;
  private RxBusProvider rxBusProvider;
  /**
   * Memoized, so the module's presenter method runs at most once per component even if inject is
   * called for several fragments, which then share one presenter.
   */
  private Provider<ItemDownloadPresenter> presenterProvider;

  /**
   * Private: only Builder.build reaches it, and only after both inputs have been checked non-null,
   * so initialize can dereference them freely.
   */
  private DaggerItemDownloadComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and every adapter must be assigned before presenterProvider,
   * because the presenter factory stores the provider references it is given at creation; a field
   * still null at that point would make the first presenter get() throw NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(ItemDownloadModule_ViewFactory.create(builder.itemDownloadModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // Nothing is resolved here; the first presenterProvider.get() pulls the view and all ten
    // AppComponent-backed dependencies, then the result is cached.
    this.presenterProvider =
        DoubleCheck.provider(
            ItemDownloadModule_PresenterFactory.create(
                builder.itemDownloadModule,
                viewProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                localStarterLabRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                videoVocabRepositoryProvider,
                visualSkillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                userApiProvider,
                languageApiProvider,
                rxBusProvider));
  }

  @Override
  public void inject(ItemDownloadFragment activity) {
    injectItemDownloadFragment(activity);
  }

  /**
   * Presenter is fetched first, which creates and caches the view as a side effect; the following
   * viewProvider.get() then returns that cached view. The returned instance is not used by inject.
   */
  private ItemDownloadFragment injectItemDownloadFragment(ItemDownloadFragment instance) {
    ItemDownloadFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ItemDownloadFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; each setter rejects null at once with
   * NullPointerException, while build reports a setter that was never called with
   * IllegalStateException. Calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ItemDownloadModule itemDownloadModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Module is checked before AppComponent, so if neither was set the exception names
     * ItemDownloadModule only.
     */
    public ItemDownloadComponent build() {
      if (itemDownloadModule == null) {
        throw new IllegalStateException(
            ItemDownloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerItemDownloadComponent(this);
    }

    public Builder itemDownloadModule(ItemDownloadModule itemDownloadModule) {
      this.itemDownloadModule = Preconditions.checkNotNull(itemDownloadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter from the AppComponent's rxSchedulers() to a Provider; get() throws
   * NullPointerException with the given message if that method returns null, instead of passing
   * null on to the presenter.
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
   * Same null-rejecting adapter pattern as the scheduler one, here over skillBoosterRepository(),
   * typed as LocalSkillBoosterRepository.
   */
  private static class SkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStarterLabRepositoryProvider
      implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localStarterLabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalPhotoVocabRepositoryProvider
      implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.videoVocabRepository(),
          "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(
          appComponent.visualSkillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over welcomeDataRepository(); the value type it hands the presenter is
   * OfflineWelcomeDataRepository.
   */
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

  /**
   * The two API adapters and the RxBus adapter below follow the same pattern: each get() goes back
   * to the AppComponent and fails fast on null.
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

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
