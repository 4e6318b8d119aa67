/*
 * Shared presenter logic for choosing the interface language and refreshing the home page.
 * onCreate hands the view a language subject and subscribes to it, so each chosen language is
 * saved into the user's preferences. It also listens on the RxBus for UpdateHomePageEvent, which
 * calls the subclass's refreshData. onViewCreated fills the view's language list from the
 * database, or from the API when the stored list is empty. All subscriptions go into one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.galvitro.eaandroid.presentation.main.base

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.UpdateHomePageEvent
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class BasePresenter(
    private val view: BaseView,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val rxBus: RxBus,
): BaseBehaviour {

    /**
     * When no user is stored, the preferences are looked up with id 0.
     */
    var user: User? = welcomeDataRepository.getUser()
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user?.id ?: 0L)
    private var rxSchedulers: RxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
    private val languageSubject = PublishSubject.create<InterfaceLanguage>()

    /**
     * The subject goes to the view before the subscription below; a PublishSubject delivers only
     * to current subscribers, so any language emitted before that subscription is not saved.
     */
    override fun onCreate() {
        view.setupDialogSubject(languageSubject)
        onChangeInterfaceLanguage()
        refreshCatalogEvent()
    }

    open fun onViewCreated() {
        getInterfaceLanguageFromDB()
    }

    override fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * Reads the preferences again first. A blank or null translation language counts as a match;
     * otherwise it matches when it starts with lingua, e.g. "en-GB" with lingua "en" gives true,
     * while "de" gives false.
     */
    fun isTranslationLanguageSameWithLingua(): Boolean {
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        return if (userPreferences.translationLanguage.isNullOrBlank()) {
            true
        } else {
            Timber.w("Translation language -> ${userPreferences.translationLanguage}")
            Timber.w("Lingua -> ${userPreferences.lingua}")
            userPreferences.translationLanguage.startsWith(userPreferences.lingua)
        }
    }

    private fun onChangeInterfaceLanguage() {
        val disposable = languageSubject
            .doOnNext { handleTranslationLanguage(it) }
            .subscribe({

            }, { Timber.e(it) })

        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Changes the in-memory preferences, then saves the whole object.
     */
    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        welcomeDataRepository.saveUserPreferences(userPreferences)
    }

    private fun getInterfaceLanguageFromDB() {
        val interfaceLanguageList = welcomeDataRepository.getInterfaceLanguages()!!

        if (interfaceLanguageList.isEmpty()) {
            Timber.w("No interface language!")
            getInterfaceLanguageFromApi()
        } else {
            view.setupDialoglist(interfaceLanguageList.toMutableList())
        }
    }

    private fun getInterfaceLanguageFromApi() {
        // The fetched list is saved inside doOnNext, which runs on the network scheduler, before
        // the result reaches the view on the UI thread; a failure is only logged and leaves the
        // dialog list unset.
        val disposable = languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
            .doOnNext { welcomeDataRepository.saveInterfaceLanguageList(it) }
            .subscribeOn(rxSchedulers.network())
            .observeOn(rxSchedulers.androidUI())
            .subscribe( {
                view.setupDialoglist(it.toMutableList())
            }, {
                Timber.e(it, "Could not load languages")
            })

        disposable.disposeBy(compositeDisposables)
    }

    private fun refreshCatalogEvent() {
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user!!.id)

        // throttleFirst runs before the type check, so any bus event opens a one-second window in
        // which every later event is dropped, including an UpdateHomePageEvent; e.g. an event at
        // 0.0 s passes and one at 0.6 s is ignored.
        val disposable = rxBus.toObservable()
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnError { Timber.e(it) }
            .doOnNext {
                if (it is UpdateHomePageEvent) {
                    refreshData()
                }
            }
            .subscribe( {

            }, {

            } )
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Subclasses reload their screen data here; it runs on whatever thread the bus emits on, since
     * no observeOn is applied.
     */
    abstract fun refreshData()
}
