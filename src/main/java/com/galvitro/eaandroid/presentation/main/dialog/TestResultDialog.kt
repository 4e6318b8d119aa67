/*
 * Presents the user's assessment result as an expanded bottom sheet, filled from the User assigned
 * to user before showing and from SessionManager.strings. The CEFR level decides what the
 * official-tests button does. For A1 to B1 it opens NameCertificationDialog, which shares
 * diplomaSubject. Each emission on that subject fetches a diploma and opens its URL in a browser.
 * For B2 to C2 the button navigates to the certification screen. The subscription lives in
 * compositeDisposable, which is cleared when the sheet is closed from its buttons.
 */
package com.galvitro.eaandroid.presentation.main.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Assessment
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.data.api.response.DiplomaRequestData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.CefrLevelsDialog
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class TestResultDialog : BottomSheetDialogFragment() {
    var user: User? = null
    /**
     * Created once per fragment instance and reused on every button press.
     */
    var nameDialog = NameCertificationDialog()
    /**
     * Handed to nameDialog; values it emits drive the diploma fetch in onNameSubjectNext.
     */
    var diplomaSubject: PublishSubject<DiplomaRequestData> = PublishSubject.create()
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        val height = displayMetrics.heightPixels
        // The window fills the screen and sits at the bottom with a transparent background, so the
        // sheet layout supplies the visible shape, and it uses the BottomSheet animation.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)


        val window = dialog!!.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_test_result, null)

        // Content must be set before the behavior lookup, because the view's parent exists only
        // after setContentView. The subscription is made before the listeners, since a
        // PublishSubject does not replay values emitted before subscription.
        setDialogParamsAndStyle(dialog, contentView)
        initDisposable()
        populateDialog(context!!, contentView)
        setClickListeners(dialog, contentView)
    }

    private fun initDisposable() {
        onNameSubjectNext()
    }

    private fun onNameSubjectNext() {
        // For each DiplomaRequestData, getDiplomaData is called. Its callback clears
        // isUserTakingATest and opens diploma.url with ACTION_VIEW. If the fragment has no context
        // by then, nothing is started.
        diplomaSubject.doOnNext {
            UserExerciseDataSync.getDiplomaData(it) { diploma ->
                SessionManager.isUserTakingATest = false
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(diploma.url))
                context?.startActivity(browserIntent)
            }
        }.subscribe().disposeBy(compositeDisposable)
    }

    private fun setDialogParamsAndStyle(dialog: Dialog, contentView: View) {
        dialog.setContentView(contentView)
        // The inflated view's parent is the bottom sheet container inside a CoordinatorLayout,
        // whose behavior is read from its layout params. The sheet is forced open fully, and the
        // callback dismisses it once it is dragged to hidden.
        val mBehavior = ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (mBehavior is BottomSheetBehavior<*>) {
            mBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun populateDialog(context: Context, contentView: View) {
        contentView.findViewById<TextView>(R.id.title).text = SessionManager.strings.yourTestResult
        contentView.findViewById<TextView>(R.id.close).text = SessionManager.strings.close
        Glide.with(context).load(user?.popupLinguaImage).into(contentView.findViewById<ImageView>(R.id.linguaImage))
        var image = contentView.findViewById<ImageView>(R.id.testImage)
        setInfoText(contentView)
        // The user fields are read only once here, so user has to be set before the dialog is
        // shown.
        contentView.findViewById<TextView>(R.id.cefrTitle).text = user?.fullCefrLevel
        setCefrLevelColor(contentView.findViewById(R.id.cefrTitle))
        contentView.findViewById<TextView>(R.id.cefrDescription).text =  user?.cefrDescription
        contentView.findViewById<TextView>(R.id.officialTests).text = SessionManager.strings.seeAllOfficialTests
        contentView.findViewById<TextView>(R.id.cefrLevels).text = SessionManager.strings.seeAllCefrLevelsBtn
    }

    private fun setInfoText(contentView: View) {
        // The CEFR code is stripped out and the parentheses become bold tags. For example, with
        // cefr "B1", "Level B1 (Intermediate)" becomes "Level  <b>Intermediate</b>", and
        // Intermediate is rendered bold. If user or cefr is null, the literal text "null" is what
        // gets removed.
        val text = user?.globalExamMessage ?: ""
        val boldText = text.replace(user?.cefr.toString(), "")
            .replace("(", "<b>")
            .replace(")", "</b>")
        val theBetterText = Html.fromHtml(boldText)
        contentView.findViewById<TextView>(R.id.infoText).text = theBetterText
    }

    private fun setCefrLevelColor(textView: TextView) {
        // Any value other than the six codes, including null, leaves the layout's default text
        // colour.
        when (user?.cefr) {
            "A1" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_a1))
            "A2" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_a2))
            "B1" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_b1))
            "B2" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_b2))
            "C1" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_c1))
            "C2" -> textView.setTextColor(context!!.resources.getColor(R.color.cefr_c2))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setClickListeners(dialog: Dialog, contentView: View) {
        contentView.findViewById<TextView>(R.id.close).setOnClickListener {
            // Dropping the subscription before dismissing stops later diploma emissions from
            // opening a browser.
            compositeDisposable.clear()
            dialog.dismiss()
        }

        contentView.findViewById<TextView>(R.id.cefrLevels).setClickListenerWithDelay(2000L) {
            // Fetches the assessment test data asynchronously and opens the CEFR levels dialog
            // with the result.
            UserExerciseDataSync.getAssessmentTestData { showCefrDialog(it) }
        }

        // For any other level, or a null user, officialTests keeps the label from populateDialog
        // and gets no click handler here.
        when (user?.cefr) {
            "A1", "A2", "B1" -> {   //show diploma
                contentView.findViewById<TextView>(R.id.officialTests).text = SessionManager.strings.printMyCertificate
                contentView.findViewById<TextView>(R.id.officialTests).setClickListenerWithDelay(2000L) {
                    // Requires both user and lastAssessmentTestId to be non-null; the !! throws
                    // otherwise.
                    val assessment = Assessment().apply { assessment_test_nid = user?.lastAssessmentTestId!! }
                    nameDialog.currentAssessment = assessment
                    // Sharing the subject lets the name dialog's submission reach the subscription
                    // made in onNameSubjectNext.
                    nameDialog.diplomaSubject = diplomaSubject
                    nameDialog.show(childFragmentManager, nameDialog.getTag())
                }
            }
            "B2", "C1", "C2" -> {  //show all certificates
                contentView.findViewById<TextView>(R.id.officialTests).text = SessionManager.strings.seeAllOfficialTests
                contentView.findViewById<TextView>(R.id.officialTests).setClickListenerWithDelay(2000L) {
                    // Navigates first, then releases the subscription and closes this sheet.
                    MainFragmentTransitionHelper.showCertificationFragment()
                    compositeDisposable.clear()
                    dialog.dismiss()
                }
            }
        }
    }

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            // Slide progress is not used; only the hidden state matters.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun showCefrDialog(assessmentTest: AssessmentTestsModel) {
        // Shown through childFragmentManager, so the levels dialog is nested under this fragment.
        val cefrLevelsDialog = CefrLevelsDialog()
        cefrLevelsDialog.cefrLevels = assessmentTest.cefr_levels
        cefrLevelsDialog.show(childFragmentManager, cefrLevelsDialog.getTag())
    }
}
