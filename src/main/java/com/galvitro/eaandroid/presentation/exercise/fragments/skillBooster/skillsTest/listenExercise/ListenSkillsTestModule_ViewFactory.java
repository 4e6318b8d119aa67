/*
 * Supplies the ListenSkillsTestView by calling ListenSkillsTestModule.view() on each get() and
 * throwing NullPointerException if it returns null; proxyView applies the same check to a module
 * the caller passes.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenSkillsTestModule_ViewFactory implements Factory<ListenSkillsTestView> {
  private final ListenSkillsTestModule module;

  public ListenSkillsTestModule_ViewFactory(ListenSkillsTestModule module) {
    this.module = module;
  }

  @Override
  public ListenSkillsTestView get() {
    // No caching here; DaggerListenSkillsTestComponent wraps this in DoubleCheck so view() runs
    // once per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListenSkillsTestModule_ViewFactory create(ListenSkillsTestModule module) {
    return new ListenSkillsTestModule_ViewFactory(module);
  }

  /** Proxies {@link ListenSkillsTestModule#view()} */
  public static ListenSkillsTestView proxyView(ListenSkillsTestModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
