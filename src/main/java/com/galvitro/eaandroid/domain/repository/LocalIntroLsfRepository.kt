/*
 * Supplies the intro response, using a copy cached in the database when one exists and otherwise
 * fetching it from the API. A fetched response is saved before the caller's callback runs, so
 * later getIntro calls read the cache instead. The fetch subscription is added to the caller's
 * CompositeDisposable, so clearing that container cancels a pending fetch.
 */
package com.galvitro.eaandroid.domain.repository

import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse
import com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class LocalIntroLsfRepository(
    private val db: AppDatabase,
    private val lsfApi: LsfApi,
    private val rxSchedulers: RxSchedulers
) {
    // Uses the cached intro when present, otherwise fetches it from the API
    fun getIntro(compositeDisposable: CompositeDisposable, myFunction: (introLsf: IntroLsfResponse) -> Unit) {
        val localIntro = loadIntroFromDBSimple()
        if (localIntro.isNotNull())  {
            // The !! depends on the isNotNull check above, and the callback runs synchronously on
            // the calling thread.
            myFunction(localIntro!!.introLsf)
        } else {
            getIntroFromApi(compositeDisposable, myFunction)
        }
    }

    fun getIntroFromApi(compositeDisposable: CompositeDisposable, myFunction: (introLsf: IntroLsfResponse) -> Unit) {
        // The save runs on the network scheduler, and the callback is then moved to the Android UI
        // scheduler. Errors are only logged, so myFunction is never called when the fetch fails.
        lsfApi.getLsfIntro()
            .observeOn(rxSchedulers.network()).doOnNext {
                saveIntro(LocalIntroLsf(it))
            }.observeOn(rxSchedulers.androidUI()).subscribe({
                myFunction(it)
            }, {
                Timber.e("Error getting LSF Intro:" + it.localizedMessage)
            })
            .disposeBy(compositeDisposable)
    }

    fun saveIntro(intro: LocalIntroLsf) {
        db.localIntroLsfDao().insert(intro)
    }

    /**
     * Reactive read of the cached intro, while getIntro uses the blocking read below.
     */
    fun loadIntroFromDB(): Single<LocalIntroLsf> {
        return db.localIntroLsfDao().loadIntro()
    }

    /**
     * Blocking read on the caller's thread that yields null when no intro is cached.
     */
    fun loadIntroFromDBSimple(): LocalIntroLsf? {
        return db.localIntroLsfDao().loadIntroSimple()
    }
}
