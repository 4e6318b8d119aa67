/*
 * Builds and updates the topic screen's layout for the presenter. It inflates the layout once,
 * switches the toolbar between the topic-list and FAQ states, fills the RecyclerView with titles,
 * and exposes clicks on the back text, back arrow and close text as Rx observables. Navigation
 * goes through the owning activity, and opening a details screen also finishes this one.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.DetailsLsfActivity
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.adapters.TopicsLsfAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class IntroductionLsfView(val activity: IntroductionLsfActivity) {
    /**
     * Inflated once at construction with no parent. The activity passes it to setContentView, and
     * every lookup below searches it.
     */
    val layout: View = View.inflate(activity, R.layout.activity_pinyin_module, null)

    init {
        // These labels come from the session's strings, while the titles set below are fixed text.
        layout.findViewById<TextView>(R.id.backText).text = SessionManager.strings.back
        layout.findViewById<TextView>(R.id.closeText).text = SessionManager.strings.close
    }

    fun initToolbarForFirstScreen() {
        layout.findViewById<TextView>(R.id.title).text = "Introduction à la LSF"
        layout.findViewById<ImageView>(R.id.headerIcon).setImageResource(R.drawable.lsf)
        // The topic list is the top level, so both back controls are hidden.
        layout.findViewById<ImageView>(R.id.backArrow).invisible()
        layout.findViewById<TextView>(R.id.backText).invisible()
    }

    fun initToolbarForFAQ(){
        layout.findViewById<TextView>(R.id.title).text = "FAQ"
        layout.findViewById<ImageView>(R.id.headerIcon).hide()
        layout.findViewById<ImageView>(R.id.backArrow).show()
        layout.findViewById<TextView>(R.id.backText).show()
    }

    fun initTopicAdapter(
        content: List<String>,
        menuItemSelectSubject: PublishSubject<Int>
    ) {
        // Each call replaces the previous adapter. The subject is the presenter's, so row taps
        // reach its handler.
        val adapter = TopicsLsfAdapter(content, menuItemSelectSubject)
        val menuAdapter = layout.findViewById<RecyclerView>(R.id.menuAdapter)
        menuAdapter.adapter = adapter
        menuAdapter.setLayoutManagerLinearVertical()
    }

    /**
     * Each call returns a new click stream for the control, and the presenter subscribes once per
     * control in its onCreate.
     */
    fun onBackPress(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.backText))

    fun onBackPressArrow(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.backArrow))

    fun onCancelPress(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.closeText))

    fun closeActivity() {
            activity.finish()
    }

    fun openDetailsActivity(index: Int) {
        DetailsLsfActivity.start(activity, index)
        // Because this activity finishes here, returning from the details screen does not come
        // back to this list.
        closeActivity()
    }
}
