/*
 * Fills the presenter and view fields of a PinyinModuleActivity from two providers. injectMembers
 * fetches the presenter first, then the view, and assigns them through the static helpers. Those
 * helpers can also be called directly with values already in hand. Both fields are written as
 * given, with no null check.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinyinModuleActivity_MembersInjector
    implements MembersInjector<PinyinModuleActivity> {
  private final Provider<PinyinModulePresenter> presenterProvider;

  private final Provider<PinyinModuleView> viewProvider;

  public PinyinModuleActivity_MembersInjector(Provider<PinyinModulePresenter> presenterProvider, Provider<PinyinModuleView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PinyinModuleActivity> create(Provider<PinyinModulePresenter> presenterProvider, Provider<PinyinModuleView> viewProvider) {
    return new PinyinModuleActivity_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Each call asks both providers anew, so injecting the same activity twice can replace its
   * fields with different instances unless the providers are scoped.
   */
  @Override
  public void injectMembers(PinyinModuleActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(PinyinModuleActivity instance, PinyinModulePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(PinyinModuleActivity instance, PinyinModuleView view) {
    instance.view = view;
  }
}
