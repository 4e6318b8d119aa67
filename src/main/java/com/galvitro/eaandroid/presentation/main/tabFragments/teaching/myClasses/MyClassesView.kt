/*
 * Builds the view for a MyClassesFragment: it inflates the layout, fills labels from
 * SessionManager strings, turns button clicks into RxJava observables, and shows or hides the
 * loader, the create-class button and dialogs on request. addViewPagerAdapter puts two
 * ClassListFragment pages (flag false, then true) into the view pager through the fragment's child
 * fragment manager and ties the tab layout to the pager. The tooltip dialog is created in init, so
 * showTooltipDialog can use it at any later point, and one new-class dialog instance is reused
 * each time it opens.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass.NewClassDialog
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_my_classes_v2.view.*

class MyClassesView(private val fragment: MyClassesFragment) {

    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    val layout: View = View.inflate(fragment.context, R.layout.fragment_my_classes_v2, null)
    // requireContext throws if the fragment is not attached, so this view can only be built while
    // the fragment has a context.
    val context : Context = fragment.requireContext()
    private val newClassDialog = NewClassDialog()

    // Runs after the three properties above are set, since Kotlin runs initializers and init
    // blocks in declaration order, so layout is ready here.
    init {
        initUserManualDialog()
        layout.checkAnswerBtn.text = SessionManager.strings.create_custom_class
        layout.tvBack.text = SessionManager.strings.back
        layout.findViewById<View>(R.id.tooltip).show()
    }

    fun setTitle(titleText: String){
        layout.toolbarSimpleTitle.text = titleText
    }

    fun showCreateCustomClassButton(){
        layout.bottomBtnLayout.show()
    }

    fun hideCreateCustomClassButton(){
        layout.bottomBtnLayout.hide()
    }

    fun addViewPagerAdapter(){
        val viewPager = layout.viewPager
        val details = mutableListOf<FragmentDetails>()
        // Page order follows list order, so the administrative list (false) is the first tab and
        // the custom list (true) is the second.
        details.add(FragmentDetails(ClassListFragment.newInstance(false), SessionManager.strings.administrative_classes))
        details.add(FragmentDetails(ClassListFragment.newInstance(true), SessionManager.strings.custom_classes))
        val adapter = ViewPagerAdapter(fragment.childFragmentManager, details)
        viewPager.adapter = adapter
        // Links the tab layout to the pager so that selecting a tab and paging stay in step.
        layout.tab.setupWithViewPager(viewPager)
    }

    private fun initUserManualDialog() {
        // The icon argument keeps its default value
        this.userManualTooltipDialog = UserManualTooltipDialog(null, hasTitle = true)
    }

    // Throws if SessionManager.userManualTooltips or the fragment's activity is null, because of
    // the !! operators.
    fun showTooltipDialog(action: Int) {
        userManualTooltipDialog.setAction(action)
        userManualTooltipDialog.setBtnText(SessionManager.strings.see_more)
        userManualTooltipDialog.setTitle(SessionManager.userManualTooltips!!.class_management.title)
        userManualTooltipDialog.show(fragment.activity!!.supportFragmentManager, userManualTooltipDialog.tag)
    }

    fun getTabLayout(): TabLayout{
        return layout.tab
    }

    fun getIndicator(): View{
        return layout.indicator
    }

    fun setIndicatorParams(params: FrameLayout.LayoutParams){
        layout.indicator.layoutParams = params
    }

    fun actionCreateCustomClass(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionTopBack(): Observable<Any> {
        return RxView.clicks(layout.backView)
    }

    fun actionTooltip(): Observable<Any> {
        return RxView.clicks(layout.findViewById<View>(R.id.tooltip))
    }


    fun goBack(){
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun openCreateCustomClassView(refreshDataSubject: PublishSubject<Boolean>){
        // The subject is assigned before show so the dialog holds it from the moment it opens.
        newClassDialog.refreshSubject = refreshDataSubject
        newClassDialog.show(fragment.childFragmentManager, newClassDialog.tag)
    }

    fun showLoading(){
        layout.loader.show()
    }

    fun hideLoading(){
        layout.loader.hide()
    }

    // The gray background and white progress tint stay on the loader afterwards, because
    // showLoading does not reset them.
    fun showOverlayLoading(){
        layout.loader.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_overlay_light))
        layout.loaderProgress.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        layout.loader.show()
    }

    // With no argument the loader hides after 1000 ms; an explicit null makes the !! throw. The
    // hide is posted to the main looper, so it runs on the UI thread.
    fun hideLoadingWithDelay(delayMilliseconds: Long? = 1000){
        Handler(Looper.getMainLooper()).postDelayed({
            layout.loader.hide()
        },delayMilliseconds!!)
    }
}
