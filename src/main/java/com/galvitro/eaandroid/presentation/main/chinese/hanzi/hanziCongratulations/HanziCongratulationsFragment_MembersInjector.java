/*
 * Fills a HanziCongratulationsFragment's presenter and view fields in one of two ways.
 * injectMembers pulls a value from each stored provider on every call, while the static setters
 * take ready objects and are what the component calls.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HanziCongratulationsFragment_MembersInjector implements MembersInjector<HanziCongratulationsFragment> {
  private final Provider<HanziCongratulationsPresenter> presenterProvider;

  private final Provider<HanziCongratulationsView> viewProvider;

  public HanziCongratulationsFragment_MembersInjector(Provider<HanziCongratulationsPresenter> presenterProvider, Provider<HanziCongratulationsView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HanziCongratulationsFragment> create(Provider<HanziCongratulationsPresenter> presenterProvider, Provider<HanziCongratulationsView> viewProvider) {
    return new HanziCongratulationsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(HanziCongratulationsFragment instance) {
    // The presenter is resolved before the view, and whether these are fresh or shared instances
    // depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(HanziCongratulationsFragment instance, HanziCongratulationsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(HanziCongratulationsFragment instance, HanziCongratulationsView view) {
    instance.view = view;
  }
}
