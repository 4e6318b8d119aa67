/*
 * Builds and runs the view for a language-profile dialog with three question sections: an
 * estimate-level radio group, a motivation list and a pro-category list. onCreateView must run
 * first, because every other method reads the lateinit layout it sets. initViews then fills the
 * texts, creates the two list adapters and wires the radio-group listener. The owning dialog
 * subscribes to the click Observables and, in response, calls the expand, scroll, show and hide
 * methods and reads the answers back through the getter methods. The expand methods hide the other
 * two sections before showing their target, so that only that section is open.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.ExpandableLinearLayout
import com.galvitro.eaandroid.presentation.main.languages.dialogs.adapters.LinguaProfileAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_language_profile.view.*

class LanguageProfileView constructor(private val dialog: LanguageProfileDialog) {

    // Set only by onCreateView. Any method that runs before that throws
    // UninitializedPropertyAccessException.
    private lateinit var layout: View
    // Created in initViews. The selection getters read it, so they need initViews to have run.
    lateinit var motivationOptionAdapter : LinguaProfileAdapter
    lateinit var proCategoryOptionAdapter : LinguaProfileAdapter
    // Must be assigned by the caller before the user can touch the radio group, because the
    // check-change callback calls it without any guard.
    lateinit var onEstimateLevelChangeListener: OnEstimateLevelChangeListener



    // The layout is inflated without attaching it to the container, so the dialog framework
    // attaches the returned view itself.
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) : View {

        layout = inflater.inflate(R.layout.dialog_language_profile, container, false)
        return layout
    }

    // Both lists let the user pick at most 3 options, and both pass removeItem as the callback
    // that runs on selection. initListeners runs last, after the views it uses are bound.
    fun initViews(linguaProfileSetup: LinguaProfileSetup, language: Language, removeItem : () -> Unit) {
        motivationOptionAdapter = LinguaProfileAdapter(dialog.context,linguaProfileSetup.getMotivationOptions_2(),maxChoices = 3, onOptionSelected = removeItem)
        layout.rvMotivationOptions.layoutManager = LinearLayoutManager(dialog.context)
        layout.rvMotivationOptions.adapter = motivationOptionAdapter


        proCategoryOptionAdapter = LinguaProfileAdapter(dialog.context,linguaProfileSetup.getProCategoryOptions(), maxChoices = 3, onOptionSelected = removeItem)
        layout.rvProCategoryOptions.layoutManager = LinearLayoutManager(dialog.context)
        layout.rvProCategoryOptions.adapter = proCategoryOptionAdapter

        layout.tvTitle.text = linguaProfileSetup.title
        layout.tvSubtitle.text = linguaProfileSetup.subtitle
        // Each field label joins a title and a description. For example, "Level" with "pick one"
        // shows a bold "Level" followed by a gray " (pick one)".
        layout.tvEstimateLevel.text = setConcatText(linguaProfileSetup.estimateLevel.title,linguaProfileSetup.estimateLevel.description)
        layout.tvMotivationField.text = setConcatText(linguaProfileSetup.motivationOptions.title,linguaProfileSetup.motivationOptions.description)
        layout.tvProCategoryField.text = setConcatText(linguaProfileSetup.proCategory.title,linguaProfileSetup.proCategory.description)
        layout.languageTitle.text = language.language
        initListeners()
    }

    // Wraps the first string in bold and the second in gray parentheses. It then uses the
    // flag-taking fromHtml on API 24 and above, and the older one-argument overload below that.
    private fun setConcatText(estimateLevel: String, choiceMode: String): Spanned {
        val source = "<b>$estimateLevel</b><font color='#BFBFBF' size='13sp'> ($choiceMode)</font>"
       return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        }else{
            Html.fromHtml(source)
        }
    }


    // Sets the starting state: the estimate section is expanded and visible, and the motivation
    // and pro-category sections are collapsed and hidden.
    fun initExpandableLayouts(){
        val evaluateCardView : ExpandableLinearLayout = layout.findViewById(R.id.expandableView)
        val motivationCardView : ExpandableLinearLayout = layout.findViewById(R.id.motivationOptionsExpandableView)
        val proCategoriesCardView : ExpandableLinearLayout = layout.findViewById(R.id.proCategoryOptions)
        evaluateCardView.setExpanded(true)
        motivationCardView.setExpanded(false)
        proCategoriesCardView.setExpanded(false)
        evaluateCardView.show()
        motivationCardView.hide()
        proCategoriesCardView.hide()
    }

    fun expandEstimateLevelSection(){
        resetState(layout.findViewById(R.id.motivationOptionsExpandableView),layout.findViewById(R.id.proCategoryOptions))
        layout.findViewById<ExpandableLinearLayout>(R.id.expandableView).show()
    }
    fun expandMotivationSection(){
        resetState(layout.findViewById(R.id.expandableView), layout.findViewById(R.id.proCategoryOptions))
        layout.findViewById<ExpandableLinearLayout>(R.id.motivationOptionsExpandableView).show()
    }

    fun expandProCategories(){
        resetState(layout.findViewById(R.id.expandableView),layout.findViewById(R.id.motivationOptionsExpandableView))
        layout.findViewById<ExpandableLinearLayout>(R.id.proCategoryOptions).show()
    }

    // Each call wraps the view's clicks in a new Observable. RxView.clicks installs the view's
    // click listener when subscribed, so a second subscription to the same view replaces the
    // first.
    fun onEstimateLevelClick(): Observable<Any> = RxView.clicks(layout.tvQuestionField)
    fun onMotivationContainerClick(): Observable<Any> = RxView.clicks(layout.motivationFieldContainer)
    fun onProCategoriesContainerClick() : Observable<Any> = RxView.clicks(layout.proCategoryContainer)
    fun onBackClick(): Observable<Any> = RxView.clicks(layout.toolbarBack)
    fun onCloseClick(): Observable<Any> = RxView.clicks(layout.linguaProfileToolbarClose)
    fun onBtnStartLearningClick(): Observable<Any> = RxView.clicks(layout.btnStartLearning)

    private fun initListeners() {
        // Fires on any change of the checked button and passes no value. The listener has to call
        // getEstimatedLevelSelectedOptions to learn which option was chosen.
        layout.rgEstimateLevel.setOnCheckedChangeListener { _, _ ->
            onEstimateLevelChangeListener.onOptionSelected()
        }
    }

    interface OnEstimateLevelChangeListener {
        fun onOptionSelected()
    }
    // Returns without doing anything if the dialog has no context. Each call appends one button
    // per option and never clears the group first, so a second call adds a second set of buttons.
    fun createLevelEvaluationOptions(linguaProfileSetup: LinguaProfileSetup) {
        val c = dialog.context ?: return
        for (option in linguaProfileSetup.estimateLevel.options) {
            val radioButton = AppCompatRadioButton(c)
            // A unique generated id lets the RadioGroup track which single button is checked, and
            // lets getEstimatedLevelSelectedOptions find it again by id.
            radioButton.id = View.generateViewId()
            radioButton.layoutParams = getLayoutParams()
            // The button shows the option's map value, not its key. The key is recovered later by
            // a reverse lookup on this label.
            radioButton.text = option.value
            radioButton.setTextColor(ContextCompat.getColor(c, R.color.gray_dark))
            radioButton.setButtonDrawable(ContextCompat.getDrawable(c, R.drawable.radio_button_selector))
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
            layout.findViewById<RadioGroup>(R.id.rgEstimateLevel).addView(radioButton)
        }


    }

    private fun getLayoutParams() : ViewGroup.LayoutParams{
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These margins are raw pixels, not dp: 80 px left and right, 5 px top and bottom.
        param.setMargins(80, 5, 80, 5)
        return param
    }

    // Looks up the checked button by the group's checked id and scans every option key for one
    // whose value equals that button's label. For example, options {"b1"="Beginner"} with
    // "Beginner" checked returns "b1". If two keys share a label, the last one in iteration order
    // wins, and if no label matches, the method returns "".
    fun getEstimatedLevelSelectedOptions(linguaProfileSetup: LinguaProfileSetup) : String{
        val radioId = layout.findViewById<RadioGroup>(R.id.rgEstimateLevel).checkedRadioButtonId
        val button = layout.findViewById<RadioButton>(radioId)
        var option = ""
        // Maps the checked button's label back to its option key
        for (key in linguaProfileSetup.estimateLevel.options.keys) {
            if (linguaProfileSetup.estimateLevel.options[key] == button.text)
                option = key
        }
        return option
    }

    // Returns each selected option's optionId in the order the adapter's selectedOptions list
    // holds them. Each call returns a fresh list.
    fun getMotivationSelectedOptions() : MutableList<String> = motivationOptionAdapter.selectedOptions.map { it.optionId }.toMutableList()
    fun getProCategorySelectedOptions() : MutableList<String> = proCategoryOptionAdapter.selectedOptions.map { it.optionId }.toMutableList()

    fun showProCategorySection() {
        layout.findViewById<CardView>(R.id.proCategoryCardView).visibility = View.VISIBLE
    }

    fun hideProCategorySection() {
        // GONE removes the card from the layout, so the content below it moves up.
        layout.findViewById<CardView>(R.id.proCategoryCardView).visibility = View.GONE
    }

    fun showStartLearningBtn(){
        layout.findViewById<Button>(R.id.btnStartLearning).visibility = View.VISIBLE
    }

    fun hideStartLearningBtn(){
        // INVISIBLE keeps the button's space, so hiding it does not shift the layout. The
        // tick-icon hide methods below work the same way.
        layout.findViewById<Button>(R.id.btnStartLearning).visibility = View.INVISIBLE
    }


    fun showMotivationTickIcon(){
        layout.findViewById<ImageView>(R.id.ivMotivationTick).visibility = View.VISIBLE
    }

    fun hideMotivationTickIcon(){
        layout.findViewById<ImageView>(R.id.ivMotivationTick).visibility = View.INVISIBLE
    }

    fun showEstimateLevelTick(){
        layout.findViewById<ImageView>(R.id.ivEstimateLevelTick).visibility = View.VISIBLE
    }

    fun hideEstimateLevelTick(){
        layout.findViewById<ImageView>(R.id.ivEstimateLevelTick).visibility = View.INVISIBLE
    }

    fun showProCategoryTick(){
        layout.findViewById<ImageView>(R.id.ivProCategoryTick).visibility = View.VISIBLE
    }

    fun hideProCategoryTick(){
        layout.findViewById<ImageView>(R.id.ivProCategoryTick).visibility = View.INVISIBLE
    }

    fun scrollToEstimateLevelView(){
        resetState(layout.findViewById(R.id.motivationOptionsExpandableView),layout.findViewById(R.id.proCategoryOptions))
        layout.findViewById<ExpandableLinearLayout>(R.id.expandableView).show()
        // The scroll is posted so that it runs after the layout pass triggered by the show call
        // above, when the target's position has been measured.
        layout.findViewById<ScrollView>(R.id.scrollProfile).post {
            scrollToView(layout.findViewById(R.id.scrollProfile),layout.findViewById(R.id.firstQuestionContainer))
        }
    }

    fun scrollToMotivationSection(){
        resetState(layout.findViewById(R.id.expandableView),layout.findViewById(R.id.proCategoryOptions))
        layout.findViewById<ExpandableLinearLayout>(R.id.motivationOptionsExpandableView).show()
        layout.findViewById<ScrollView>(R.id.scrollProfile).post {
            scrollToView(layout.findViewById(R.id.scrollProfile),layout.findViewById(R.id.firstQuestionContainer1))
        }
    }

    // Unlike the other scroll methods, this one hides only the motivation section and leaves the
    // estimate section in whatever state it was in.
    fun scrollToProCategorySection(){

        layout.findViewById<ExpandableLinearLayout>(R.id.motivationOptionsExpandableView).hide()
        layout.findViewById<ExpandableLinearLayout>(R.id.proCategoryOptions).show()
        layout.findViewById<ScrollView>(R.id.scrollProfile).post {
            scrollToView(layout.findViewById(R.id.scrollProfile), layout.findViewById(R.id.proCategoryCardView))

        }
    }

    fun scrollToLearningBtn() {
        layout.findViewById<ScrollView>(R.id.scrollProfile).post {
            scrollToView(layout.findViewById(R.id.scrollProfile), layout.findViewById(R.id.btnStartLearning))

        }
    }

    private fun scrollToView(
        scrollViewParent: ScrollView,
        view: View
    ) {
        val viewParent: ViewParent = view.parent
        val childOffset = Point()
        getChildOffset(scrollViewParent,viewParent,view,childOffset)
        // Only the vertical offset is used. The horizontal sum is computed but the scroll keeps x
        // at 0.
        scrollViewParent.smoothScrollTo(0,childOffset.y)
    }

    // Sums the child's position relative to each ancestor up to mainParent
    private fun getChildOffset(mainParent: ViewGroup, parent: ViewParent?, child: View, acumulatedOffset: Point) {
        val parentGroup = parent as ViewGroup
        acumulatedOffset.x += child.left
        acumulatedOffset.y += child.top

        // The child's offset is added before the check, so the view that sits directly inside the
        // ScrollView still counts its own top. For example, a button at top 40 inside a container
        // at top 300 gives y = 340.
        if (parentGroup == mainParent) return
        // Climbs one level: the current parent becomes the child, and its own parent becomes the
        // next parent.
        getChildOffset(mainParent, parentGroup.parent, parentGroup, acumulatedOffset);
    }

    private fun resetState(vararg views: LinearLayout) {
        for (view in views) view.hide()
    }
    // Delegates to the owning dialog's dismiss.
    fun dismiss() = dialog.dismiss()

}
