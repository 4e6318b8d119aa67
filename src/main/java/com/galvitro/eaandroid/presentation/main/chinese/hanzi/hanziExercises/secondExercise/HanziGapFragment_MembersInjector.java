/*
 * Sets the presenter and view fields of a HanziGapFragment, either from two stored providers
 * through injectMembers or directly through the static methods. The component uses the static
 * methods with values it has already obtained.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HanziGapFragment_MembersInjector implements MembersInjector<HanziGapFragment> {
  private final Provider<HanziGapPresenter> presenterProvider;

  private final Provider<HanziGapView> viewProvider;

  public HanziGapFragment_MembersInjector(Provider<HanziGapPresenter> presenterProvider, Provider<HanziGapView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HanziGapFragment> create(Provider<HanziGapPresenter> presenterProvider, Provider<HanziGapView> viewProvider) {  
      return new HanziGapFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Calls each provider once per injection, presenter first; whether repeated injections share
   * instances depends on the providers passed to create.
   */
  @Override
  public void injectMembers(HanziGapFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(HanziGapFragment instance, HanziGapPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectView(HanziGapFragment instance, HanziGapView view) {  
    instance.view = view;
  }
}
