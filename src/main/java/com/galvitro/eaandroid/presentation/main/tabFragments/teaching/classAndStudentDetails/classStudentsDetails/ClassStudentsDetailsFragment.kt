/*
 * Hosts the class-students screen. In onCreate it builds the screen's Dagger graph and starts the
 * presenter. onCreateView then hands back the layout that the injected view has already inflated,
 * and onDestroy stops the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class ClassStudentsDetailsFragment : Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onCreateView reads the injected view. The presenter
        // starts loading data at this point, so results can arrive before or after the layout is
        // shown.
        DaggerClassStudentsDetailsDagger.builder()
            .appComponent(EaApp.appComponent(context!!))
            .classStudentsDetailsModule(ClassStudentsDetailsModule(this))
            .build().inject(this)
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // This layout was inflated once, when Dagger built the view object. It is not inflated
        // from the inflater parameter passed in here.
        return view.layout
    }

    @Inject
    lateinit var presenter: ClassStudentsDetailsPresenter

    @Inject
    lateinit var view: ClassStudentsDetailsView


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


}
