/*
 * Holds the fragment's inflated layout and gives the presenter the toolbar back button's clicks as
 * an Observable.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.galvitro.eaandroid.R
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class TestView(private val testFragment: TestFragment) {
    /**
     * Both fields are set at construction, and requireContext throws if the fragment has no
     * context yet, so Dagger must build this view after the fragment is attached, as in onCreate.
     */
    private val layout = View.inflate(testFragment.context, R.layout.fragment_catalog, null)
    private val context: Context = testFragment.requireContext()


    fun getContext() = context

    fun getLayout() = layout

    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))

    fun closeFragment() {
    }
}
