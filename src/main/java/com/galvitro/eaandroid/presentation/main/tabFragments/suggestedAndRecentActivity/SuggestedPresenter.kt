/*
 * Drives the suggested-exercises or recent-activity list: it loads welcome data from the
 * repository, renders it through SuggestedView, and turns list taps into saved selections followed
 * by preview navigation. onCreate must run first, because it wires the language dialog subject and
 * starts every subscription. onViewCreated fills the dialog's language list from the database, or
 * from the API when the database list is empty. All subscriptions go into one CompositeDisposable
 * that onDestroy clears, and userPreferences is state shared between the tap check and the
 * language handler.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SuggestedPresenter(
    private val view: SuggestedView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val userApi: UserApi,
    private val languageApi: LanguageApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {

    companion object {
        const val DELAY_DURATION = 1L
        /**
         * Chooses which module handleSuggestedExercises builds; it must be set before the first
         * welcome data arrives, because reading an unset lateinit throws.
         */
        lateinit var type: ExpandCarouselEventType
    }

    val user: User? =  welcomeDataRepository.getUser()
    /**
     * Loaded once at construction, with id 0 when there is no user; language choices change this
     * same object, so the tap check sees them without a reload.
     */
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user?.id?: 0)

    /**
     * Handed to the view's module builders so that list taps flow back into onRecyclerClickEvent.
     */
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    /**
     * Given to the view's dialog; each chosen language is emitted here and saved by
     * handleTranslationLanguage.
     */
    private val languageSubject: PublishSubject<InterfaceLanguage> = PublishSubject.create()

    fun onCreate() {

        /*** initial cycle*/
        view.setupDialogSubject(languageSubject)
        getDataFromDB()
        onBackClicked()
        onRecyclerClickEvent()
        onChangeInterfaceLanguage()
    }

    fun onViewCreated() {
        getInterfaceLanguageFromDB()
    }

    private fun getDataFromDB() {
        // Each emission calls handleSuggestedExercises on the UI thread, so the list module is set
        // up again on every update.
        welcomeDataRepository.getAllOfflineWelcomeData()
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    handleSuggestedExercises(it)
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun handleSuggestedExercises(welcomeData: OfflineWelcomeData) {
        if (type == ExpandCarouselEventType.SUGGESTED_EXERCISES) {
            view.initModuleForSuggestedExercises(welcomeData.welcome, recyclerSubject)
        } else {
            view.initModuleForRecentActivity(welcomeData.welcome, recyclerSubject)
        }
    }

    private fun onBackClicked() {
        view.actionBack()
                .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    view.closeFragment()
                }
                .disposeBy(compositeDisposables)
    }

    private fun onRecyclerClickEvent() {
        recyclerSubject
                .doOnNext {
                    // When the translation language matches the lingua, no item opens; the warning
                    // and the language dialog appear instead, so the user picks another
                    // translation language first.
                    if (isTranslationLanguageSameWithLingua()) {
                        view.setDialogType(value = false)
                        view.showWarning()
                        view.showDialog(userPreferences.lingua)
                    } else decideActionForRecyclerClickEvent(it)
        }.subscribe().disposeBy(compositeDisposables)
    }

    private fun decideActionForRecyclerClickEvent(recyclerTouchEvent: RecyclerTouchEvent) {

        // Checks run in order and the first matching payload kind wins, and a payload that matches
        // none is ignored. Video and skill boosters need a non-null sharedView because of the !!,
        // while the starter lab passes it on as nullable.
        if (recyclerTouchEvent.payloadIsVideoBooster()) {

            welcomeDataRepository.saveSelectedVideoBooster(
                    SelectedVideoBooster(
                            0,
                            recyclerTouchEvent.convertPayloadToVideoBooaster()
                    )
            )
            view.openVideoBoosterPreview(recyclerTouchEvent.sharedView!!) // data is saved before view open
        }
        else if (recyclerTouchEvent.payloadIsPhotoVocab()) {

            welcomeDataRepository.saveSelectedPhotoVocab(
                    SelectedPhotoVocab(0, recyclerTouchEvent.convertPayloadToPhotoVocab())
            )
            view.openPhotoVocabsPreview()
        }
        else if (recyclerTouchEvent.payloadIsSkillBooaster()) {

            welcomeDataRepository.saveSelectedSkillBooster(
                    SelectedSkillBooster(
                            0,
                            recyclerTouchEvent.convertPayloadToSkillBooster()
                    )
            )
            view.openSkillBoosterPreview(recyclerTouchEvent.sharedView!!) // data is saved before view open
        }
        else if (recyclerTouchEvent.payloadIsStarterLab()) {

            welcomeDataRepository.saveSelectedStarterLab(
                    SelectedStarterLabBooster(
                            0,
                            recyclerTouchEvent.convertPayloadToStarterLab()
                    )
            )
            view.openStarterLabsPreview(recyclerTouchEvent.sharedView)
        }
    }

    private fun isTranslationLanguageSameWithLingua(): Boolean {
        Timber.w("Translation language -> ${userPreferences.translationLanguage}")
        Timber.w("Lingua -> ${userPreferences.lingua}")
        // Prefix match, so a translation language of "en-US" counts as the same as a lingua of
        // "en".
        return userPreferences.translationLanguage.startsWith(userPreferences.lingua)
    }

    /* interface languages */
    private fun onChangeInterfaceLanguage() {
        languageSubject.doOnNext {
            handleTranslationLanguage(it)
        }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun handleTranslationLanguage(interfaceLanguage: InterfaceLanguage) {
        // Changes the in-memory preferences before saving them, so the next tap check uses the new
        // language at once.
        userPreferences.saveTranslationLanguageWithCheck(interfaceLanguage.abbreviation)
        userPreferences.translationLanguageNativeName = interfaceLanguage.nativeName
        welcomeDataRepository.saveUserPreferences(userPreferences)
    }

    private fun getInterfaceLanguageFromDB() {

        // The !! throws if the repository returns null; an empty list falls back to the network.
        val interfaceLang = welcomeDataRepository.getInterfaceLanguages()!!
        if (interfaceLang.isEmpty()) {
            Timber.w("No interface language!")
            getInterfaceLanguageFromApi()
        }
        else {
            Timber.w("List size: ${interfaceLang.size}")
            view.setupDialoglist(interfaceLang.toMutableList())
        }
    }

    private fun getInterfaceLanguageFromApi() {

        // Uses the domain from SessionManager's preferences, not this presenter's copy; the list
        // is cached before it fills the dialog, so the next database lookup finds it non-empty.
        languageApi.getInterfaceLanguageList(SessionManager.userPreferences.domain)
                .doOnNext {
                    welcomeDataRepository.saveInterfaceLanguageList(it)
                    view.setupDialoglist(it.toMutableList())
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }


    /* main cycle*/
    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }
}
