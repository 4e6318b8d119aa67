/*
 * Builds one ViewPager page for each OnBoardingElement, choosing the career or the standard
 * layout. A page's image comes from the manager's local file at the same index when that file
 * exists, or else from the element's image URL through Glide. The page's title, description and
 * subtitle come from the element, and its key chooses an icon. The inflated root view is also the
 * page's key object, and isViewFromObject and destroyItem cast it to ConstraintLayout, so both
 * layouts must have a ConstraintLayout root.
 */
package com.galvitro.eaandroid.presentation.onBoarding.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.OnBoardingElement
import com.galvitro.eaandroid.data.files.OnboardingImageManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class OnBoardingElementAdapter(
    private val context: Context,
    private val onboardingElements: List<OnBoardingElement>,
    private val isCareerTutorial: Boolean,
    private val manager: OnboardingImageManager
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view is its own key, so a reference comparison is enough to match them.
        return view == `object` as ConstraintLayout
    }
    override fun getCount(): Int = onboardingElements.size
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
       // The layout is inflated without a parent, so it is attached by hand at the end of this
       // method.
       val view  = if(isCareerTutorial){
            View.inflate(context, R.layout.element_onboarding_career, null)
        }else{
            View.inflate(context, R.layout.element_onboarding, null)
        }
        // Prefer the locally stored image, fall back to loading the remote one
        if(manager.checkIfFileExistsByIndex(position)){
            // No RequestOptions are applied to the local file, so it gets neither centerCrop nor
            // the disk-cache setting used for remote images.
            Glide.with(context).load(manager.getImagePathByIndex(position)).into(view.findViewById<ImageView>(R.id.ivOnBoardingImage))
        }else{
            val options = RequestOptions()
            options
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context).load(onboardingElements[position].image).apply(options).into(view.findViewById<ImageView>(R.id.ivOnBoardingImage))
        }

        // "&#039;" is the HTML entity for an apostrophe, so titles arrive partly HTML-escaped.
        view.findViewById<TextView>(R.id.tvOnboardingElementTitle).text = onboardingElements[position].title.replace("&#039;","'")
        // The lines are joined with a newline after each one, so ["A","B"] becomes "A\nB\n",
        // including the trailing newline; an empty list gives "".
        var description = ""
        onboardingElements[position].description.forEach {
            description = description + it +"\n"
        }
        view.findViewById<TextView>(R.id.tvOnBoardingElementDescription).text = description
        // Only the subtitle's visibility depends on whether it has text; its text is still
        // assigned on the next lines.
        if(onboardingElements[position].subtitle.isNullOrEmpty())
            view.findViewById<TextView>(R.id.tvOnboardingElementSubtitle).hide()
        else
            view.findViewById<TextView>(R.id.tvOnboardingElementSubtitle).show()
        view.findViewById<TextView>(R.id.tvOnboardingElementSubtitle).text = onboardingElements[position].subtitle.replace("&#039;","'")
        // qioz_last is the default logo, and each of the three app types overrides it; the logo is
        // used only for the "introduction" key.
        var logo = R.drawable.qioz_last
        if(ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.JEUNEST)  logo = R.drawable.app_logo
        if(ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA)  logo = R.drawable.qioz_logo
        if(ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUAPHONE)  logo = R.drawable.logo_linguaphone
        // Each known key sets a fixed icon; any other key leaves the icon view calling invisible()
        // instead.
        when(onboardingElements[position].key){
            "skill_boosters"->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.skill_booster))
            }
            "video_boosters"->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.video_booster))
            }
            "starter_labs"->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.starter_labs))
            }
            "introduction"->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).setImageDrawable(ContextCompat.getDrawable(context,
                    logo))
            }
            "photo_vocabs"->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.photo_vocabs))
            }
            else ->{
                view.findViewById<ImageView>(R.id.ivExerciseItem).invisible()
            }
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(view)
        return  view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the page that instantiateItem added; the cast requires the same ConstraintLayout
        // root.
        container.removeView(`object` as ConstraintLayout)
    }
}
