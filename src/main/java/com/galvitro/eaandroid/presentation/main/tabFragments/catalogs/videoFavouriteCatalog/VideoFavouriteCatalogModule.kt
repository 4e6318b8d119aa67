/*
 * Supplies the favourite catalog's view and presenter to its Dagger component, and both are built
 * around the fragment passed in. Schedulers, the event bus, the APIs, the preferences and the
 * repositories come from the app-level graph. The presenter also gets a new CompositeDisposable of
 * its own and a flag read from the fragment's arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VideoFavouriteCatalogModule(private val fragment: VideoFavouriteCatalogFragment) {

    /**
     * Null arguments give false through the elvis, and Bundle.getBoolean already returns false
     * when the key is absent.
     */
    private val removeSkillBooster = fragment.arguments?. getBoolean("remove booster")
        ?: false

    @VideoBoosterCatalogScope
    @Provides
    fun view(): VideoFavouriteCatalogView {
        // Scoped, so the presenter and the injected fragment share this one view instance.
        return VideoFavouriteCatalogView(fragment)
    }


    @VideoBoosterCatalogScope
    @Provides
    fun presenter(
        view: VideoFavouriteCatalogView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        userApi: UserApi,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        sharedPrefUtil: SharedPrefUtil,
        languageApi: LanguageApi,
        favouriteRepository: FavouriteRepository
    ): VideoFavouriteCatalogPresenter {
        return VideoFavouriteCatalogPresenter(
            view,
            rxSchedulers,
            rxBus,
            CompositeDisposable(),
            userApi,
            offlineWelcomeDataRepository,
            favouriteRepository,
            removeSkillBooster,
            languageApi
        )
    }

}
