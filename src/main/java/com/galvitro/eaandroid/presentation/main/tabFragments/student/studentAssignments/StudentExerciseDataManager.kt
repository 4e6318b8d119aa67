/*
 * Downloads starter labs, skill boosters, photo vocab carousels and single video boosters from the
 * study API, stamps each exercise with the stored user's id, language and interface language, and
 * passes the results to the exercise repository for saving. The user and preferences are read once
 * at construction and reused by every method. The photo vocab path also fills a shared expression
 * list, which is cleared on each fetch and saved together with the exercises. Every subscription
 * is added to the injected CompositeDisposable, and a fetched video booster is also placed into
 * SessionManager and announced on the RxBus.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.removeDiacritics

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class StudentExerciseDataManager(
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val studyApi: StudyApi,
    private val exerciseInfoRepo: ExerciseInfoRepository,
    private val welcomeDataRepo: OfflineWelcomeDataRepository,
    private val compositeDisposable: CompositeDisposable
) {
    var user: User? = welcomeDataRepo.getUser()
    /**
     * The not-null assertion on user makes construction throw when no user is stored. Preferences
     * are loaded once here, so later changes to them are not seen by this instance.
     */
    private var userPreferences: UserPreferences = welcomeDataRepo.getUserPreferencesSimple(user!!.id)

    /**
     * Collects pool entries across computeCarouselData calls. It is owned by
     * getAllPhotoVocabFromApi, which clears it before filling it and saves it afterwards.
     */
    private var expressions = mutableListOf<PhotoVocabsExrpessionsPool>()

    /**
     * success is called only after saveStarterLabsList completes on the background scheduler.
     */
    fun getAllStarterLabsFromApi(success:()->Unit) {
        studyApi.getAllStarterLabs()
            .observeOn(rxSchedulers.background())
            .flatMapCompletable {
                // index keeps the position in the API response, so the third exercise gets index
                // 2.
                it.exercises.forEachIndexed { index ,exercise ->
                    exercise.roomID = exercise.nid.toLong()
                    exercise.userID = userPreferences.uid
                    exercise.lingua = userPreferences.lingua!!
                    exercise.index = index
                    exercise.interfaceLanguage = userPreferences.interfaceLanguage
                }

                exerciseInfoRepo.saveStarterLabsList(it.exercises)
            }
            .doOnComplete {
                success()
            }
            .subscribe()
            .disposeBy(compositeDisposable)
    }

    fun getAllSkillBoosterFromApi(success:()->Unit) {
         studyApi.getAllSkillBoosters(userPreferences.uid.toInt())
            .observeOn(rxSchedulers.background())
            .doOnNext{
                // The carousel info is a fixed record with type "sb" and id 3, while the photo
                // vocab path uses id 2 and "pv". Its carouselList keeps the carousel keys in API
                // order.
                val info = CarouselInfo()
                info.carouselType = "sb"
                info.id = 3
                it.forEach {carousel ->
                    info.carouselList += carousel.carouselKey
                    // Each carousel's exercises are saved as it is visited, and the info record is
                    // saved after the loop.
                    saveSkillBooosterExercises(carousel)

                }
                exerciseInfoRepo.saveCarouselInfo(info)
            }
            .subscribe {
                // Runs once per emitted list, after doOnNext has saved everything.
                success()
            }
            .disposeBy(compositeDisposable)
    }

    fun getAllPhotoVocabFromApi(success: () -> Unit) {
        studyApi.getAllPhotoVocabs()
            .observeOn(rxSchedulers.background())
            .doOnNext{list->
                val pvInfoList = mutableListOf<PhotoVocabsInfo>()
                // Clearing first stops expressions from an earlier fetch from being saved again
                // with this batch.
                expressions.clear()
                val info = CarouselInfo()
                info.id = 2
                info.carouselType = "pv"
                list.forEach {carousel ->
                    info.carouselList += carousel.carouselKey
                    pvInfoList.addAll(computeCarouselData(carousel))
                }
                // Saves the exercises, the carousel info and the expression pool in one repository
                // call.
                exerciseInfoRepo.saveAllPhotoVocabData(pvInfoList,info,expressions)
            }
            .subscribe {
                success()
            }
            .disposeBy(compositeDisposable)


    }

    /**
     * Changes the exercises in place and returns that same list, adding each one's expressions to
     * the shared pool along the way.
     */
    private fun computeCarouselData(carousel: PhotoVocabCarousel): List<PhotoVocabsInfo> {
        carousel.exercises.forEach {
            it.roomID = it.nid.toLong()
            it.userID = userPreferences.uid
            it.lingua = userPreferences.lingua!!
            it.interfaceLanguage = userPreferences.interfaceLanguage
            it.carouselKey = carousel.carouselKey
            it.carouselName = carousel.carouselName
            extractExpressionsFromPhotoVocabs(it)
        }
        return carousel.exercises
    }


    /**
     * Adds the title (last flag false), the translated title (flag true), and each b and a
     * expression's name plus its translation when one is present. Every entry also stores a copy
     * with diacritics removed. Example: two b expressions with translations and one a expression
     * without give 2 + 4 + 1 = 7 entries.
     */
    private fun extractExpressionsFromPhotoVocabs(it: PhotoVocabsInfo) {

        expressions.add(PhotoVocabsExrpessionsPool(user!!.id,userPreferences.lingua!!,userPreferences.interfaceLanguage,it.pvTitle,it.pvTitle.removeDiacritics(),false))
        expressions.add(PhotoVocabsExrpessionsPool(user!!.id,userPreferences.lingua!!,userPreferences.interfaceLanguage,it.translated_title,it.translated_title.removeDiacritics(),true))

        it.b_expressions.forEach { e ->
            expressions.add(
                PhotoVocabsExrpessionsPool(
                    user!!.id,
                    userPreferences.lingua!!,
                    userPreferences.interfaceLanguage,
                    e.pvExpressionName,
                    e.pvExpressionName.removeDiacritics(),
                    false
                )
            )
            e.expr_name_translation?.let { translation ->
                expressions.add(
                    PhotoVocabsExrpessionsPool(
                        user!!.id,
                        userPreferences.lingua!!,
                        userPreferences.interfaceLanguage,
                        translation,
                        translation.removeDiacritics(),
                        true
                    )
                )
            }
        }

        it.a_expressions.forEach { e ->
            expressions.add(
                PhotoVocabsExrpessionsPool(
                    user!!.id,
                    userPreferences.lingua!!,
                    userPreferences.interfaceLanguage,
                    e.pvExpressionName,
                    e.pvExpressionName.removeDiacritics(),
                    false
                )
            )
            e.expr_name_translation?.let { translation ->
                expressions.add(
                    PhotoVocabsExrpessionsPool(
                        user!!.id,
                        userPreferences.lingua!!,
                        userPreferences.interfaceLanguage,
                        translation,
                        translation.removeDiacritics(),
                        true
                    )
                )
            }
        }


    }

    /**
     * Fetches one video booster and stores its summary as the selected booster. It marks it as the
     * current session exercise, then signals VIDEO_BOOSTER on the bus. Errors are only logged.
     */
    fun getVideoBooster(id: Int) {
       studyApi.getVideoBooster(
           uid = userPreferences.uid.toInt(),
           nid = id,
           newContainerSize = true,
           version = SessionManager.welcomeVersion
       ).subscribe({
           val videoInfo = VideoBoosterInfo()
           videoInfo.nid = it.id.toString()
           videoInfo.title = it.title
           videoInfo.translated_title = it.subTitle.toString()
           videoInfo.score = it.currentScore
           videoInfo.maxScore = it.maxPoints

           // userId and lingua are set on the response before it is handed to SessionManager.
           it.userId = user!!.id
           it.lingua = userPreferences.lingua

           SessionManager.startVideoBoosterSession(it)

           SessionManager.currentVideoBoosterId = it.id
           SessionManager.currentExerciseType = ExerciseType.VIDEO_BOOSTER


           // The selection is always saved with key 0L, so each call stores under the same key.
           welcomeDataRepo.saveSelectedVideoBooster(
               SelectedVideoBooster(
                   0L,
                   videoInfo
               )
           )

           // Sent last, so subscribers find the session state and the saved selection already in
           // place.
           rxBus.send(ExerciseType.VIDEO_BOOSTER)


       },{
            Timber.e("Error Getting Video Booster:" + it.localizedMessage )
       })
           .disposeBy(compositeDisposable)
    }

    /**
     * Carousel key and name are copied onto every exercise so saved exercises can be linked back
     * to their carousel.
     */
    private fun saveSkillBooosterExercises(carousel: SkillBoosterCarousel) {

        carousel.exercises.forEach {
            it.roomID = it.nid.toLong()
            it.userID = userPreferences.uid
            it.lingua = userPreferences.lingua!!
            it.interfaceLanguage = userPreferences.interfaceLanguage
            it.carouselKey = carousel.carouselKey
            it.carouselName = carousel.carouselName
        }

        exerciseInfoRepo.saveSkillBoosterList(carousel.exercises)
    }

    /**
     * Stamps and saves the carousel's exercises while checking whether any nid equals exerciseID.
     */
    private fun saveVideoBoosterExercises(exerciseID: String, carousel: VideoBoosterCarousel) {
        var containsPlayedExercise = false
        carousel.exercises.forEach {
            it.roomID = it.nid.toLong()
            it.userID = userPreferences.uid
            it.lingua = userPreferences.lingua!!
            it.interfaceLanguage = userPreferences.interfaceLanguage
            it.carouselKey = carousel.carouselKey
            it.carouselName = carousel.carouselName
            if (it.nid == exerciseID)
                containsPlayedExercise = true
        }

        exerciseInfoRepo.saveVideoBoosterList(carousel.exercises, userPreferences.uid, userPreferences.lingua)

        // Played exercise not in the carousel: fetch it separately
        if (!containsPlayedExercise)
            // exerciseID must be numeric, because toInt throws otherwise.
            getVideoBooster(exerciseID.toInt())
    }


    fun dispose() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // the fetch methods can still be called afterwards.
        compositeDisposable.clear()
    }

}
