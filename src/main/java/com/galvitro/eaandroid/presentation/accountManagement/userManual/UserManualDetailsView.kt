/*
 * Builds and drives a paged detail screen for manual sections: it inflates the layout, labels the
 * navigation texts from session strings and links a ViewPager to a page adapter and a row of step
 * dots. initStepsDotsAdapter has to run before initPagerAdapter, because both initPagerAdapter and
 * page selection call the dots adapter. Selecting a page updates the header through the fragment's
 * presenter, marks the matching dot and greys out whichever navigation text has no page to move
 * to. The clicks on next, previous, close and the back icon are exposed as Observables for a
 * presenter to subscribe to.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.AccountManagementFragment
import com.galvitro.eaandroid.presentation.accountManagement.userManualDetails.pageAdapter.UserManualDetailsPageAdapter
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.onBoarding.adapters.OnBoardingDotsAdapter
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_user_manual_details.view.*

class UserManualDetailsView(private val fragment: UserManualDetailsFragment) : ViewPager.OnPageChangeListener {

    // Inflated once with no parent when this object is built, so the same view instance serves for
    // the object's whole lifetime.
    val layout : View = View.inflate(fragment.context, R.layout.fragment_user_manual_details, null)
    // requireContext throws if the fragment is not attached, so this object can only be built
    // after attachment.
    val context: Context = fragment.requireContext()
    lateinit var pagerAdapter : UserManualDetailsPageAdapter
    private lateinit var dotsAdapter : OnBoardingDotsAdapter

    init {
        layout.previous.text = SessionManager.strings.previous
        layout.next.text = SessionManager.strings.next
        layout.topicsText.text = SessionManager.strings.topics
        layout.closeOption.text = SessionManager.strings.close
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    // The range check drops positions outside the adapter's pages; pagerAdapter must already be
    // assigned, or reading it throws.
    override fun onPageSelected(position: Int) {
        if(position >= 0 && position < pagerAdapter.count){
            handlePageSelection(position)
        }
    }

    // With 4 pages, position 0 disables previous and enables next, and position 3 disables next;
    // with a single page both are disabled.
    private fun handlePageSelection(position: Int){
        fragment.presenter.updateTopSectionHeader(position)
        layout.viewPager.currentItem = position
        dotsAdapter.changeStepState(position)

        if(position == 0){
            disableNavigationText(layout.previous)
        }else{
            enableNavigationText(layout.previous)
        }

        if(position == pagerAdapter.count - 1){
            disableNavigationText(layout.next)
        }else{
            enableNavigationText(layout.next)
        }
    }

    // Makes the text clickable again and colours it sky blue to show it is active.
    fun enableNavigationText(textView: TextView){
        textView.enableClick()
        textView.setTextColor(ContextCompat.getColor(context, R.color.blue_sky))
    }

    // Blocks clicks and greys the text so the user cannot move past either end.
    fun disableNavigationText(textView: TextView){
        textView.disableClick()
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
    }

    fun initPagerAdapter(
        list : List<TopSection>,
        pagerPosition : Int,
        rxBus : RxBus,
        pageSection: String){

        val adapter = UserManualDetailsPageAdapter(context,rxBus, list,pageSection)
        layout.viewPager.adapter = adapter
        // The initial page is set before the listener is registered, so no selection callback
        // fires for it; the header and dot are updated directly below instead.
        layout.viewPager.currentItem = pagerPosition
        layout.viewPager.setOnPageChangeListener(this)
        // pagerPosition must be a valid index into list, otherwise this throws.
        updateTopSectionHeader(list[pagerPosition])
        dotsAdapter.changeStepState(pagerPosition)
        pagerAdapter = adapter
    }

    fun initStepsDotsAdapter(list : List<TopSection>){
        dotsAdapter = OnBoardingDotsAdapter(context, list.toMutableList())
        // A flex layout with centred justification keeps the dots centred in their row.
        layout.dotsRecycler.layoutManager = FlexboxLayoutManager(layout.context).apply{
            justifyContent = JustifyContent.CENTER
        }
        layout.dotsRecycler.adapter = dotsAdapter
        // The change animation lasts 300 ms, which sets how long a dot takes to switch state.
        layout.dotsRecycler.itemAnimator?.changeDuration = 300
    }

    // Every call makes a new click stream on the next text, which emits only while subscribed.
    fun onNextPress() : Observable<Any>{
        return RxView.clicks(layout.next)
    }

    fun onPreviousPress() : Observable<Any>{
        return RxView.clicks(layout.previous)
    }

    // Goes back to the account management screen with an empty completion callback.
    fun cloaseAction(){
        MainFragmentTransitionHelper.popBackStack(AccountManagementFragment()){

        }
    }

    fun onCloaseAction() : Observable<Any>{
        return RxView.clicks(layout.closeOption)
    }

    fun onBackIconAction() : Observable<Any>{
        return RxView.clicks(layout.backIcon)
    }

    // When the header has no image, the icon is made invisible rather than removed, so it keeps
    // its space in the layout.
    fun updateTopSectionHeader(topSection : TopSection){
        layout.title.text = topSection.header.title

        if(!topSection.header.image.isNullOrEmpty()){
            Glide.with(layout.context)
                .load(topSection.header.image)
                .into(layout.icon)
            layout.icon.show()
        }else{
            layout.icon.invisible()
        }
    }
}
