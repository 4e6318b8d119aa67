/*
 * Hosts a catalog screen in its own activity. onCreate injects the helper, presenter and view
 * through a Dagger component, sets the view's layout as content, and points
 * WrapperTransitionManager at this activity's fragment container. It then starts the helper and
 * the presenter with the catalog type and remove-from-favorites flag read from the launch intent.
 * start is the entry point that builds that intent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.MainHelper
import com.galvitro.eaandroid.presentation.main.assessments.DaggerWrapperComponent
import com.galvitro.eaandroid.presentation.main.assessments.WrapperModule
import com.galvitro.eaandroid.presentation.main.assessments.WrapperPresenter
import com.galvitro.eaandroid.presentation.main.assessments.WrapperView
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class WrapperActivity : BaseActivity() {
    @Inject
    lateinit var helper: MainHelper
    @Inject
    lateinit var presenter: WrapperPresenter
    @Inject
    lateinit var view: WrapperView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setContentView because view is a lateinit field set here.
        DaggerWrapperComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .wrapperModule(WrapperModule(this))
                .build()
                .inject(this)
        setContentView(view.layout)
        initActivityComponents()
    }

    private fun initActivityComponents() {
        // The singleton keeps this activity's container id and fragment manager, and it is set
        // before helper and presenter start. Later openNormalFragment calls therefore add to this
        // activity's frame until another initHelper call replaces them.
        WrapperTransitionManager
                .initHelper(view.layout.findViewById<FrameLayout>(R.id.mainFragmentFrame).id, supportFragmentManager)
        helper.onCreate()
        // The values travel in the intent, so they survive process death and belong to this instance.
        presenter.onCreate(intent.getIntExtra(EXTRA_CATALOG_TYPE, catalogType),
                intent.getBooleanExtra(EXTRA_REMOVE_BOOSTER, removeBoosterFromFavorites))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down before the helper, the reverse of their onCreate order.
        presenter.onDestroy()
        helper.onDestroy()
    }

    companion object {
        private const val EXTRA_CATALOG_TYPE = "extra_catalog_type"
        private const val EXTRA_REMOVE_BOOSTER = "extra_remove_booster_from_favorites"
        /**
         * Process-wide and overwritten by every start call.
         */
        var catalogType: Int = 0
        var removeBoosterFromFavorites = false

        fun start(activity: Context, myCatalogType: Int, removeBoosterFromFavorites: Boolean = false) {
            catalogType = myCatalogType
            this.removeBoosterFromFavorites = removeBoosterFromFavorites
            activity.startActivity(Intent(activity, WrapperActivity::class.java).also {
                it.putExtra(EXTRA_CATALOG_TYPE, myCatalogType)
                it.putExtra(EXTRA_REMOVE_BOOSTER, removeBoosterFromFavorites)
                // NEW_TASK allows starting from a non-activity Context. REORDER_TO_FRONT brings an
                // existing instance in the task to the front instead of creating a new one.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        }
    }
}
