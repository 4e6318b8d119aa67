/*
 * Drives the topic screen. It loads intro data from the local repository, shows either the topic
 * list or the FAQ list in the view, and reacts to clicks. onCreate must run once the layout
 * exists: it subscribes the three back or close streams and the row-selection subject, sets the
 * toolbar and requests the data. The loaded response is cached so that leaving the FAQ list can
 * rebuild the topic list without reloading. IntroductionLsfActivity.isFirst is true on the topic
 * list and false on the FAQ list; onCreate reads it and the click handlers flip it.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents

import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class IntroductionLsfPresenter(
    private val view: IntroductionLsfView,
    private val studyApi: StudyApi,
    private val lsfApi: LsfApi,
    private val localIntroLsfRepository: LocalIntroLsfRepository,
    private val pinyinLessonRepo: PinyinLessonRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable
) {

    /**
     * Every adapter the view builds shares this subject, so row taps from both lists arrive on one
     * stream.
     */
    private val menuItemSelectSubject = PublishSubject.create<Int>()
    /**
     * Replaced by the repository callback in onCreate; until then it holds a default response.
     */
    private var introLsfResponse = IntroLsfResponse()

    /**
     * On the topic list, close finishes the screen. On the FAQ list, it returns to the topic list
     * in place.
     */
    private fun onCancelPress() {
        view.onCancelPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (IntroductionLsfActivity.isFirst) {
                    view.closeActivity()
                } else {
                    IntroductionLsfActivity.isFirst = true
                    handleFirstPage(introLsfResponse)
                    view.initToolbarForFirstScreen()
                }
            }
            .disposeBy(compositeDisposable)
    }

    /**
     * Wired to the back text, with the same behavior as the close handler.
     */
    private fun onBackArrowPress() {
        view.onBackPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (IntroductionLsfActivity.isFirst) {
                    view.closeActivity()
                } else {
                    IntroductionLsfActivity.isFirst = true
                    handleFirstPage(introLsfResponse)
                    view.initToolbarForFirstScreen()
                }
            }
            .disposeBy(compositeDisposable)
    }

    /**
     * Wired to the back arrow, which the view hides on the topic list, with the same behavior.
     */
    private fun onBackPress() {
        view.onBackPressArrow()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                if (IntroductionLsfActivity.isFirst) {
                    view.closeActivity()
                } else {
                    IntroductionLsfActivity.isFirst = true
                    handleFirstPage(introLsfResponse)
                    view.initToolbarForFirstScreen()
                }
            }
            .disposeBy(compositeDisposable)
    }

    private fun onMenuItemSelected() {
        menuItemSelectSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                handleMenuItemSelected(it)
            }
            .disposeBy(compositeDisposable)
    }

    fun handleMenuItemSelected(position: Int) {
        // Row 4 of the topic list is the FAQ entry, so it switches lists instead of opening
        // details. For example, topic row 2 opens details index 2, while FAQ row 2 opens index 6.
        if (position == 4 && IntroductionLsfActivity.isFirst) {
            IntroductionLsfActivity.isFirst = false
            handleFAQ(introLsfResponse)
            view.initToolbarForFAQ()
        } else if (IntroductionLsfActivity.isFirst) {
            view.openDetailsActivity(position)
        } else {
            // FAQ entries follow the first four topics
            view.openDetailsActivity(position + 4)
        }
    }

    fun handleFirstPage(response: IntroLsfResponse) {
        // Turns each summary entry into a string and drops the last one, which is the FAQ list.
        // removeLast throws NoSuchElementException if the summary is empty.
        val aux = response.summary.map { it.toString() }.toMutableList()
        aux.removeLast()
        view.initTopicAdapter(aux, menuItemSelectSubject)
    }

    // The last summary entry holds the FAQ topics
    fun handleFAQ(response: IntroLsfResponse) {
        // last() throws on an empty summary, and the cast throws if that entry is not a list.
        val aux = response.summary.last() as MutableList<String>
        view.initTopicAdapter(aux, menuItemSelectSubject)
    }

    fun onCreate() {
        onBackPress()
        onBackArrowPress()
        onCancelPress()
        onMenuItemSelected()
        // The toolbar is set from isFirst right away, before the data arrives.
        if (IntroductionLsfActivity.isFirst) {
            view.initToolbarForFirstScreen()
        } else {
            view.initToolbarForFAQ()
        }
        // The callback caches the response for the back handlers and fills whichever list isFirst
        // selects.
        localIntroLsfRepository.getIntro(compositeDisposable) {
            introLsfResponse = it
            if (IntroductionLsfActivity.isFirst) {
                handleFirstPage(it)
            } else {
                handleFAQ(it)
            }
        }
    }

    fun destroy() {
        // clear disposes the current subscriptions but leaves the container reusable, unlike
        // dispose.
        compositeDisposable.clear()
    }
}
