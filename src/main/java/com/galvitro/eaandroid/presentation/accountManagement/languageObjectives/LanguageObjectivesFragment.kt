/*
 * Hosts the language objectives screen. newInstance stores a Boolean mode in the arguments.
 * onCreate builds the Dagger graph and starts the presenter, onCreateView returns the injected
 * view's layout, and onDestroy stops the presenter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

class LanguageObjectivesFragment : Fragment() {

    @Inject
    lateinit var presenter: LanguageObjectivesPresenter
    @Inject
    lateinit var view: LanguageObjectivesView

    companion object {

        /**
         * LanguageObjectivesModule reads the flag back under OBJECTIVES_TYPE; true selects the
         * objectives flow and false the self-assessment flow.
         */
        fun newInstance(objectivesType: Boolean): LanguageObjectivesFragment {
            val languageObjectivesFragment = LanguageObjectivesFragment()
            val bundle = Bundle()
            bundle.putBoolean(OBJECTIVES_TYPE, objectivesType)
            languageObjectivesFragment.arguments = bundle
            return languageObjectivesFragment
        }

        const val OBJECTIVES_TYPE = "objectivesType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before presenter.onCreate and onCreateView, because both use the
        // lateinit fields.
        DaggerLanguageObjectivesComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .languageObjectivesModule(LanguageObjectivesModule(this))
                .build()
                .inject(this)

        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return view.getLayout()
    }

    override fun onDestroy() {
        presenter.onDestroy()

        super.onDestroy()
    }
}
