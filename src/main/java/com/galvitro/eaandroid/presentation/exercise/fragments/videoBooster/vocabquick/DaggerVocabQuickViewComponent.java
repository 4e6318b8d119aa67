/*
 * Fills a VideoBoosterVocabQuickFragment with its presenter and view. A Builder collects an
 * AppComponent and a VocabQuickViewModule, and build refuses to proceed unless both are set. The
 * private constructor then runs initialize once to assemble the provider graph. Five dependencies
 * come from the AppComponent through small adapter providers, while the view and presenter come
 * from the module. The view and presenter are wrapped in DoubleCheck, so each is created once per
 * component, and inject copies both into the fragment's fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVocabQuickViewComponent
  implements VocabQuickViewComponent
{
  /**
   * The AppComponent adapters are not wrapped in DoubleCheck, so each get asks the AppComponent
   * again and any sharing is decided there.
   */
  private AppComponentLanguageApiProvider languageApiProvider;
  /**
   * Memoized: the first successful get builds the presenter, and later gets on this component
   * return that same instance.
   */
  private Provider<VocabQuickPresenter> presenterProvider;
  private AppComponentRxSchedulersProvider rxSchedulersProvider;
  private AppComponentStudentMissionRepositoryProvider studentMissionRepositoryProvider;
  private AppComponentVideoBoosterRepositoryProvider videoBoosterRepositoryProvider;
  /**
   * The presenter factory reads this same memoized provider, so the presenter and the fragment
   * receive one shared view instance.
   */
  private Provider<VocabQuickView> viewProvider;
  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  
  /**
   * Reachable only through Builder.build, which has already checked that both inputs are present.
   */
  private DaggerVocabQuickViewComponent(Builder builder)
  {
    initialize(builder);
  }
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  /**
   * The view provider and the five adapters must be assigned before the presenter factory is
   * created at the end, because create captures the current field values; creating it earlier
   * would capture nulls.
   */
  private void initialize(final Builder builder)
  {
    this.viewProvider = DoubleCheck.provider(VocabQuickViewModule_ViewFactory.create(builder.vocabQuickViewModule));
    this.rxSchedulersProvider = new AppComponentRxSchedulersProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new AppComponentVideoBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    this.studentMissionRepositoryProvider = new AppComponentStudentMissionRepositoryProvider(builder.appComponent);
    this.languageApiProvider = new AppComponentLanguageApiProvider(builder.appComponent);
    // Arguments follow the factory's parameter order: view, schedulers, video booster repository,
    // welcome data repository, student mission repository, then language API.
    this.presenterProvider = DoubleCheck.provider(VocabQuickViewModule_PresenterFactory.create(builder.vocabQuickViewModule, this.viewProvider, this.rxSchedulersProvider, this.videoBoosterRepositoryProvider, this.welcomeDataRepositoryProvider, this.studentMissionRepositoryProvider, this.languageApiProvider));
  }
  
  /**
   * The presenter is fetched first. On the first injection its factory calls viewProvider.get,
   * which creates the view, and the next line then returns that same cached view.
   */
  private VideoBoosterVocabQuickFragment injectVideoBoosterVocabQuickFragment(VideoBoosterVocabQuickFragment instance)
  {
    VideoBoosterVocabQuickFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
    VideoBoosterVocabQuickFragment_MembersInjector.injectView(instance, this.viewProvider.get());
    return instance;
  }
  
  /**
   * Injecting again, or injecting another fragment through this component, reuses the presenter
   * and view already held by the DoubleCheck providers.
   */
  @Override
  public void inject(VideoBoosterVocabQuickFragment activity)
  {
    injectVideoBoosterVocabQuickFragment(activity);
  }
  
  /**
   * Adapts AppComponent.languageApi to the Provider interface; the component is asked on every
   * get, and a null result throws a NullPointerException with the given message.
   */
  private static class AppComponentLanguageApiProvider
    implements javax.inject.Provider<LanguageApi>
  {
    private final AppComponent appComponent;
    
    AppComponentLanguageApiProvider(AppComponent appComponent)
    {
      this.appComponent = appComponent;
    }
    
    @Override
    public LanguageApi get()
    {
      return Preconditions.checkNotNull(this.appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentRxSchedulersProvider
    implements javax.inject.Provider<RxSchedulers>
  {
    private final AppComponent appComponent;
    
    AppComponentRxSchedulersProvider(AppComponent appComponent)
    {
      this.appComponent = appComponent;
    }
    
    @Override
    public RxSchedulers get()
    {
      return Preconditions.checkNotNull(this.appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppComponentStudentMissionRepositoryProvider
    implements javax.inject.Provider<StudentMissionRepository>
  {
    private final AppComponent appComponent;
    
    AppComponentStudentMissionRepositoryProvider(AppComponent appComponent)
    {
      this.appComponent = appComponent;
    }
    
    @Override
    public StudentMissionRepository get()
    {
      return Preconditions.checkNotNull(this.appComponent.studentMissionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Maps the AppComponent method videoBoosterRepository onto the LocalVideoBoosterRepository type
   * the presenter factory expects.
   */
  private static class AppComponentVideoBoosterRepositoryProvider
    implements javax.inject.Provider<LocalVideoBoosterRepository>
  {
    private final AppComponent appComponent;
    
    AppComponentVideoBoosterRepositoryProvider(AppComponent appComponent)
    {
      this.appComponent = appComponent;
    }
    
    @Override
    public LocalVideoBoosterRepository get()
    {
      return Preconditions.checkNotNull(this.appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Maps the AppComponent method welcomeDataRepository onto the OfflineWelcomeDataRepository type.
   */
  private static class AppComponentWelcomeDataRepositoryProvider
    implements javax.inject.Provider<OfflineWelcomeDataRepository>
  {
    private final AppComponent appComponent;
    
    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent)
    {
      this.appComponent = appComponent;
    }
    
    @Override
    public OfflineWelcomeDataRepository get()
    {
      return Preconditions.checkNotNull(this.appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Both setters reject null at once, so build only has to catch a setter that was never called.
   * Calling a setter twice keeps the last value.
   */
  public static final class Builder
  {
    private AppComponent appComponent;
    private VocabQuickViewModule vocabQuickViewModule;
    
    private Builder() {}
    
    public Builder appComponent(AppComponent appComponent)
    {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    public VocabQuickViewComponent build()
    {
      // The module is checked before the AppComponent, so when both are missing the error names
      // VocabQuickViewModule.
      if (this.vocabQuickViewModule == null) {
        throw new IllegalStateException(VocabQuickViewModule.class.getCanonicalName() + " must be set");
      }
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVocabQuickViewComponent(this);
    }
    
    public Builder vocabQuickViewModule(VocabQuickViewModule vocabQuickViewModule)
    {
      this.vocabQuickViewModule = Preconditions.checkNotNull(vocabQuickViewModule);
      return this;
    }
  }
}
