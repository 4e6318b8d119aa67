/*
 * Supplies the SearchByDifficultyView that a SearchByDifficultyModule returns from view(), and
 * throws NullPointerException with the given message if it is null. get() uses the module stored
 * at creation, while proxyView takes a module as an argument; neither keeps the result, so each
 * call asks module.view() again.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchByDifficultyModule_ViewFactory implements Factory<SearchByDifficultyView> {
  private final SearchByDifficultyModule module;

  public SearchByDifficultyModule_ViewFactory(SearchByDifficultyModule module) {
    this.module = module;
  }

  @Override
  public SearchByDifficultyView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchByDifficultyModule_ViewFactory create(SearchByDifficultyModule module) {
    return new SearchByDifficultyModule_ViewFactory(module);
  }

  public static SearchByDifficultyView proxyView(SearchByDifficultyModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
