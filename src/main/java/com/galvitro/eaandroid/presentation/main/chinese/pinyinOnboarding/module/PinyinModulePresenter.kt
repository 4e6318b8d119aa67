/*
 * Drives the pinyin menu screen with RxJava. onCreate subscribes the three close buttons, which
 * each finish the activity, and the throttled menu-selection stream, then fetches the lesson. The
 * lesson is saved to the repository, and its menu is handed to the view together with
 * menuItemSelectSubject. The adapter pushes tapped positions into that subject, and the presenter
 * maps each position to a details index. Every subscription goes into compositeDisposable, which
 * destroy clears.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.response.chinese.Menu
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PinyinModulePresenter(
    private val view : PinyinModuleView,
    private val studyApi: StudyApi,
    private val pinyinLessonRepo: PinyinLessonRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable
) {
    /**
     * Shared with PinyinModulesAdapter through initMenuAdapter; the adapter emits row positions
     * and onMenuItemSelected consumes them.
     */
    private val menuItemSelectSubject = PublishSubject.create<Int>()

    private fun onCancelPress() {
        view.onCancelPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.cloaseActivity()
            }.disposeBy(compositeDisposable)
    }

    private fun onBackArrowPress() {
        view.onBackPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.cloaseActivity()
            }.disposeBy(compositeDisposable)
    }

    private fun onBackPress() {
        view.onBackPressArrow()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.cloaseActivity()
            }.disposeBy(compositeDisposable)
    }

    private fun onMenuItemSelected() {
        // throttleFirst keeps the first tap and drops any others within one second, so a double
        // tap opens the details screen only once.
        menuItemSelectSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // Row positions map to details indexes: 1→2, 2→3, 3→4, 4→6. Position 0 or any
                // other value maps to 0, so tapping row 4 opens details index 6.
                val menuPosition = when(it) {
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 6
                    else -> 0
                }

                view.openDetailsActivity(menuPosition)
            }
            .disposeBy(compositeDisposable)
    }

    private fun getPinyinLessonData() {
        // On success the lesson is saved before the menu is built, on the UI thread. On failure
        // the error is only logged and no menu adapter is ever set.
        studyApi.getPinyinLesson()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    pinyinLessonRepo.saveLesson(PinyinLesson(it))
                    view.initMenuAdapter(getPinyinLessonMenuContent(it.menu), menuItemSelectSubject)
                },
                {
                    Timber.e("Error getting pinyin lesson:${it.localizedMessage}")
                }
            )
            .disposeBy(compositeDisposable)
    }

    /**
     * Builds new Menu objects that carry only each entry's title and description.
     */
    private fun getPinyinLessonMenuContent(menu : List<Menu>) : List<Menu> {
        val menuList = mutableListOf<Menu>()
        menu.map {
            menuList.add(Menu(it.title, it.description))
        }
        return menuList
    }

    /**
     * The click and selection subscriptions are set up before the network request, so the subject
     * already has a subscriber when the adapter appears.
     */
    fun onCreate() {
        onBackPress()
        onBackArrowPress()
        onCancelPress()
        onMenuItemSelected()
        getPinyinLessonData()
    }

    fun destroy() {
        // clear() disposes every subscription but leaves the container usable, unlike dispose().
        compositeDisposable.clear()
    }
}
