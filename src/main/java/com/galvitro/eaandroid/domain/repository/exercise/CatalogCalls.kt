/*
 * Marks a catalog item of one of four kinds as selected by copying it from the exercise-info
 * repository into a Selected row in the welcome-data repository. For skill boosters and starter
 * labs that are not stored locally, it first syncs them from the network and then repeats the
 * lookup, running the callback only if the item is found then. Selecting a photo vocab needs a
 * network connection or a folder that was already downloaded. The repositories, API and schedulers
 * all come from the global app component on first use.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import android.content.Context

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast

import io.reactivex.disposables.CompositeDisposable

object CatalogCalls {

    val exerciseInfoRepo: ExerciseInfoRepository = EaApp.appComponentGlobal().exerciseInfoRespository()
    val welcomeRepo: OfflineWelcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
    val studyApi: StudyApi = EaApp.appComponentGlobal().studyApi()
    var rxSchedulers: RxSchedulers = EaApp.appComponentGlobal().rxSchedulers()

    fun setCatalogItemAsSelectedVB(id: Long) {
        // Requires the video booster to be stored already: a missing id throws at the !! because
        // this kind has no sync fallback.
        val selectedExercise = SelectedVideoBooster(0L, exerciseInfoRepo.getVideoBoosterById(id)!!)
        welcomeRepo.saveSelectedVideoBooster(selectedExercise)
    }

    fun setCatalogItemAsSelectedSB(id: Long, myFunction: () -> Unit) {
        val skillBooster = exerciseInfoRepo.getSkillBoosterByID(id)
        if (skillBooster.isNotNull()) {
            // myFunction runs only after the selection has been saved.
            welcomeRepo.saveSelectedSkillBooster(SelectedSkillBooster(0L, skillBooster!!))
            myFunction()
        } else {
            // Not stored locally yet: sync skill boosters, then retry
            UserExerciseDataSync.getSkillBoosters(welcomeRepo.getCurrentUserPreferences()) {
                // Repeats the lookup once after the sync callback fires, so myFunction runs only if
                // the item is found locally.
                exerciseInfoRepo.getSkillBoosterByID(id)?.let {
                    welcomeRepo.saveSelectedSkillBooster(SelectedSkillBooster(0L, it))
                    myFunction()
                }
            }
        }
    }

    fun setCatalogItemAsSelectedPV(context: Context, id: Long) {
        // The lookup happens before the connectivity check, and the !! below requires the item to
        // be stored locally.
        val photoVocab = exerciseInfoRepo.getPhotoVocabById(id)
        // Example: offline with the pv folder for id 42 present, the selection is saved; offline
        // without that folder, a warning toast is shown and nothing is saved.
        if (Utils.isNetworkConnectedAppLevel() || isPVDownloaded(context, id.toString()))
            welcomeRepo.saveSelectedPhotoVocab(SelectedPhotoVocab(0L, photoVocab!!))
        else {
            context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
        }
    }

    fun setCatalogItemAsSelectedSL(compositeDisposable: CompositeDisposable, id: Long, myFunction: () -> Unit) {
        val starterLab = exerciseInfoRepo.getStarterLabByID(id)
        if (starterLab.isNotNull()) {
            welcomeRepo.saveSelectedStarterLab(SelectedStarterLabBooster(0L, starterLab!!))
            myFunction()
        } else {
            // Not stored locally yet: load all starter labs, then retry
            getAllStarterLabsFromApi(compositeDisposable) {
                // Runs after the save completes. If the id is still absent, nothing is saved and
                // myFunction is skipped.
                exerciseInfoRepo.getStarterLabByID(id)?.let {
                    welcomeRepo.saveSelectedStarterLab(SelectedStarterLabBooster(0L, it))
                    myFunction()
                }
            }
        }
    }

    private fun isPVDownloaded(context: Context, id: String): Boolean {
        // Treats a photo vocab as downloaded when FileUtil finds its folder for this id under the
        // "pv" type.
        return FileUtil.isSkillBoosterFolderCreated(context, id, "pv")
    }

    fun getAllStarterLabsFromApi(compositeDisposable: CompositeDisposable,
                                 successFunction: () -> Unit) {
        // Read once before the request, so every fetched lab is stamped with the same user, lingua
        // and interface language.
        val userPreferences = welcomeRepo.getCurrentUserPreferences()

        // The processing runs on the background scheduler. Nothing moves the result to the UI
        // scheduler, so successFunction is not called on the UI thread by this chain.
        studyApi.getAllStarterLabs().observeOn(rxSchedulers.background())
            .flatMapCompletable {
                // index stores each lab's position in the API list, so the third exercise gets
                // index 2, and roomID is copied from nid.
                for ((i, s) in it.exercises.withIndex()) {
                    s.roomID = s.nid.toLong()
                    s.userID = userPreferences.uid
                    s.lingua = userPreferences.lingua
                    s.index = i
                    s.interfaceLanguage = userPreferences.interfaceLanguage
                }
                exerciseInfoRepo.saveStarterLabsList(it.exercises)
            }.doOnComplete {
                // Called only when the save completable completes, so a failed request or save
                // skips it.
                successFunction()
            }.subscribe()
            .disposeBy(compositeDisposable)
    }
}
