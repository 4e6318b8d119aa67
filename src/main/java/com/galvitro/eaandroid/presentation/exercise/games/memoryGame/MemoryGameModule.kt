/*
 * Provides the memory game's view and presenter to the scoped component, building both around the
 * activity given to the constructor. Because both providers are scoped, the activity and the
 * presenter receive the same view instance.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MemoryGameModule(private val activity: MemoryGameActivity) {

    @Provides
    @MemoryGameScope
    fun view():MemoryGameView{
        // Built directly from the activity, so it exists before setContentView reads its layout.
        return MemoryGameView(activity)
    }

    @Provides
    @MemoryGameScope
    fun presenter(  view: MemoryGameView,
                    rxSchedulers: RxSchedulers,
                    sharedPrefUtil: SharedPrefUtil,
                    studyApi: StudyApi,
                    welcomeDataRepository: OfflineWelcomeDataRepository,
                    localPhotoVocabRepository: LocalPhotoVocabRepository,
                    localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
                    mediaLocalRepository: MediaLocalRepository):MemoryGamePresenter{
        // A new CompositeDisposable is made for each presenter, so the subscriptions it collects
        // belong to this screen alone.
        return MemoryGamePresenter(activity,view,rxSchedulers,studyApi,welcomeDataRepository,localPhotoVocabRepository,mediaLocalRepository,CompositeDisposable())
    }


}
