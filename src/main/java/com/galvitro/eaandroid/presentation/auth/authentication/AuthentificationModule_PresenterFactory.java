/*
 * Builds an AuthBasePresenter by asking four Providers for the auth view, Rx schedulers, video
 * vocabulary repository and visual skill booster repository, passing them to
 * AuthentificationModule.presenter and null-checking the result. DaggerAuthentificationComponent
 * wraps this factory in DoubleCheck, so within one component get() runs once and the same
 * presenter is reused. proxyPresenter offers the same construction to callers that already hold
 * each dependency.
 */
package com.galvitro.eaandroid.presentation.auth.authentication;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.AuthBasePresenter;
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthentificationModule_PresenterFactory implements Factory<AuthBasePresenter> {
  private final AuthentificationModule module;
  /**
   * The view provider supplied by the component is itself a DoubleCheck, so the presenter and the
   * activity end up holding the same view object.
   */
  private final Provider<AuthBaseView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;
  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  public AuthentificationModule_PresenterFactory(AuthentificationModule module,
                                                 Provider<AuthBaseView> viewProvider,
                                                 Provider<RxSchedulers> rxSchedulersProvider,
                                                 Provider<VideoVocabRepository> videoVocabRepositoryProvider,
                                                 Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
  }

  @Override
  public AuthBasePresenter get() {
    // Providers are resolved left to right as arguments; a null from the module raises
    // NullPointerException with the message below instead of letting a null presenter reach the
    // activity.
    return

        Preconditions.checkNotNull(
            module.presenter(
                viewProvider.get(),
                rxSchedulersProvider.get(),
                videoVocabRepositoryProvider.get(),
                visualSkillBoosterRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses; it only stores the arguments and resolves nothing until
   * get() is called.
   */
  public static AuthentificationModule_PresenterFactory create(
      AuthentificationModule module,
      Provider<AuthBaseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider) {
    return new AuthentificationModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, videoVocabRepositoryProvider, visualSkillBoosterRepositoryProvider);
  }

  /**
   * Applies the same null check as get() without touching any provider, so the caller decides
   * which instances are passed in.
   */
  public static AuthBasePresenter proxyPresenter(
      AuthentificationModule instance,
      AuthBaseView view,
      RxSchedulers rxSchedulers,
      VideoVocabRepository videoVocabRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository) {
    return

        Preconditions.checkNotNull(
            instance.presenter(
                view, rxSchedulers,videoVocabRepository,visualSkillBoosterRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
