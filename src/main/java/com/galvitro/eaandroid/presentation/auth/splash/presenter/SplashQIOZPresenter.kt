/*
 * Splash presenter variant that replaces how interface-language strings are loaded. It sets the
 * interface and translation language in the user preferences, fetches translations without a token
 * and saves them. On success it can open the change-password dialog for a given URL. On failure it
 * initialises the score-sync objects and falls back to checking stored user data.
 */
package com.galvitro.eaandroid.presentation.auth.splash.presenter

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PhotoVocabScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.SkillBoosterScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.StarterLabScoreSync
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class SplashQIOZPresenter(val view: SplashBaseView, private val rxSchedulers: RxSchedulers,
                          private val sharedPrefUtil: SharedPrefUtil, private val userApi: UserApi,
                          private val languageApi: LanguageApi, private val welcomeDataRepository: OfflineWelcomeDataRepository,
                          private val compositeDisposables: CompositeDisposable) : SplashBasePresenter
(view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository, compositeDisposables) {


    // When url is null only the translations are saved; otherwise the change-password dialog
    // follows.
    override fun getInterfaceLanguageStrings(url: String?) {

        userPreferences.setCorrectInterfaceAndTranslationLanguage()

        languageApi.getLanguageTranslationsNoToken()
                .doOnError {
                    // doOnError runs before the error consumer below, so on a failed request the
                    // sync objects are set up and stored data is checked, and only then is the
                    // error logged.
                    initSyncObject()
                    checkForStoredUserData()
                }
                .subscribe({ interfaceTranslations: InterfaceTranslations ->
                    welcomeDataRepository.saveInterfaceLanguageStrings(interfaceTranslations)

                    if(url.isNotNull()){
                        // The !! relies on the isNotNull check above. passwordSubject is the base
                        // presenter's field, so the dialog and onPasswordChangeEvent share the
                        // same subject.
                        view.showChangePasswordDialog(url!!, passwordSubject)
                        onPasswordChangeEvent()
                    }

                }, { throwable: Throwable ->
                    Timber.e(throwable)
                })
                .disposeBy(compositeDisposables)
    }

    // Calls initMembersFromAppComponent on each of the four score-sync objects; in this class it
    // runs only on the failed-translation path.
    private fun initSyncObject() {

        SkillBoosterScoreSync.initMembersFromAppComponent()
        StarterLabScoreSync.initMembersFromAppComponent()
        PhotoVocabScoreSync.initMembersFromAppComponent()
        UserExerciseDataSync.initMembersFromAppComponent()
    }
}
