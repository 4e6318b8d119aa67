/*
 * Produces a VideoFavouriteCatalogPresenter by resolving eight dependencies from their providers
 * and passing them, view first, to the module's presenter method. The constructor and create only
 * store references; nothing is resolved until get. Each get therefore resolves every provider anew
 * and calls the module again, unless the caller caches the factory as the component does with
 * DoubleCheck. proxyPresenter makes the same module call with values the caller already holds.
 * Both paths reject a null presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoFavouriteCatalogModule_PresenterFactory
    implements Factory<VideoFavouriteCatalogPresenter> {
  /**
   * The module whose presenter method builds the object. It is not checked here, so a null module
   * only fails, with NullPointerException, at the first get.
   */
  private final VideoFavouriteCatalogModule module;

  private final Provider<VideoFavouriteCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Receives the component's WelcomeDataRepositoryProvider, which resolves through AppComponent's
   * welcomeDataRepository accessor.
   */
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<FavouriteRepository> favouriteRepositoryProvider;

  public VideoFavouriteCatalogModule_PresenterFactory(
      VideoFavouriteCatalogModule module,
      Provider<VideoFavouriteCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.userApiProvider = userApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.languageApiProvider = languageApiProvider;
    this.favouriteRepositoryProvider = favouriteRepositoryProvider;
  }

  @Override
  public VideoFavouriteCatalogPresenter get() {
    // Arguments are evaluated left to right in the order listed, so the view provider runs first.
    // If any provider throws, for instance an AppComponent adapter that got null, the module is
    // never called. checkNotNull turns a null presenter into a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            userApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            sharedPrefUtilProvider.get(),
            languageApiProvider.get(),
            favouriteRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the nine references. It performs no null checks and builds nothing.
   */
  public static VideoFavouriteCatalogModule_PresenterFactory create(
      VideoFavouriteCatalogModule module,
      Provider<VideoFavouriteCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider) {
    return new VideoFavouriteCatalogModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        userApiProvider,
        offlineWelcomeDataRepositoryProvider,
        sharedPrefUtilProvider,
        languageApiProvider,
        favouriteRepositoryProvider);
  }

  /**
   * For callers that already hold resolved dependencies. No providers are involved, the same null
   * rule applies to the result, and a null instance throws NullPointerException when its presenter
   * method is called.
   */
  public static VideoFavouriteCatalogPresenter proxyPresenter(
      VideoFavouriteCatalogModule instance,
      VideoFavouriteCatalogView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      UserApi userApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      SharedPrefUtil sharedPrefUtil,
      LanguageApi languageApi,
      FavouriteRepository favouriteRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            rxBus,
            userApi,
            offlineWelcomeDataRepository,
            sharedPrefUtil,
            languageApi,
            favouriteRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
