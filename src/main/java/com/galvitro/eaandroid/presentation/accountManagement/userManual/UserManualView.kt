/*
 * Builds the user manual screen by reusing the certification layout: setup inflates it, hides the
 * description text and labels the toolbar title and back button from SessionManager.strings. The
 * caller then passes the top sections to initAdapter to fill the list, and subscribes to
 * actionBack so that each back tap can call backToAccountManagement.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.accountManagement.userManual.adapter.SectionAdapter
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class UserManualView(private val fragment: UserManualFragment) {

    /**
     * Inflated with no parent, so the caller must attach layout itself. Property initializers run
     * before init, so layout already exists when init looks up its child views.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_certification, null)
    val context: Context = fragment.requireContext()

    init {
        // The certification layout's description text has no use on this screen, so it is hidden
        // rather than filled.
        layout.findViewById<TextView>(R.id.tvCertificationDescription).hide()

        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.user_manual
        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.menu
    }

    fun initAdapter(list: List<TopSection>) {
        // Calling initAdapter again replaces both the layout manager and the adapter, so the list
        // shows only the latest sections passed in.
        layout.findViewById<RecyclerView>(R.id.rvCertificationExams).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.rvCertificationExams).adapter = SectionAdapter(context, list)
    }

    fun actionBack(): Observable<Any> {
        // Each subscriber gets its own click stream on backView. The view only reports taps;
        // navigation happens when the subscriber calls backToAccountManagement.
        return RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    }

    fun backToAccountManagement() {
        MainFragmentTransitionHelper.backToAccountManagement()
    }
}
