/*
 * Drives the hanzi onboarding pages. It loads the intro lesson, turns it into three page contents
 * for the view, and routes button clicks and page events back to view actions. Every subscription
 * goes into one CompositeDisposable, which clear empties. onCreate expects the view's layout to
 * exist, and it subscribes to clicks and page events before the lesson load starts.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.data.api.response.chinese.HanziComplexLesson
import com.galvitro.eaandroid.data.api.response.chinese.HanziLessonResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.pinyinOnboarding.details.adapters.ScreenContent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class HanziOnBoardingPresenter(
        private val view: HanziOnBoardingView,
        private val hanziApi: HanziApi,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposable: CompositeDisposable
) {

    /**
     * Handed to the pager adapter in initViewPager. A PublishSubject does not replay, so it is
     * subscribed in onCreate before the load that passes it on. True closes the screen; false goes
     * back.
     */
    private val detailsPublishSubject: PublishSubject<Boolean> = PublishSubject.create()

    private fun onDetailsPublishSubject() {
        val disposable =
                detailsPublishSubject
                        .observeOn(rxSchedulers.androidUI())
                        .subscribe {
                            if (it) view.close()
                            else view.goBack()
                        }
        disposable.disposeBy(compositeDisposable)
    }

    /**
     * Builds exactly three pages in order, and only the first carries a non-empty first field.
     * Plain texts get every <br> doubled, so "a<br>b" becomes "a<br><br>b".
     */
    private fun getScreenContent(hanziLessonResponse: HanziLessonResponse) : List<ScreenContent> {
        val list : MutableList<ScreenContent> = mutableListOf()
        list.add(ScreenContent(hanziLessonResponse.intro_1.title, hanziLessonResponse.intro_1.title, hanziLessonResponse.intro_1.text.replace("<br>", "<br><br>")))
        list.add(ScreenContent("", hanziLessonResponse.intro_2.title, computeComplexScreenContent(hanziLessonResponse.intro_2)))
        list.add(ScreenContent("", hanziLessonResponse.intro_3.title, hanziLessonResponse.intro_3.text.replace("<br>", "<br><br>")))

        return list
    }

    /**
     * Joins the second intro's two parts under a heading. For example, text "A", title2 "B" and
     * text2 "C" give "A<br><br><h1>B</h1><br>C".
     */
    private fun computeComplexScreenContent(intro2: HanziComplexLesson) : String {
        return intro2.text + "<br><br><h1>" + intro2.title2 + "</h1><br>" + intro2.text2
    }

    private fun onPreviousButtonPress() {
        val disposable =
                view
                        .onPreviousPress()
                        .observeOn(rxSchedulers.androidUI())
                        .subscribe {
                            view.goPreviousSlide()
                        }
        disposable.disposeBy(compositeDisposable)
    }

    private fun onNextButtonPress() {
        val disposable =
                view
                        .onNextPress()
                        .observeOn(rxSchedulers.androidUI())
                        .subscribe {
                            // The last slide labels the button with "exercises"; pressing it opens the catalog
                            val s = view.getNextBtnState()
                            // The button label is the only page state read here. An empty label,
                            // or one equal ignoring case to the exercises string that the view
                            // sets on the last page, opens the catalog. Any other label moves
                            // forward one page.
                            if(s.isNotEmpty() && !s.equals(SessionManager.strings.exercises, true)) {
                                view.goNextSlide()
                            } else {
                                view.goToCatalog()
                            }
                        }
        disposable.disposeBy(compositeDisposable)
    }

    private fun loadHanziLesson() {
        welcomeDataRepository.getCurrentUserPreferences()
        val disposable =
                hanziApi
                        .getHanziIntroLesson()
                        .observeOn(rxSchedulers.androidUI())
                        .subscribe({ response ->
                            view.initViewPager(getScreenContent(response), detailsPublishSubject)
                        }, { e: Throwable ->
                            Timber.e(e, "Error loading hanzi intro!")
                            // Any load failure, whatever its cause, is logged and reported as no
                            // connection before the screen closes.
                            view.closeForNoInternetConnection()
                        })
        disposable.disposeBy(compositeDisposable)
    }

    fun onCreate() {
        onNextButtonPress()
        onPreviousButtonPress()
        onDetailsPublishSubject()
        loadHanziLesson()
    }

    fun clear() {
        // clear, unlike dispose, leaves the container usable for later additions.
        compositeDisposable.clear()
    }
}
