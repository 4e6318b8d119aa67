/*
 * Runs the screen where a user picks language objectives or, in a second mode, a self-assessed
 * level. The fragment creates this view and then calls one of the two init methods. Each init
 * method fills the titles from the profile setup and sets up RecyclerViews whose adapters report
 * selections through a PublishSubject. Two expandable sections open and close on taps. After each
 * change, a main-thread Handler waits a fixed delay and then smooth-scrolls the ScrollView to a
 * header, whose position is found by adding offsets up the view tree. Back and save taps are
 * returned as Observables for the fragment to subscribe to.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ScrollView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.LinguaProfileOption
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.interfaces.ExpandListener
import com.galvitro.eaandroid.presentation._common.layout.ExpandableView
import com.galvitro.eaandroid.presentation.accountManagement.languageObjectives.adapters.LanguageObjectivesAdapter
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_language_objectives.view.*

class LanguageObjectivesView(private val fragment: LanguageObjectivesFragment) {

    // Inflated with no parent, so the fragment must attach what getLayout returns; every other
    // method works on this one view tree.
    private val layout: View = View.inflate(fragment.context, R.layout.fragment_language_objectives, null)
    val context: Context = fragment.requireContext()
    // Read only when an adapter is created, so it must hold its final value before initRecycler
    // runs.
    private var selectionLimit = 3
    // Set to true when at least one selected motivation option is also listed among the pro
    // options.
    private var isProCategoryEnabled = false

    init {
        layout.backView.tvBack.hideAtLength(SessionManager.strings.back.length)
        layout.backView.tvBack.text = SessionManager.strings.back
        layout.btnApplyChanges.text = SessionManager.strings.save
    }

    // Each section gets setExpanded followed by toggle, the same pair the click listeners use,
    // leaving motivation open and pro-category closed at start.
    fun initViewsForLanguageObjectives(linguaProfileSetup: LinguaProfileSetup,
                                       motivationOptions: List<LinguaProfileOption>,
                                       proOptions: List<LinguaProfileOption>,
                                       selectedMotivationOptionsSubject: PublishSubject<List<LinguaProfileOption>>,
                                       selectedProOptionsSubject: PublishSubject<List<LinguaProfileOption>>) {

        layout.toolbarSimpleTitle.text = SessionManager.strings.languageObjectives

        layout.tvMotivationField.text = linguaProfileSetup.motivationOptions.title
        layout.tvMotivationChoiceType.text = "(${linguaProfileSetup.motivationOptions.description})"

        layout.tvProCategoryField.text = linguaProfileSetup.proCategory.title
        layout.tvProCategoryType.text = "(${linguaProfileSetup.proCategory.description})"

        // Pro options fill rvInterestOptions and motivation options fill rvMotivationOptions, and
        // each list reports through its own subject.
        initRecycler(layout.rvInterestOptions, proOptions, selectedProOptionsSubject)
        initRecycler(layout.rvMotivationOptions, motivationOptions, selectedMotivationOptionsSubject)

        setProCategoriesVisibility(linguaProfileSetup)

        layout.motivationOptionsExpandableView.setExpanded(true)
        layout.proCategoryOptions.setExpanded(false)
        layout.motivationOptionsExpandableView.toggle()
        layout.proCategoryOptions.toggle()

        // Click listeners are attached only in this mode, so in self-assessment mode the section
        // headers do nothing when tapped.
        initListeners()
    }

    fun initViewsForSelfAssessment(linguaProfileSetup: LinguaProfileSetup,
                                   levelOptions: List<LinguaProfileOption>,
                                   levelOptionsSubject: PublishSubject<List<LinguaProfileOption>>) {
        // Set before initRecycler so that the single level adapter is created with a limit of one
        // choice.
        selectionLimit = 1

        layout.let {
            it.toolbarSimpleTitle.text = SessionManager.strings.self_assessment
            it.tvProCategoryField.hide()
            it.tvProCategoryType.hide()
            it.tvMotivationField.text = linguaProfileSetup.estimateLevel.title
            it.tvMotivationChoiceType.text = "(${linguaProfileSetup.estimateLevel.description})"

            // rvInterestOptions is reused for the levels; the motivation list and the expand
            // states are left as they are.
            initRecycler(it.rvInterestOptions, levelOptions, levelOptionsSubject)
        }
    }

    fun initRecycler(recyclerView: RecyclerView, itemList: List<LinguaProfileOption>,
                     publishSubject: PublishSubject<List<LinguaProfileOption>>) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // A new adapter is built on every call, so a later call replaces the list and its subject
        // binding.
        recyclerView.adapter = LanguageObjectivesAdapter(recyclerView.context, itemList, publishSubject, selectionLimit)
    }


    fun getLayout() = layout

    fun actionBack(): Observable<Any> {
        // Every subscriber receives an emission for each tap on the whole back view.
        return  RxView.clicks(layout.backView)
    }

    fun backToAccountManagement() {
        MainFragmentTransitionHelper.backToAccountManagement()
    }

    // Only the vertical offset is used; the accumulated x is ignored when scrolling.
    private fun scrollToView(scrollViewParent: ScrollView, view: View) {
        // Get deepChild Offset
        val childOffset = Point()
        getChildOffset(scrollViewParent, view.parent, view, childOffset)
        // Scroll the ScrollView to the child offset
        scrollViewParent.smoothScrollTo(0, childOffset.y)
    }

    // Adds the child's left and top to the parent, then repeats with the parent as the child. For
    // example, a child with top 40 inside a group with top 300 that sits directly in the
    // ScrollView gives y = 340. The view must be inside mainParent, or the cast fails once a
    // parent is not a ViewGroup.
    private fun getChildOffset(mainParent: ViewGroup, parent: ViewParent, child: View, accumulatedOffset: Point) {
        val parentGroup = parent as ViewGroup
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        // Stops at the ScrollView, so its own position is not added and the offset is relative to
        // its content.
        if (parentGroup == mainParent) {
            return
        }
        getChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    // Example: with selected [A, B] and proOptions [B, C], subs is [B], so the container is shown.
    // The match relies on LinguaProfileOption equality.
    private fun setProCategoriesVisibility(linguaProgileSetup: LinguaProfileSetup) {
        val subs = linguaProgileSetup
            .motivationOptions
            .proOptions
            .filter { linguaProgileSetup.motivationOptions.selected.contains(it) }
        isProCategoryEnabled = subs.isNotEmpty()

        if (subs.isNotEmpty()) {
            layout.proCategoryContainer.show()
        } else{
            layout.proCategoryContainer.hide()
        }
    }

    // Lets the fragment show or hide the pro-category container directly; isProCategoryEnabled is
    // not updated here.
    fun setProOptionsLayoutVisibility(isVisible: Boolean) {
        if(isVisible) {
            layout.proCategoryContainer.show()
        } else {
            layout.proCategoryContainer.hide()
        }
    }

    private fun initListeners() {
        // A tap flips the section's state. Opening scrolls to the motivation header after 200 ms,
        // and closing scrolls to the pro-category container after 500 ms. The inner post defers
        // the scroll onto the ScrollView's own message queue.
        layout.motivationFieldContainer.setOnClickListener {
            layout.motivationOptionsExpandableView.setExpanded(!layout.motivationOptionsExpandableView.isExpanded)
            layout.motivationOptionsExpandableView.toggle()

            // Open
            if (layout.motivationOptionsExpandableView.isExpanded) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    layout.scrollProfile.post {
                        scrollToView(layout.scrollProfile, layout.motivationFieldContainer)
                    }
                }, 200)
            } else {
                val handler2 = Handler(Looper.getMainLooper())
                handler2.postDelayed({
                    layout.scrollProfile.post {
                        scrollToView(layout.scrollProfile, layout.proCategoryContainer)
                    }
                }, 500)
            }
        }

        // Mirrors the motivation listener. Opening scrolls to this container after 200 ms, and
        // closing scrolls back to the motivation header after 300 ms.
        layout.proCategoryContainer.setOnClickListener {
            layout.proCategoryOptions.setExpanded(!layout.proCategoryOptions.isExpanded)
            layout.proCategoryOptions.toggle()

            if (layout.proCategoryOptions.isExpanded) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    layout.scrollProfile.post {
                        scrollToView(layout.scrollProfile, layout.proCategoryContainer)
                    }
                }, 200)
            } else {
                val handler2 = Handler(Looper.getMainLooper())
                handler2.postDelayed({
                    layout.scrollProfile.post {
                        scrollToView(layout.scrollProfile, layout.motivationFieldContainer)
                    }
                }, 300)
            }
        }

         // One listener object with empty callbacks is shared by both sections, so finishing an
         // expand or collapse triggers nothing.
         val listener: ExpandListener = object: ExpandListener {
            override fun onExpandComplete() {
            }

            override fun onCollapseComplete() {
            }
        }

        layout.motivationOptionsExpandableView.setExpandListener(listener)
        layout.proCategoryOptions.setExpandListener(listener)
    }

    // Reverses the starting state, collapsing motivation and opening pro-category, then scrolls to
    // the pro-category container after the same 200 ms delay the listeners use.
    fun focusProOptionsView() {
        layout.motivationOptionsExpandableView.setExpanded(false)
        layout.proCategoryOptions.setExpanded(true)
        layout.motivationOptionsExpandableView.toggle()
        layout.proCategoryOptions.toggle()


        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            layout.scrollProfile.post {
               scrollToView(layout.scrollProfile, layout.proCategoryContainer)
            }
        }, 200)
    }

    // Scrolls only and changes no expand state, so the save button may still sit below a section
    // that is open.
    fun focusApplyChangesBtn() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            layout.scrollProfile.post {
                scrollToView(layout.scrollProfile, layout.btnApplyChanges)
            }
        }, 200)
    }

    // Enabled shows white text and disabled shows gray_light text, so the colour always matches
    // isEnabled after this call.
    fun setBtnState(state: Boolean) {
        layout.btnApplyChanges.isEnabled = state
        if(state) {
            layout.btnApplyChanges.setTextColor(context.resources.getColor(R.color.white))
        } else {
            layout.btnApplyChanges.setTextColor(context.resources.getColor(R.color.gray_light))
        }
    }

    fun actionBtnApplyChangesClick() : Observable<Any> {
        // Taps on a disabled button produce no emission, because the click listener does not fire
        // while the button is disabled.
        return RxView.clicks(layout.btnApplyChanges)
    }

}
