/*
 * Fetches the lingua list from the language API on the network scheduler, retrying once on
 * failure, and stores or reads it through the local DAO, either as a plain list or as a Flowable.
 */
package com.galvitro.eaandroid.domain.repository.user

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.models.language.Lingua
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers

import io.reactivex.Flowable
import io.reactivex.Observable

import timber.log.Timber

class LinguaRepository(
    private val db: AppDatabase,
    private val languageApi: LanguageApi,
    private val rxScheduler: RxSchedulers
) {
    fun getLinguasFromApi(): Observable<List<Lingua>> {
        // Each failed attempt is logged before retry(1) resubscribes, so a request that fails
        // twice logs twice and then passes the error downstream.
        return languageApi.getLinguas()
            .doOnError { Timber.w(it.localizedMessage) }
            .retry(1)
            .subscribeOn(rxScheduler.network())
    }
    fun saveLinguaList(list: List<Lingua>) {
        db.linguaDao().save(list)
    }
    fun getLinguaList(): List<Lingua> {
        return db.linguaDao().getLinguaList()
    }
    fun getLinguaListFlowable(): Flowable<List<Lingua>> {
        return db.linguaDao().linguaListFlowable
    }
}
