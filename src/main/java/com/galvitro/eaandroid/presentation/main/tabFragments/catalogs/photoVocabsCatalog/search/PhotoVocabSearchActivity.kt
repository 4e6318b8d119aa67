/*
 * Runs the photo vocab search screen. It builds a Dagger component from the app component and a
 * module bound to this activity, injects the view, presenter and helper, then shows the view's
 * layout and starts the presenter and helper. onDestroy stops them in the same order. It also
 * hides the keyboard when a touch moves or ends outside the focused EditText, and plays slide
 * animations on resume and pause.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.presentation._common.extension.hideKeyboard
import com.galvitro.eaandroid.presentation.main.MainHelper
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

class PhotoVocabSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerSearchComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .searchModule(SearchModule(this))
                .build()
        // Injection must come before setContentView and the onCreate calls, because view,
        // presenter and helper are lateinit and reading them earlier throws
        // UninitializedPropertyAccessException.
        component.inject(this)
        setContentView(view.layout)
        presenter.onCreate()
        helper.onCreate()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        // Hide the keyboard when a touch lands outside the focused text field
        if (view != null
                && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)
                && view is EditText) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Converts the screen touch point into the view's parent coordinates. For example,
            // with left=10, screen x=110 and rawX=150, x is 50, and it is inside when it lies
            // between left and right.
            val x = ev.rawX + view.left - scrcoords[0]
            val y = ev.rawY + view.top - scrcoords[1]
            if (x < view.left || x > view.right
                    || y < view.top || y > view.bottom) {
                view.hideKeyboard()
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // check.
        return super.dispatchTouchEvent(ev)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        helper.onDestroy()
    }

    companion object {
        const val PV_KEY = "pv_key"

        fun start(activity: Context, pvs: List<PhotoVocabCarousel>) {
            try{
                val intent = Intent(activity, PhotoVocabSearchActivity::class.java)
                // The list's runtime type must implement Serializable. Otherwise the cast throws
                // ClassCastException, the catch logs it, and no activity is started.
                intent.putExtra(PV_KEY, pvs as Serializable)
                activity.startActivity(intent)
            }catch (e: Exception){
                Timber.e("fdfdfs " + e.localizedMessage)
            }
        }
    }

    @Inject
    lateinit var helper: MainHelper
    @Inject
    lateinit var view: PhotoVocabSearchView
    @Inject
    lateinit var presenter: PhotoVocabSearchPresenter

}
