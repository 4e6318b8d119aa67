package com.galvitro.eaandroid.presentation.main.mainUtils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.hasLearningTracksInRestrictions
import com.galvitro.eaandroid.data.database.entities.hasNoExerciseRestriction
import com.galvitro.eaandroid.data.database.entities.hasOnlySkillBoosterRestriction
import com.galvitro.eaandroid.data.database.entities.hasOnlyStarterLabsRestriction
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterAndStarterLabsRestriction
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setMenuOptionCircleValue
import com.galvitro.eaandroid.presentation._common.extension.show
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The HIDDEN tag makes the hide stick, so showIfNotHidden will not bring this view back.
 */
fun View.markAsHiddenAndHide() {
    this.tag = OptionState.HIDDEN
    this.hide()
}

/**
 * Shows the view unless markAsHiddenAndHide tagged it HIDDEN. Any other tag, including null, shows
 * it.
 */
fun View.showIfNotHidden() {
    if (this.tag != OptionState.HIDDEN) this.show()
}

/**
 * Each setOption helper shows the icon, records its option in the view tag and sets the matching
 * drawable. Setting an option replaces a HIDDEN tag.
 */
fun ImageView.setOptionVB() {
    this.show()
    this.tag = OptionState.VB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_booster))
}

fun ImageView.setOptionSB() {
    this.show()
    this.tag = OptionState.SB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
}

fun ImageView.setOptionPV() {
    this.show()
    this.tag = OptionState.PV
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.photo_vocabs))
}

fun ImageView.setOptionSL() {
    this.show()
    this.tag = OptionState.SL
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.starter_labs))
}

fun ImageView.setOptionCareerTracks() {
    this.show()
    this.tag = OptionState.CAREER
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_career_track))
}

fun ImageView.setOptionFavorites() {
    this.show()
    this.tag = OptionState.FAVORITES
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_favorite_no_margin))
}

fun ImageView.setOptionPinyin() {
    this.show()
    this.tag = OptionState.PINYIN
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pinyin))
}

fun ImageView.setOptionHanzi() {
    this.show()
    this.tag = OptionState.HANZI
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hanzi))
}

fun ImageView.setOptionVisualVocabs() {
    this.show()
    this.tag = OptionState.VV
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.visual_vocab))
}

/**
 * Uses the same drawable as setOptionSB, so only the tag tells the two apart.
 */
fun ImageView.setOptionVisualSkillBooster() {
    this.show()
    this.tag = OptionState.VSB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.skill_booster))
}

fun ImageView.setOptionLSF() {
    this.show()
    this.tag = OptionState.VSB
    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.lsf))
}

/**
 * Controls the central menu behavior
 */
object CentralMenuHelper {

    // layout and menu shown state (true / false)
    lateinit var layout: View
    /**
     * This starts true to match initLayout. toggleOptionMenu reads it to pick a direction, so
     * setting it out of step with the views makes the next toggle repeat the current state.
     */
    private var menuShown = true
    private var itemNumber = 6
    private var hasCareerTracks = false

    fun getItemNumber(): Int {
        return itemNumber
    }

    fun setItemNumber(itemNumber: Int) {
        this.itemNumber = itemNumber
    }


    fun getMenuShown(): Boolean {
        return menuShown
    }


    fun setMenuShown(menuShown: Boolean) {
        this.menuShown = menuShown
    }

    fun getHasCareerTracks(): Boolean {
        return hasCareerTracks
    }

    fun setHasCareerTracks(hasCareerTracks: Boolean) {
        this.hasCareerTracks = hasCareerTracks
    }

    /**
     * initializes the central menu layout and sets the menuShown boolean
     * to "true"
     */
    fun initLayout(view: View) {
        // The flag is reset with each new view, so the first toggle after binding always hides.
        menuShown = true
        // Every other method reads this lateinit view, so calling any of them before initLayout
        // throws. Every menu id looked up is expected to exist inside it.
        layout = view

    }

    /**
     * Checks if user has access to all options, if not hides the options
     */
     fun checkUser(user: User){

         // LinguaSigns overrides both career tracks and restrictions, and checkChinese is skipped,
         // so options 7 and 8 keep whatever state they already had.
         if(SessionManager.isLinguaSigns()) {
              showLSF()
        } else {
             // hasCareerTracks must be set through setHasCareerTracks before this call. Only that
             // branch can put the career tracks icon in the menu.
             if(hasCareerTracks) {
                 checkUserOptionsWithCareerTracks(user)
             }else {
                 checkUserOptionsAccess(user)
             }
             // This runs after the restriction layout. For "zh", showSevenOptions re-places
             // options 1 to 7 and sets their icons, replacing what the restriction step chose.
             checkChinese()
         }
    }

    fun checkChinese(){
        // chinese shows seven options with pinyin and hanzi, other languages hide options 7 and 8
        if (SessionManager.userPreferences.lingua == "zh") {
            showSevenOptions()
        } else {
            // Marked rather than only hidden, so that it can be told apart from options that
            // showBottomMenu is allowed to bring back.
            layout.findViewById<ImageView>(R.id.menuOption7).markAsHiddenAndHide()
            layout.findViewById<ImageView>(R.id.menuOption8).markAsHiddenAndHide()

        }
    }

    /**
     * This method checks the restrictions of a user if there are
     * any they hide the items from the central menu
     * and showing the rest of them, also updates the size and position
     * on the menu for each one
     */
    fun checkUserOptionsAccess(user: User) {
        // Check if User has no exercise restriction
        if (user.hasNoExerciseRestriction() || user.hasLearningTracksInRestrictions())
            // The four checks are independent and each rewrites positions and icons, so where more
            // than one holds, the last one applied wins. Where none holds, the menu keeps its
            // previous layout.
            showWithCareerTracksRestriction()

        // if user has skillboosters and starterlabs restricted
        if (user.hasSkillBoosterAndStarterLabsRestriction())
            showWithBothExercisesAndCareerTracksRestriction()

        // if user has skillboosters restricted only
        if (user.hasOnlySkillBoosterRestriction())
            showWithSkillBoosterAndCareerTracksRestriction()
        // if user has starterlabs restricted only
        if (user.hasOnlyStarterLabsRestriction())
            showWithStarterLabsAndCareerLabsRestriction()

    }



    /**
     * This method checks the restrictions of a user if there are
     * any they hide the items from the central menu
     * and showing the rest of them, also updates the size and position
     * on the menu for each one
     */
    fun checkUserOptionsWithCareerTracks(user: User) {
        // Check if User has no exercise restriction
        if (user.hasNoExerciseRestriction()  )
            showSixOptions()

        // if user has skillboosters and starterlabs restricted
        if (user.hasSkillBoosterAndStarterLabsRestriction())
            showWithBothExercisesRestriction()

        // if user has skillboosters restricted only
        if (user.hasOnlySkillBoosterRestriction())
            showWithSkillBoosterRestriction()
        // if user has starterlabs restricted only
        if (user.hasOnlyStarterLabsRestriction())
            showWithStarterLabsRestriction()

    }

    /**
     * Shows all options in the order:
     * [VBs, SBs, PVs, SLs, career tracks, favourites]
     */
    fun showSixOptions() {
        // update central menu options positioning
        layout.findViewById<ImageView>(R.id.menuOption1).setMenuOptionCircleValue(100, 285f)
        layout.findViewById<ImageView>(R.id.menuOption2).setMenuOptionCircleValue(100, 315f)
        layout.findViewById<ImageView>(R.id.menuOption3).setMenuOptionCircleValue(100, 345f)
        // The second values wrap at 360: 285, 315, 345, 15, 45 and 75 read as -75 to 75 in
        // 30-degree steps, so the six slots mirror each other around 0 at radius 100.
        layout.findViewById<ImageView>(R.id.menuOption4).setMenuOptionCircleValue(100, 15f)
        layout.findViewById<ImageView>(R.id.menuOption5).setMenuOptionCircleValue(100, 45f)
        layout.findViewById<ImageView>(R.id.menuOption6).setMenuOptionCircleValue(100, 75f)


        // set icons
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption3).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption4).setOptionSL()
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionCareerTracks()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()

    }

    /**
     * Shows seven options in the order:
     * [pinyin, hanzi, VBs, SBs, PVs, SLs, favourites]
     */
    fun showSevenOptions() {
        // update central menu options positioning
        layout.findViewById<ImageView>(R.id.menuOption1).setMenuOptionCircleValue(118, 284f)
        layout.findViewById<ImageView>(R.id.menuOption2).setMenuOptionCircleValue(118, 309f)
        layout.findViewById<ImageView>(R.id.menuOption3).setMenuOptionCircleValue(118, 334f)
        // Seven slots at radius 118: 284, 309, 334, 0, 26, 51 and 76 read as -76 to 76 in steps of
        // 25 or 26, with option 4 at the centre.
        layout.findViewById<ImageView>(R.id.menuOption4).setMenuOptionCircleValue(118, 0f)
        layout.findViewById<ImageView>(R.id.menuOption5).setMenuOptionCircleValue(118, 26f)
        layout.findViewById<ImageView>(R.id.menuOption6).setMenuOptionCircleValue(118, 51f)
        layout.findViewById<ImageView>(R.id.menuOption7).setMenuOptionCircleValue(118, 76f)
        // Only options 1 to 7 are used here. Option 8 is marked hidden even in the seven-option
        // layout.
        layout.findViewById<ImageView>(R.id.menuOption8).markAsHiddenAndHide()


        // set icons
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionPinyin()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionHanzi()
        layout.findViewById<ImageView>(R.id.menuOption3).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption4).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionSL()
        layout.findViewById<ImageView>(R.id.menuOption7).setOptionFavorites()

    }

    /**
     *if this option is chosen, this method shows only 5 options:
     * VBs, SBs, PVs, SLs and favorites
     */
    fun showWithCareerTracksRestriction() {

        // position five options
        showFiveActions()

        // set icons
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption3).setOptionPV()
        // Slot 4 is hidden by showFiveActions, so SL goes in slot 5 and slots 1, 2, 3, 5 and 6
        // carry the icons.
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionSL()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()
    }

    /**
     * Positions five options:
     * options 1, 2, 3, 5 and 6, option 4 is hidden
     */
    fun showFiveActions() {

        // update central menu options positioning
        layout.findViewById<ImageView>(R.id.menuOption1).setMenuOptionCircleValue(83, 287f)
        layout.findViewById<ImageView>(R.id.menuOption2).setMenuOptionCircleValue(83, 323f)
        // Five slots at radius 83: 287, 323, 0, 36 and 73 read as -73 to 73, about 36 apart, with
        // option 3 at the centre since option 4 is hidden below.
        layout.findViewById<ImageView>(R.id.menuOption3).setMenuOptionCircleValue(83, 0f)
        layout.findViewById<ImageView>(R.id.menuOption4).markAsHiddenAndHide()
        layout.findViewById<ImageView>(R.id.menuOption5).setMenuOptionCircleValue(83, 36f)
        layout.findViewById<ImageView>(R.id.menuOption6).setMenuOptionCircleValue(83, 73f)
    }

    /**
     * Positions four options:
     * options 1, 2, 5 and 6, options 3 and 4 are hidden
     */
    fun showFourActions() {

        // update central menu options positioning
        layout.findViewById<ImageView>(R.id.menuOption1).setMenuOptionCircleValue(74, 293f)
        layout.findViewById<ImageView>(R.id.menuOption2).setMenuOptionCircleValue(74, 337f)
        layout.findViewById<ImageView>(R.id.menuOption3).markAsHiddenAndHide()
        layout.findViewById<ImageView>(R.id.menuOption4).markAsHiddenAndHide()
        // Four slots at radius 74: 293, 337, 23 and 67 read as -67, -23, 23 and 67, which are 44
        // apart.
        layout.findViewById<ImageView>(R.id.menuOption5).setMenuOptionCircleValue(74, 23f)
        layout.findViewById<ImageView>(R.id.menuOption6).setMenuOptionCircleValue(74, 67f)
    }

    /**
     * This option shows VBs, PVs, SLs and favorites
     */
    fun showWithSkillBoosterAndCareerTracksRestriction() {
        showFourActions()
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionPV()
        // showFourActions hides slots 3 and 4, so icons may only go in slots 1, 2, 5 and 6.
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionSL()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()
    }

    /**
     * This option shows VBs, PVs, SBs and favorites
     */
    fun showWithStarterLabsAndCareerLabsRestriction() {
        showFourActions()
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()

    }


    /**
     * This option shows all but SBs
     */
    fun showWithSkillBoosterRestriction() {

        showFiveActions()
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption3).setOptionSL()
        // Career tracks take slot 5 here, while the restriction-only layouts put SL or SB there.
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionCareerTracks()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()
    }

    /**
     * This option shows all but SLs
     */
    fun showWithStarterLabsRestriction() {
        showFiveActions()
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption3).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionCareerTracks()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()
    }


    /**
     * Positions three options: options 1, 5 and 6, options 2 to 4 are hidden
     */
    fun showThreeActions() {
        // update central menu options positioning
        layout.findViewById<ImageView>(R.id.menuOption1).setMenuOptionCircleValue(74, 293f)
        layout.findViewById<ImageView>(R.id.menuOption2).markAsHiddenAndHide()
        layout.findViewById<ImageView>(R.id.menuOption3).markAsHiddenAndHide()
        layout.findViewById<ImageView>(R.id.menuOption4).markAsHiddenAndHide()
        // Three slots at radius 74: options 1 and 6 keep their four-slot angles, -67 and 67, and
        // option 5 takes the centre at 0.
        layout.findViewById<ImageView>(R.id.menuOption5).setMenuOptionCircleValue(74, 0f)
        layout.findViewById<ImageView>(R.id.menuOption6).setMenuOptionCircleValue(74, 67f)
    }

    /**
     * Shows VBs, PVs and favorites
     */
    fun showWithBothExercisesAndCareerTracksRestriction() {
        showThreeActions()
        // set icons
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        // showThreeActions leaves only slots 1, 5 and 6 visible, so PV takes the centre slot 5.
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()




    }

    /**
     * Shows four options: [VBs, PVs, career tracks, favorites]
     */
    fun showWithBothExercisesRestriction() {
        showFourActions()
        // set icons
        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVB()
        layout.findViewById<ImageView>(R.id.menuOption2).setOptionPV()
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionCareerTracks()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()




    }


    /**
     * Shows three options, visual vocabs, SBs and favorites
     */
    fun showLSF() {
        // update central menu options positioning
        showThreeActions()

        layout.findViewById<ImageView>(R.id.menuOption1).setOptionVisualVocabs()
        // Same three slots as showThreeActions: 1, 5 and 6.
        layout.findViewById<ImageView>(R.id.menuOption5).setOptionSB()
        layout.findViewById<ImageView>(R.id.menuOption6).setOptionFavorites()
    }




    /**
     * General method that controls the menu toggle and
     * functions depending on it, if the menu is open it will close
     * and if it's closed it will show the center options with
     * an animation
     */
    fun toggleOptionMenu() {

        // every time this method is accessed to toggle the menu it will check the menuShown variable
        // if true then it will become false for when this method is called again the menu will show

        if (menuShown) {
            // sets this to false then disables and hides the center options
            menuShown = false
            // The flag flips first. Clicks and the shadow change at once, while the slide-out
            // starts only after a 160 to 240 ms delay.
            deactivateCenterOptionsClick()
            hideCenterOptions()
        } else {
            // sets this to true then enables and shows the center options
            menuShown = true
            // Clicks become active straight away, even though the options are still animating in
            // over 120 to 200 ms.
            activateCenterOptionsClick()
            showCenterOptions()
        }
    }

    /**
     * Sets the fab src to the given drawable
     */
    fun setMenuIconImage(drawable: Drawable) {
        // The FAB is looked up inside layout, so it must be part of the view passed to initLayout.
        layout.findViewById<FloatingActionButton>(R.id.mainControlFab)
            .setImageDrawable(drawable)
    }

    /**
     * Makes the center option buttons clickable,
     * shows the background shadow and the disabling view
     */
    private fun activateCenterOptionsClick() {
        layout.findViewById<ImageView>(R.id.menuOption1).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption2).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption3).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption4).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption6).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption7).isClickable = true
        layout.findViewById<ImageView>(R.id.menuOption5).isClickable = true
        val layoutFrame = layout.findViewById<FrameLayout>(R.id.mainFragmentFrame)
        // The shadow and viewDisable are shown together with the clickable flags and hidden
        // together in deactivateCenterOptionsClick, so the two methods must stay paired.
        Utils.showAnimateBackgroundShadow(layoutFrame)
        val viewDisable = layout.findViewById<View>(R.id.viewDisable)
        viewDisable.show()
    }

    /**
     * Makes the center option buttons not clickable,
     * hides the background shadow and the disabling view
     */
    private fun deactivateCenterOptionsClick() {

        layout.findViewById<ImageView>(R.id.menuOption1).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption2).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption3).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption4).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption6).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption7).isClickable = false
        layout.findViewById<ImageView>(R.id.menuOption5).isClickable = false
        val layoutFrame = layout.findViewById<FrameLayout>(R.id.mainFragmentFrame)
        Utils.hideAnimateBackgroundShadow(layoutFrame)
        val viewDisable = layout.findViewById<View>(R.id.viewDisable)
        viewDisable.hide()

    }

    /**
     * Animates the center option buttons back into place
     */
    private fun showCenterOptions() {

        // Translation is an offset from the placed position, so zero returns each option to the
        // slot set by setMenuOptionCircleValue. Delays step from 120 to 200 ms; option 4 shares
        // 160 with option 3, and option 7 shares 200 with option 6.
        layout.findViewById<ImageView>(R.id.menuOption1).animate().setStartDelay(120).translationY(0f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption2).animate().setStartDelay(140).translationY(0f)
            .translationX(0f).start()
        layout.findViewById<ImageView>(R.id.menuOption3).animate().setStartDelay(160).translationY(0f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption7).animate().setStartDelay(200).translationY(0f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption4).animate().setStartDelay(160).translationY(0f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption5).animate().setStartDelay(180).translationY(0f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption6).animate().setStartDelay(200).translationY(0f)
            .translationX(0f).start()

    }

    /**
     * Animates the center option buttons out of view
     */
    private fun hideCenterOptions() {

        // Every option drops by 800. The X offsets run 400, 300, 200, 0, -200, -300 and -400
        // across options 1, 2, 3, 7, 4, 5 and 6, so the outer options move furthest sideways.
        // Delays step from 160 to 240 ms.
        layout.findViewById<ImageView>(R.id.menuOption1).animate().setStartDelay(160)
            .translationY(800f).translationX(400f).start()

        layout.findViewById<ImageView>(R.id.menuOption2).animate().setStartDelay(180).translationY(800f)
            .translationX(300f).start()

        layout.findViewById<ImageView>(R.id.menuOption3).animate().setStartDelay(200).translationY(800f)
            .translationX(200f).start()

        layout.findViewById<ImageView>(R.id.menuOption7).animate().setStartDelay(200).translationY(800f)
            .translationX(0f).start()

        layout.findViewById<ImageView>(R.id.menuOption4).animate().setStartDelay(200).translationY(800f)
            .translationX(-200f).start()

        layout.findViewById<ImageView>(R.id.menuOption5).animate().setStartDelay(220).translationY(800f)
            .translationX(-300f).start()

        layout.findViewById<ImageView>(R.id.menuOption6).animate().setStartDelay(240).translationY(800f)
            .translationX(-400f).start()
    }

    /**
     * Makes the bottom transition menu layout invisible
     * and with this the center option items,
     * and does the same to the fab
     */


    fun hideBottomMenu() {
        // Options are hidden plainly here, so any hidden mark is left as it was for showBottomMenu
        // to respect.
        layout.findViewById<FloatingActionButton>(R.id.mainControlFab).hide()
        layout.findViewById<LinearLayout>(R.id.bottomMenuWrapperLayout).hide()
        layout.findViewById<ImageView>(R.id.menuOption1).hide()
        layout.findViewById<ImageView>(R.id.menuOption2).hide()
        layout.findViewById<ImageView>(R.id.menuOption3).hide()
        layout.findViewById<ImageView>(R.id.menuOption4).hide()
        layout.findViewById<ImageView>(R.id.menuOption5).hide()
        layout.findViewById<ImageView>(R.id.menuOption6).hide()
    }

    /**
     * Makes the bottom transition menu layout appear
     * and with this the center option items,
     * then does the same thing to the fab
     */
    fun showBottomMenu() {
        layout.findViewById<FloatingActionButton>(R.id.mainControlFab).show()
        layout.findViewById<LinearLayout>(R.id.bottomMenuWrapperLayout).show()
        // showIfNotHidden keeps options that a restriction layout marked hidden out of view.
        // Options 7 and 8 are not touched by either bottom-menu method.
        layout.findViewById<ImageView>(R.id.menuOption1).showIfNotHidden()
        layout.findViewById<ImageView>(R.id.menuOption2).showIfNotHidden()
        layout.findViewById<ImageView>(R.id.menuOption3).showIfNotHidden()
        layout.findViewById<ImageView>(R.id.menuOption4).showIfNotHidden()
        layout.findViewById<ImageView>(R.id.menuOption5).showIfNotHidden()
        layout.findViewById<ImageView>(R.id.menuOption6).showIfNotHidden()

    }

}
