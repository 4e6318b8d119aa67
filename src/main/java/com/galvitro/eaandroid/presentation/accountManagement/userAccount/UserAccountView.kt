/*
 * Wraps the user account fragment's layout. It inflates the layout once, fills its labels from
 * SessionManager.strings and the User, and exposes click Observables that the presenter throttles
 * and subscribes to. The edit and delete dialogs are kept as single instances and get the
 * presenter's PublishSubjects before each show, so their results flow back into the presenter.
 * Navigation, toasts and per-app-type changes are small methods called by the presenter. The
 * fragment must be attached when this object is built, because construction calls requireContext.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty
import com.galvitro.eaandroid.presentation._common.dialogs.DeleteUserAccountDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.dialogs.EditUserAccountDialog
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserAccountView(
    private val fragment: UserAccountFragment
) {

    /**
     * Created anew on each tooltip tap, so it is read only after showUserManualTooltipDialog
     * assigns it.
     */
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog
    /**
     * Inflated once with no parent; every lookup and click stream in this class searches this
     * tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_user_account, null)
    /**
     * requireContext throws if the fragment is not attached when this object is built.
     */
    val context: Context = fragment.requireContext()
    /**
     * Both dialogs are single instances reused for each show; their fields and subject are set
     * again before every show.
     */
    private val deleteAccountDialog = DeleteUserAccountDialog()
    private var editUserAccountDialog = EditUserAccountDialog()


    private fun showUserManualTooltipDialog() {
        userManualTooltipDialog = UserManualTooltipDialog()
        // Selects the account-profile tooltip content before showing the dialog.
        userManualTooltipDialog.setAction(
            UserManualTooltipDialog.Companion.TooltipsActions.ACCOUNT_PROFILE.getAction())
        userManualTooltipDialog.show(
            fragment.childFragmentManager,
            userManualTooltipDialog.tag
        )
    }


    /**
     * Called at creation and again after each successful edit, so repeating it is harmless: it
     * overwrites texts and sets the tooltip listener again instead of adding views; a null
     * SessionManager.strings leaves labels empty.
     */
    fun initView(user: User, showTooltip: Boolean) {
        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings?.back
        // The username and email rows share title and value ids, so those ids are looked up inside
        // each row rather than in the whole layout.
        layout.findViewById<View>(R.id.userNameView).findViewById<TextView>(R.id.tvUserProfileTitle).text =
            SessionManager.strings?.username
        layout.findViewById<View>(R.id.userNameView).findViewById<TextView>(R.id.tvUserProfileInfoValue).text = user.userName

        val userEmailView = layout.findViewById<View>(R.id.userEmailView)
        userEmailView.findViewById<TextView>(R.id.tvUserProfileTitle).text = SessionManager.strings?.emailAdress
        userEmailView.findViewById<TextView>(R.id.tvUserProfileInfoValue).text = user.mail

        // When showTooltip is false the icon keeps whatever visibility the layout gives it.
        if (showTooltip) {
            userEmailView.findViewById<ImageView>(R.id.tooltipUserProfile)
                .show()
            userEmailView.findViewById<ImageView>(R.id.tooltipUserProfile)
                .setOnClickListener {
                    showUserManualTooltipDialog()
                }
        }
        layout.findViewById<TextView>(R.id.tvUserPasswordString).text =
            SessionManager.strings?.password
        // The password variation masks the text of the password row.
        layout.findViewById<TextView>(R.id.tvUserPassword).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text =
            SessionManager.strings?.account
        layout.findViewById<TextView>(R.id.tvDeleteUserAccount).text =
            SessionManager.strings?.deleteMyAccount
        // LINGUA hides the delete row, so its click stream never fires there.
        if (ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA) {
            layout.findViewById<LinearLayout>(R.id.deleteAccountView).hide()
        }
    }

    fun handleSetupForJeunest(user: User) {
        layout.findViewById<View>(R.id.userID).show()
        layout.findViewById<View>(R.id.userID).findViewById<TextView>(R.id.tvUserProfileTitle).text = "Jeun'Est ID"
        // A null field_ssocas_id gives null text, which leaves the value empty.
        layout.findViewById<View>(R.id.userID).findViewById<TextView>(R.id.tvUserProfileInfoValue).text = user.field_ssocas_id?.toString()
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    /**
     * Dialogs attach to the activity's manager; activity!! throws if the fragment is detached.
     */
    fun getSupportManager(): FragmentManager = fragment.activity!!.supportFragmentManager


    /**
     * Each click emits one item; throttling is left to the presenter.
     */
    fun actionSelectDeleteAccount(): Observable<Any> =
        RxView.clicks(layout.findViewById<LinearLayout>(R.id.deleteAccountView))

    fun actionSelectUsername(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.userNameView))

    fun actionSelectEmail(): Observable<Any> =
        RxView.clicks(layout.findViewById<View>(R.id.userEmailView))

    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarSimpleBack))


    fun actionBackText(): Observable<Any> =
        RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))


    fun showDeleteDialog(deleteAccountSubject: PublishSubject<Boolean>) {
        // The dialog emits its confirmation on this subject, which the presenter throttles and
        // turns into the delete request.
        deleteAccountDialog.confirmDeleteAccountSubject = deleteAccountSubject
        deleteAccountDialog.show(getSupportManager(), deleteAccountDialog.tag)
    }

    fun openAuthenticationScreen() {
        // Uses the fragment context captured at construction.
        AuthentificationActivity.simpleStart(context)
    }

    fun showToastMessage(message: String) {
        // Used after account deletion to show the server's message.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showEditAccountDialog(
        userAccountProperty: EditAccountProperty,
        applyChangesSubject: PublishSubject<UserUpdateData>,
        value: String
    ) {
        // Set before show so the reused dialog opens with the current value, property and result
        // subject.
        editUserAccountDialog.fieldValue = value
        editUserAccountDialog.accountProperty = userAccountProperty
        editUserAccountDialog.applyChangesSubject = applyChangesSubject
        editUserAccountDialog.show(getSupportManager(), editUserAccountDialog.tag)
    }

    /**
     * Used after a successful edit to show the server's message.
     */
    fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun goBack() {
        // Returns to account management through the shared transition helper.
        MainFragmentTransitionHelper.backToAccountManagement()
    }

    fun handleSetupForLingua() {

    }

    fun handleSetupForQioz() {
    }
}
