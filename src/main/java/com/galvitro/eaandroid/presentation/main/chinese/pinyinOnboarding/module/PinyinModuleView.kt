/*
 * Owns the pinyin menu layout for PinyinModuleActivity. When constructed it inflates the layout
 * and sets the localized back, close and title labels. It exposes the close-type clicks as
 * Observables for the presenter, builds the menu RecyclerView once data arrives, and performs
 * navigation on the activity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.response.chinese.Menu
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.DetailsOnBoardingActivity
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.adapter.PinyinModulesAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PinyinModuleView(val activity : PinyinModuleActivity) {

    /**
     * Inflated with a null parent; the activity attaches it later through setContentView.
     */
    val layout: View = View.inflate(activity, R.layout.activity_pinyin_module, null)


    /**
     * Label text comes from SessionManager.strings at construction time, not from string
     * resources.
     */
    init {
        layout.findViewById<TextView>(R.id.backText).text = SessionManager.strings.back
        layout.findViewById<TextView>(R.id.closeText).text = SessionManager.strings.close
        layout.findViewById<TextView>(R.id.title).text =
            SessionManager.strings.introduction_to_pinyin
    }

    /**
     * A new adapter and vertical LinearLayoutManager are attached on every call. The subject is
     * passed through so row taps reach the presenter.
     */
    fun initMenuAdapter(content : List<Menu>, menuItemSelectSubject: PublishSubject<Int>) {
        val menuAdapter = PinyinModulesAdapter(content, menuItemSelectSubject)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.menuAdapter).apply {
            this.adapter = menuAdapter
            this.layoutManager = layoutManager
        }
    }


    /**
     * RxView.clicks emits a value for each tap while subscribed; the presenter maps each emission
     * to closing the screen.
     */
    fun onBackPress(): Observable<Any>
    = RxView.clicks(layout.findViewById<TextView>(R.id.backText))

    fun onBackPressArrow(): Observable<Any>
    = RxView.clicks(layout.findViewById<ImageView>(R.id.backArrow))

    fun onCancelPress(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.closeText))

    fun cloaseActivity() {
        activity.finish()
    }

    /**
     * The index is the value already mapped by the presenter, not the raw row position.
     */
    fun openDetailsActivity(index : Int) = DetailsOnBoardingActivity.start(activity, index)
}
