/*
 * Builds and runs the user profile screen. It inflates a layout of labelled rows, fills each row's
 * title from SessionManager strings and its value from a User, and shows or hides rows by
 * application type and role. The fragment calls initView first, then one of the handleSetup
 * methods, which hide, show or reorder rows on top of that result. Row clicks are exposed as Rx
 * observables. The fragment answers them by opening one of three reused dialogs, which report
 * choices through PublishSubjects it passes in, and then writes the new values back through the
 * update methods.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.presentation._common.dialogs.DatePickerDialog
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isSelectedRole
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.dialogs.EditUserAccountDialog
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_user_profile.view.*

class UserProfileView(private val fragment: UserProfileFragment) {

    // Inflated without a parent from fragment.context at construction time, so this class has to
    // be created while the fragment is attached.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_user_profile, null)
    // requireContext throws IllegalStateException if the fragment has no context, which fixes the
    // same timing rule as the layout above.
    val context: Context = fragment.requireContext()
    // The three dialogs are created once and reused; each show method overwrites their fields
    // right before showing, so values from an earlier opening are replaced.
    private val orderDialog = OrderDialog()
    private var editUserAccountDialog = EditUserAccountDialog()
    private var dateDialog = DatePickerDialog()
    // getMySelectedDate returns this field, not the date it is given; this class never assigns it.
    var selectedDate = ""
    // The rows share the child ids tvUserProfileTitle and tvUserProfileInfoValue, so every lookup
    // is scoped to its row view. firstName[0] and lastName[0] throw on an empty list, and nothing
    // here catches that, unlike handleSetupForLinguaPhone.
    fun initView(user: User) {
        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back

        // For example, a LINGUA build with a main role other than AUTONOMOUS takes the first
        // branch: name and birthdate rows. Any other build or role takes the second branch: postal
        // code, gender, age, occupation and industry rows. The second branch leaves
        // birthDateView's visibility as the layout defines it.
        if (ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA && !UserRoles.AUTONOMOUS.isSelectedRole(
                SessionManager.userMainRole
            )
        ) {
            layout.apply {
                postalCodeView.hide()
                genderView.hide()
                ageView.hide()
                occupationalView.hide()
                mainIndustryView.hide()
                motherTongueView.hide()
                birthDateView.show()
                userFirstNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.first_name
                userFirstNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.firstName[0].value
                userLastNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.last_name
                userLastNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.lastName[0].value
                birthDateView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.birthdate
                birthDateView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.birthdate
            }

        } else {
            layout.apply {
                userFirstNameView.hide()
                userLastNameView.hide()
                postalCodeView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.postalCode
                postalCodeView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.postalCode
                genderView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.gender
                genderView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.gender
                ageView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.age
                ageView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.categoryOfAge
                occupationalView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.occupationalCategory
                occupationalView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.occupationalCategory
                mainIndustryView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.mainIndustry
                mainIndustryView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.mainIndustry
            }

        }
        // Mother tongue is filled in both cases, so the row holds current text even where the
        // first branch hid it and a later show() would display it.
        layout.apply {
            motherTongueView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                SessionManager.strings.motherTongue
            motherTongueView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                user.motherTongue
            findViewById<TextView>(R.id.toolbarSimpleTitle).text =
                SessionManager.strings.profile
        }
    }

    fun handleSetupForLingua() {

    }

    // Runs after initView and only narrows or widens it. Rows whose value is null or empty are
    // hidden; rows with values keep whatever visibility initView gave them, because nothing here
    // calls show() on them.
    fun handleSetupForLinguaPhone(user: User) {
        layout.apply {
            if (user.postalCode.isNullOrEmpty()) {
                postalCodeView.hide()
            }
            if (user.gender.isNullOrEmpty()) {
                genderView.hide()
            }

            if (user.occupationalCategory.isNullOrEmpty()) {
                occupationalView.hide()
            }

            if (user.mainIndustry.isNullOrEmpty()) {
                mainIndustryView.hide()
            }

            if (user.motherTongue.isNullOrEmpty()) {
                motherTongueView.hide()
            }
            if (user.categoryOfAge.isNullOrEmpty()) {
                ageView.hide()
            }

            // Each name row is shown only after its value is set, so a failure stops part-way. An
            // empty firstName list throws before anything is shown. An empty lastName list leaves
            // the first name row shown but not the last name or birthdate rows. The exception is
            // swallowed.
            try {
                userFirstNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.first_name
                userFirstNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.firstName[0].value
                userFirstNameView.show()
                userLastNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.last_name
                userLastNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.lastName[0].value
                userLastNameView.show()
                birthDateView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                    SessionManager.strings.birthdate
                birthDateView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                    user.birthdate
                birthDateView.show()
            } catch (e: Exception) {

            }
        }

    }

    fun handleSetupForQioz() {

    }

    // Hides mother tongue, industry, occupation and age, and shows the name, professional profile
    // and birthdate rows. Postal code and gender rows keep their current visibility.
    fun handleSetupForJeunest(user: User) {
        layout.apply {
            motherTongueView.hide()
            mainIndustryView.hide()
            occupationalView.hide()
            ageView.hide()
            userFirstNameView.show()
            userLastNameView.show()
            professionalProfileView.show()
            birthDateView.show()
            userFirstNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                SessionManager.strings.first_name
            userFirstNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                user.firstName[0].value
            userLastNameView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                SessionManager.strings.last_name
            userLastNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                user.lastName[0].value
            birthDateView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                SessionManager.strings.birthdate
            birthDateView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = user.birthdate
            professionalProfileView.findViewById<TextView>(R.id.tvUserProfileTitle).text =
                SessionManager.strings.professional_profile
            professionalProfileView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
                user.professional_profile

            // Move the postal code row to position 6 of the list
            val view = findViewById<View>(R.id.postalCodeView)
            // The row must be detached first: adding a view that still has a parent throws
            // IllegalStateException.
            scrollLinearLayout.removeView(view)
            // The index is zero-based and counted after the removal, so the row becomes the
            // seventh child. This needs at least six other children in scrollLinearLayout, or
            // addView throws IndexOutOfBoundsException.
            scrollLinearLayout.addView(view, 6)
        }
    }

    // RxBinding observes clicks through the view's single click listener, so a second subscription
    // on the same row replaces the first one's listener.
    fun postalCodePress() = RxView.clicks(layout.postalCodeView)
    fun motherTonguePress() = RxView.clicks(layout.motherTongueView)
    fun genderPress() = RxView.clicks(layout.genderView)
    fun agePress() = RxView.clicks(layout.ageView)
    fun birthDatePress() = RxView.clicks(layout.birthDateView)
    fun ocupationalCategoryPress() = RxView.clicks(layout.occupationalView)
    fun professionalProfilePress() = RxView.clicks(layout.professionalProfileView)
    fun mainIndustryPress() = RxView.clicks(layout.mainIndustryView)
    fun firstNamePress() = RxView.clicks(layout.userFirstNameView)
    fun lastNamePress() = RxView.clicks(layout.userLastNameView)

    // The picker is seeded with the text currently shown in the birthdate row, so it opens on the
    // displayed date. The chosen date comes back through dateSubject, not as a return value.
    fun showDateLayout(dateSubject: PublishSubject<String>) {
        dateDialog.dateSubject = dateSubject
        dateDialog.currentDate =
            layout.birthDateView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text.toString()
        dateDialog.show(
            fragment.parentFragmentManager,
            dateDialog.tag
        )
    }

    // Writes the given date into the birthdate row and returns the selectedDate field unchanged;
    // the two can differ.
    fun getMySelectedDate(date: String): String {
        layout.birthDateView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = date
        return selectedDate
    }


    // value becomes the entry the list scrolls to, and selectSubject receives the chosen string.
    // The caller decides which row the result updates.
    fun showDialog(
        value: String?,
        selectSubject: PublishSubject<String>,
        title: String,
        list: MutableList<String>,
        setSmallView: Boolean = false
    ) {
        orderDialog.orderSubject = selectSubject
        orderDialog.title = title
        orderDialog.list = list
        orderDialog.setSmallView = setSmallView
        orderDialog.valueToScroll = value
        orderDialog.show(fragment.parentFragmentManager, orderDialog.tag)
    }

    // The dialog edits one account property, starting from value; applying sends a UserUpdateData
    // through applyChangesSubject for the caller to submit.
    fun showEditAccountDialog(
        userAccountProperty: EditAccountProperty,
        applyChangesSubject: PublishSubject<UserUpdateData>,
        value: String
    ) {
        editUserAccountDialog.fieldValue = value
        editUserAccountDialog.accountProperty = userAccountProperty
        editUserAccountDialog.applyChangesSubject = applyChangesSubject
        editUserAccountDialog.show(fragment.parentFragmentManager, editUserAccountDialog.tag)
    }

    // Like the other update methods, this changes text only. A row hidden by
    // handleSetupForLinguaPhone for an empty value stays hidden after it gets a value.
    fun updatePostalCode(value: String) {
        layout.postalCodeView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    fun updateMotherTongue(value: String) {
        layout.motherTongueView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    fun updateGender(value: String) {
        layout.genderView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    fun updateAge(value: String) {
        layout.ageView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    fun updateOccupationalCategory(value: String) {
        layout.occupationalView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    // Targets professionalProfileView, which is shown only by handleSetupForJeunest in this class.
    fun updateProfessionalProfileCategory(value: String) {
        layout.professionalProfileView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
            value
    }

    fun updateMainIndustry(value: String) {
        layout.mainIndustryView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = value
    }

    fun updateFirstName(firstName: String) {
        layout.userFirstNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text =
            firstName
    }

    fun updateLastName(lastName: String) {
        layout.userLastNameView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = lastName
    }

    // The toolbar back arrow and the back text row are separate controls, each exposed as its own
    // click stream, and the caller usually routes both to goBack.
    fun actionBack() = RxView.clicks(layout.findViewById(R.id.toolbarSimpleBack))

    fun actionBackText() = RxView.clicks(layout.findViewById(R.id.backView))

    // Navigation goes through MainFragmentTransitionHelper rather than this fragment's own
    // fragment manager.
    fun goBack() {
        MainFragmentTransitionHelper.backToAccountManagement()
    }

    // A null response throws NullPointerException on the !! before any toast is shown; otherwise
    // the server message is shown for the long duration.
    fun showToast(response: StatusResponse?) {
        Toast.makeText(context, response!!.message, Toast.LENGTH_LONG).show()
    }
}
