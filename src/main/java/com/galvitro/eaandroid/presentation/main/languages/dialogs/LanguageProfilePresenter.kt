/*
 * Runs a language profile dialog by wiring the view's click streams to section expansion and
 * dismissal. After each choice it recomputes the ticks, the pro category section, the start
 * learning button and which section to scroll to. linguaProfileSetup, language and
 * linguaProfileSubject must be assigned before initialSetup, because initViews,
 * createLevelEvaluationOptions and the start learning handler read them. State is two flags plus
 * whatever selections the view reports. Start learning builds a LinguaProfile from those
 * selections, emits it on linguaProfileSubject and dismisses the view.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs

import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.data.database.entities.LinguaProfile
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.languages.dialogs.LanguageProfileDialog.NextFocus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import timber.log.Timber

class LanguageProfilePresenter(
    private val view: LanguageProfileView,
    private val compositeDisposable: CompositeDisposable,
    private val rxSchedulers: RxSchedulers
) {

    lateinit var linguaProfileSetup: LinguaProfileSetup
    /**
     * Only the estimate level listener sets this, and nothing here resets it to false.
     */
    private var isEstimatedLevelSelected = false
    /**
     * Mirrors whether the pro category section is shown; setProOptionsLayoutVisibility writes it,
     * and the button and focus logic read it.
     */
    private var isProCategoryEnabled = false
    /**
     * Receives the finished profile; it must be set before start learning is clicked, or the
     * lateinit access throws.
     */
    lateinit var linguaProfileSubject: PublishSubject<LinguaProfile>

    lateinit var language: Language

    /**
     * An estimate level choice skips setProOptionsLayoutVisibility, so the pro section keeps the
     * state it was last given by a motivation change.
     */
    private val estimateLevelChangeListener = object : LanguageProfileView.OnEstimateLevelChangeListener {
        override fun onOptionSelected() {
            isEstimatedLevelSelected = true
            setTickVisibility()
            setStartLearningButtonVisibility()
            autoFocusUncheckedSection()
        }
    }

    fun initialSetup() {
        view.onEstimateLevelChangeListener = estimateLevelChangeListener
        // This lambda sends every other option selection in the view to onOptionSelected.
        view.initViews(linguaProfileSetup, language) { onOptionSelected() }
        view.initExpandableLayouts()
        view.createLevelEvaluationOptions(linguaProfileSetup)
        initEventListeners()
    }

    private fun initEventListeners() {
        onEstimateLevelOptionClick()
        onMotivationContainerClick()
        onProCategoriesContainerClick()
        onBackClick()
        onCloseClick()
        onBtnStartLearningClick()
    }

    /**
     * clear disposes the click subscriptions but leaves the composite usable, so a later
     * initialSetup can subscribe again.
     */
    fun onDetach() {
        compositeDisposable.clear()
    }

    /**
     * Pro section visibility runs first because it updates isProCategoryEnabled, which the button
     * and focus checks then read.
     */
    private fun onOptionSelected() {
        setProOptionsLayoutVisibility()
        setStartLearningButtonVisibility()
        setTickVisibility()
        autoFocusUncheckedSection()
    }

    private fun setProOptionsLayoutVisibility() {
        val proCategoryOptions: List<String> = linguaProfileSetup.motivationOptions.proOptions

        // disjoint is true when no selected motivation is a pro option: selections [a, b] with pro
        // options [c] hide the section, while [a, c] shows it.
        isProCategoryEnabled = if (Collections.disjoint(view.getMotivationSelectedOptions(), proCategoryOptions)) {
            view.hideProCategorySection()
            false
        } else {
            view.showProCategorySection()
            true
        }
    }

    /**
     * With the pro section shown, the button needs a level, at least one motivation and at least
     * one pro category; otherwise a level and one motivation are enough.
     */
    private fun setStartLearningButtonVisibility() {

        if (isProCategoryEnabled) {
            if (isEstimatedLevelSelected && view.getMotivationSelectedOptions().isNotEmpty() && view.getProCategorySelectedOptions().isNotEmpty()) {
                view.showStartLearningBtn()
            } else {
                view.hideStartLearningBtn()
            }
        } else {
            if (isEstimatedLevelSelected && view.getMotivationSelectedOptions().isNotEmpty()) {
                view.showStartLearningBtn()
            } else {
                view.hideStartLearningBtn()
            }
        }


    }

    private fun setTickVisibility() {
        if (view.getMotivationSelectedOptions().isNotEmpty()) {
            view.showMotivationTickIcon()
        } else {
            view.hideMotivationTickIcon()
        }

        if (isEstimatedLevelSelected) {
            view.showEstimateLevelTick()
        } else {
            view.hideEstimateLevelTick()
        }

        Timber.w("selectedMotivationCategoryOptions " + view.getMotivationSelectedOptions())
        Timber.w("selectedProCategoryOptions " + view.getProCategorySelectedOptions())
        if (view.getProCategorySelectedOptions().isNotEmpty()) {
            view.showProCategoryTick()
        } else {
            view.hideProCategoryTick()
        }
    }

    private fun autoFocusUncheckedSection() {
        val nextFocus = getNextFocus()
        when (nextFocus) {
            NextFocus.MOTIVATION -> view.scrollToMotivationSection()
            NextFocus.ESTIMATED_LEVEL -> view.scrollToEstimateLevelView()
            NextFocus.PRO_CATEGORY -> view.scrollToProCategorySection()
            NextFocus.START_LEARNING_BTN -> view.scrollToLearningBtn()
            NextFocus.DEFAULT -> {}
        }

    }

    /**
     * Branches are tried in order and the first match wins: no level with 3 motivations gives
     * ESTIMATED_LEVEL; level set with 0 motivations gives MOTIVATION; level set, 3 motivations,
     * pro shown and 0 pro categories gives PRO_CATEGORY; level set with 2 motivations and 0 pro
     * categories gives DEFAULT.
     */
    private fun getNextFocus(): NextFocus {
        return when {
            !isEstimatedLevelSelected && (view.getMotivationSelectedOptions().size >= 3 || view.getMotivationSelectedOptions().size >= 3) -> {
                NextFocus.ESTIMATED_LEVEL
            }
            view.getMotivationSelectedOptions().size == 0 -> {
                NextFocus.MOTIVATION
            }
            view.getProCategorySelectedOptions().size == 0 && isProCategoryEnabled && view.getMotivationSelectedOptions().size >= 3 -> {
                NextFocus.PRO_CATEGORY
            }
            // Needs at least three pro categories with the section shown; the motivation size test
            // holds for any list.
            view.getProCategorySelectedOptions().size >= 3 && isProCategoryEnabled && view.getMotivationSelectedOptions().size >= 0 -> {
                NextFocus.START_LEARNING_BTN
            }
            else -> {
                NextFocus.DEFAULT
            }
        }
    }

    /**
     * Each click subscription goes into compositeDisposable so onDetach stops it.
     */
    private fun onEstimateLevelOptionClick() {
        view.onEstimateLevelClick()
                .subscribe {
                    view.expandEstimateLevelSection()
                }.disposeBy(compositeDisposable)
    }

    private fun onMotivationContainerClick() {
        view.onMotivationContainerClick()
                .subscribe {
                    view.expandMotivationSection()
                }.disposeBy(compositeDisposable)
    }

    private fun onProCategoriesContainerClick() {
        view.onProCategoriesContainerClick()
                .subscribe {
                    view.expandProCategories()
                }.disposeBy(compositeDisposable)
    }

    /**
     * Back and close only dismiss, so linguaProfileSubject emits nothing when the dialog is
     * cancelled.
     */
    private fun onBackClick() {
        view.onBackClick()
                .subscribe {
                    view.dismiss()
                }.disposeBy(compositeDisposable)
    }

    private fun onCloseClick() {
        view.onCloseClick()
                .subscribe {
                    view.dismiss()
                }.disposeBy(compositeDisposable)
    }

    private fun onBtnStartLearningClick() {
        view.onBtnStartLearningClick()
                .subscribe {
                    val linguaProfile = LinguaProfile()


                    // The view resolves the chosen level against linguaProfileSetup.
                    linguaProfile.estimateLevel = view.getEstimatedLevelSelectedOptions(linguaProfileSetup)

                    linguaProfile.motivationCategory = view.getMotivationSelectedOptions()
                    linguaProfile.proCategory = view.getProCategorySelectedOptions()
                    linguaProfile.profileLingua = language.abbreviation
                    // The profile is emitted before dismiss, so subscribers receive it while the
                    // dialog is still open.
                    linguaProfileSubject.onNext(linguaProfile)
                    view.dismiss()
                }.disposeBy(compositeDisposable)

    }

}
