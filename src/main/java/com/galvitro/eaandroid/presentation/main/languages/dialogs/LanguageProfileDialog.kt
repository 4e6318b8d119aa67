package com.galvitro.eaandroid.presentation.main.languages.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import dagger.internal.DoubleCheck
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider

/**
 * Full screen form that sets up the user's profile for a new learning language. The setup,
 * language and subject are handed in before show(); the filled profile goes out on the subject.
 */
class LanguageProfileDialog : DialogFragment() {

    @Inject
    lateinit var view: LanguageProfileView

    @Inject
    lateinit var presenter: LanguageProfilePresenter

    private lateinit var linguaProfileSubject: PublishSubject<LinguaProfile>
    private lateinit var linguaProfileSetup: LinguaProfileSetup
    private lateinit var language: Language

    /**
     * The section the form scrolls to next; DEFAULT scrolls nowhere.
     */
    enum class NextFocus {
        ESTIMATED_LEVEL,
        MOTIVATION,
        PRO_CATEGORY,
        START_LEARNING_BTN,
        DEFAULT
    }

    fun setLinguaProfileSubject(subject: PublishSubject<LinguaProfile>) {
        linguaProfileSubject = subject
    }

    fun setLinguaProfileSetup(setup: LinguaProfileSetup) {
        linguaProfileSetup = setup
    }

    fun setLanguage(language: Language) {
        this.language = language
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // One view and one presenter per attach, the view shared by the presenter and this dialog.
        val module = LanguageProfileDialogScopeModule(this)
        val viewProvider = DoubleCheck.provider(LanguageProfileDialogScopeModule_ViewFactory.create(module))
        val rxSchedulersProvider = Provider { EaApp.appComponent(context).rxSchedulers() }
        LanguageProfileDialog_MembersInjector.create(
            viewProvider,
            LanguageProfileDialogScopeModule_PresenterFactory.create(module, viewProvider, rxSchedulersProvider)
        ).injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return view.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system rebuilds has no setup, language or subject, so it closes.
        if (!::linguaProfileSubject.isInitialized) return dismiss()
        presenter.linguaProfileSetup = linguaProfileSetup
        presenter.language = language
        presenter.linguaProfileSubject = linguaProfileSubject
        presenter.initialSetup()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach()
    }
}
