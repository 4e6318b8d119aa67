/*
 * Wires a YtubeActivity's presenter and view fields from a single YtubeModule. The builder needs
 * both the module and an AppComponent before build succeeds. initialize wraps the view factory and
 * the presenter factory in DoubleCheck, so one component instance hands out one shared view and
 * one presenter, and that presenter is built with that same view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer;

import com.galvitro.eaandroid.application.builder.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerYtubeComponent implements YtubeComponent {
  private Provider<YtubePresenter> presenterProvider;
  private Provider<YtubeView> viewProvider;

  private DaggerYtubeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is set first because the presenter factory takes it as input. If the order
    // were swapped, the factory would receive null and fail on its first get.
    this.viewProvider = DoubleCheck.provider(YtubeModule_ViewFactory.create(builder.ytubeModule));
    this.presenterProvider =
        DoubleCheck.provider(
            YtubeModule_PresenterFactory.create(builder.ytubeModule, viewProvider));
  }

  @Override
  public void inject(YtubeActivity activity) {
    injectYtubeActivity(activity);
  }

  private YtubeActivity injectYtubeActivity(YtubeActivity instance) {
    // Fetching the presenter first also creates the cached view through viewProvider, so the next
    // line's viewProvider.get() returns that same view object.
    YtubeActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    YtubeActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private YtubeModule ytubeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build throws IllegalStateException naming the missing type if a setter was never called. The
     * setters already reject null through checkNotNull.
     */
    public YtubeComponent build() {
      if (ytubeModule == null) {
        throw new IllegalStateException(YtubeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerYtubeComponent(this);
    }

    public Builder ytubeModule(YtubeModule ytubeModule) {
      this.ytubeModule = Preconditions.checkNotNull(ytubeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
