/*
 * Hosts the skill booster catalog screen. It logs the screen, builds its Dagger component from the
 * app component and a module holding this fragment, and forwards lifecycle callbacks to the
 * injected presenter, while the injected view supplies the layout. The presenter sees onCreate,
 * onViewCreated, onResume and onDestroy in that lifecycle order.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class SkillBoosterCatalogFragment : Fragment() {

    @Inject
    lateinit var presenter: SkillBoosterCatalogPresenter

    @Inject
    lateinit var view: SkillBoosterCatalogView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a recreated fragment logs the screen again.
        ScreenTracker.trackMyScreen("SB Catalog")

        // Injection happens here because onCreateView reads view.
        DaggerSkillBoosterCatalogComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .skillBoosterCatalogModule(SkillBoosterCatalogModule(this))
            .build()
            .inject(this)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the injected view, so inflater and container go unused.
        return view.getLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
