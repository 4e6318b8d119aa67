/*
 * Hosts the class-and-student details screen. onCreate builds this screen's Dagger graph and
 * injects the presenter and view, then the lifecycle callbacks pass control to the presenter. The
 * injected view object supplies the layout. A menu flag arrives through the fragment arguments
 * that newInstance creates.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class ClassAndStudentDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: ClassAndStudentDetailsPresenter
    @Inject
    lateinit var view: ClassAndStudentDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before presenter.onCreate below, because lateinit fields throw if
        // read while unset; context!! throws if the fragment is not attached.
        DaggerClassAndStudentDetailsDagger.builder()
                .appComponent(EaApp.appComponent(context!!))
                .classAndStudentDetailsModule(ClassAndStudentDetailsModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return view.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu flag is handed over before presenter.onViewCreated, so the presenter already
        // has it when its view work starts.
        checkArguments()

        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun checkArguments() {
        // With no arguments, setShowMenu is never called; if the bundle lacks the key, getBoolean
        // yields false.
        arguments?.let { bundle ->
            val showMenu = bundle.getBoolean("showMenuOnCloase")

            presenter.setShowMenu(showMenu)
        }
    }

    companion object {
        /**
         * The default is true, and the key string must match the one that checkArguments reads.
         */
        fun newInstance(showMenuOnCloase: Boolean = true): ClassAndStudentDetailsFragment {
            val fragment = ClassAndStudentDetailsFragment()
            val args = Bundle()

            args.putBoolean("showMenuOnCloase", showMenuOnCloase)

            fragment.arguments = args

            return fragment
        }
    }
}
