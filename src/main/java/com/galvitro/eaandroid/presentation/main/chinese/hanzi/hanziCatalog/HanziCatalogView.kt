/*
 * Builds the catalog screen's layout and exposes the updates the presenter needs. The toolbar is
 * set up at construction with a "..." placeholder count, replaced when showExerciseNumber is
 * called. Updates from the catalog callback are posted through runOnUiThread so they run on the
 * main thread whichever thread the callback uses.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.adapters.HanziSectionAdapter
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class HanziCatalogView(private val activity: HanziCatalogActivity) {

    /**
     * Inflated when the view is constructed, so the activity can use it directly in
     * setContentView.
     */
    val layout: View = View.inflate(activity, R.layout.fragment_catalog, null)
    lateinit var sectionAdapter: HanziSectionAdapter

    init {
        layout.findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.ic_hanzi)
        layout.findViewById<TextView>(R.id.toolbarTitle).text = "Hanzi"
        layout.findViewById<TextView>(R.id.toolbarSubtitle).text = "... ${SessionManager.strings.exercises}"
        layout.findViewById<ImageView>(R.id.toolbarSearch).hide()
    }

    /**
     * Each call creates a new adapter and layout manager, replacing any list shown from an earlier
     * resume.
     */
    fun initSectionAdapter(list: List<HanziCatalogSection>) {
        activity.runOnUiThread {
            sectionAdapter = HanziSectionAdapter(activity, list)
            layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = LinearLayoutManager(layout.findViewById<RecyclerView>(R.id.catalogRecycler).context, RecyclerView.VERTICAL, false)
            layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = sectionAdapter
        }

    }

    fun showExerciseNumber(number: Int) {
        activity.runOnUiThread { layout.findViewById<TextView>(R.id.toolbarSubtitle).text = "$number ${SessionManager.strings.exercises}" }
    }

    fun closeCatalog() {
        activity.finish()
    }

    /**
     * Emits once per tap on the toolbar back image; the presenter throttles and handles it.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))

}
