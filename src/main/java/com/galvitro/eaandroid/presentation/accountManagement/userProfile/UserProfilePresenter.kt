package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.Defaults
import com.galvitro.eaandroid.data.api.models.KeyValuePair
import com.galvitro.eaandroid.data.api.models.UserUpdateData
import com.galvitro.eaandroid.data.api.response.UserProfile
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.EditAccountProperty
import com.galvitro.eaandroid.domain.models.enums.UserProfileFields
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.addEmptySpaces
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class UserProfilePresenter (private val view: UserProfileView,
                            private val userApi: UserApi,
                            private val rxSchedulers: RxSchedulers,
                            private val welcomeDataRepository: OfflineWelcomeDataRepository,
                            private val compositeDisposables: CompositeDisposable
) {
    /**
     * Throws at construction when the repository holds no user, so this screen may open only after
     * a user has been saved.
     */
    private val user = welcomeDataRepository.getUser()!!
    private val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    private lateinit var editedField: String
    private lateinit var editedFieldValue: String
    private lateinit var userProfileOptions: UserProfile

    /**
     * One subject serves every option dialog. editedField and editedFieldValue, set just before
     * each dialog opens, tell editFieldHandling which field a selection belongs to.
     */
    private val selectionSubject: PublishSubject<String> = PublishSubject.create()
    private val editProfileSubject = PublishSubject.create<UserUpdateData>()
    var dateSubject = PublishSubject.create<String>()
    private val userOptions: MutableList<KeyValuePair> = ArrayList<KeyValuePair>()


    /**
     * Holds option keys, not display values, and is sent whole on every update.
     */
    private val editedProfile = Defaults()

    fun onCreate() {
        view.initView(user)
        determineSetupForApplicationType()
        onBackPress()
        onBackTextPress()
        dateSubject()
    }

    /**
     * JEUNEST and QIOZ load the option lists, and their field observers start once the lists
     * arrive. LINGUA edits names and birth date only. LINGUAPHONE only sets up the view.
     */
    fun determineSetupForApplicationType() {
        when (ApplicationInfo.APP_TYPE) {
            ApplicationInfo.ApplicationType.JEUNEST -> {
                view.handleSetupForJeunest(user)
                initBasicObservers()
                observeEditProfile()
                getUserProfileOptions()
                selectionSubject()
            }
            ApplicationInfo.ApplicationType.QIOZ -> {
                view.handleSetupForQioz()
                getUserProfileOptions()
                selectionSubject()
            }
            ApplicationInfo.ApplicationType.LINGUA -> {
                view.handleSetupForLingua()
                initBasicObservers()
                // Name edits from the dialogs reach the API through editProfileSubject, which is
                // subscribed here.
                observeEditProfile()
                onBirthDatePress()
            }
            ApplicationInfo.ApplicationType.LINGUAPHONE -> {
                view.handleSetupForLinguaPhone(user)
            }
            else -> {}
        }
    }

    private fun initBasicObservers() {
        view.firstNamePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // The current value is the first entry of the list; an empty list throws here.
                view.showEditAccountDialog(EditAccountProperty.FIRST_NAME, editProfileSubject, user.firstName[0].value)
            }
            .disposeBy(compositeDisposables)
        view.lastNamePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.showEditAccountDialog(EditAccountProperty.LAST_NAME, editProfileSubject, user.lastName[0].value)
            }
            .disposeBy(compositeDisposables)
    }

    private fun observeEditProfile() {
        editProfileSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe { editProfile(it) }
            .disposeBy(compositeDisposables)
    }

    /**
     * doOnNext shows the toast and saves before doAfterNext updates the view. Errors are only
     * logged.
     */
    private fun editProfile(updatedData: UserUpdateData) {
        userApi.editUserProfile(updatedData)
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e(it) }
            .doOnNext {
                Timber.w(it.message)
                view.showToast(it)
                when (updatedData.accountProperty) {
                    EditAccountProperty.FIRST_NAME -> user.firstName[0].value = updatedData.first_name
                    EditAccountProperty.LAST_NAME -> user.lastName[0].value = updatedData.last_name
                    else -> {}
                }
                welcomeDataRepository.saveUser(user)
            }
            .doAfterNext { updateView(updatedData) }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun updateView(updatedData: UserUpdateData) {
        when(updatedData.accountProperty) {
            EditAccountProperty.FIRST_NAME -> {
                view.updateFirstName(updatedData.first_name)
            } EditAccountProperty.LAST_NAME -> {
                view.updateLastName(updatedData.last_name)
            }
            else -> {}
        }
    }

    private fun onBackPress() {
        // throttleFirst passes the first tap and drops further taps for one second, so goBack runs
        // once per burst.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.goBack()
            }
            .disposeBy(compositeDisposables)
    }
    private fun onBackTextPress() {
        view.actionBackText()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.goBack()
            }
            .disposeBy(compositeDisposables)
    }
    /**
     * Called only after the options have loaded, because every handler reads userProfileOptions.
     */
    private fun initObservers() {
        view.postalCodePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.POSTAL_CODE.name
                val postalCodesList: MutableList<String> = ArrayList()
                // Each code goes through Long, so the list shows whole numbers and matches
                // postal_code, which is stored as a Long.
                for (number in userProfileOptions.postal_code) postalCodesList.add(number.toLong().toString())
                // A null postal code becomes the text "null", which matches no list entry.
                editedFieldValue = editedProfile.postal_code.toString()
                showDialog(SessionManager.strings.postalCode, postalCodesList.addEmptySpaces(), editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.motherTonguePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.MOTHER_TONGUE.name
                editedFieldValue = getFieldValue(editedProfile.mother_tongue)
                // Options are sorted by display text; the keys are recovered later through
                // getFieldKey.
                val motherTonguesList = userProfileOptions.mother_tongue.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.motherTongue, motherTonguesList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.genderPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.GENDER.name
                editedFieldValue = getFieldValue(editedProfile.gender)
                val genderList = userProfileOptions.gender.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.gender, genderList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.agePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.AGE.name
                editedFieldValue = getFieldValue(editedProfile.age)
                val ageList = userProfileOptions.age.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.age, ageList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.ocupationalCategoryPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.OCCUPATIONAL_CATEGORY.name
                editedFieldValue = getFieldValue(editedProfile.occupational_category)
                val occupationalCategoryList = userProfileOptions.occupational_category.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.occupationalCategory, occupationalCategoryList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.professionalProfilePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.PROFESSIONAL_PROFILE.name
                editedFieldValue = getFieldValue(editedProfile.professional_profile)
                val professionalProfileList = userProfileOptions.professional_profile.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.professional_profile, professionalProfileList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        view.mainIndustryPress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editedField = UserProfileFields.MAIN_INDUSTRY.name
                editedFieldValue = getFieldValue(editedProfile.main_industry)
                val mainIndustryList = userProfileOptions.main_industry.map { it.value }.sortedBy { it }.addEmptySpaces()
                showDialog(SessionManager.strings.mainIndustry, mainIndustryList, editedFieldValue)
            }
            .disposeBy(compositeDisposables)

        // Apps that use option lists get the birth date handler here instead of from
        // determineSetupForApplicationType.
        onBirthDatePress()
    }

    private fun onBirthDatePress() {
        view.birthDatePress()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.showDateLayout(dateSubject)
            }
            .disposeBy(compositeDisposables)
    }

    private fun getUserProfileOptions() {
        // The doOnNext step must fill userProfileOptions and userOptions before doAfterNext runs.
        // Seeding uses getFieldKey, and initObservers reads the lateinit options, which would
        // throw if unset.
        userApi.getUserAccountOptions()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                userProfileOptions = it
                combineKeyValuePair(it)
            }
            .doAfterNext {
                // Seed the editable profile with the user's current values, stored as option keys
                editedProfile.postal_code = user.postalCode?.toLong()
                editedProfile.mother_tongue = getFieldKey(user.motherTongue)
                editedProfile.gender = getFieldKey(user.gender)
                editedProfile.age = getFieldKey(user.categoryOfAge)
                editedProfile.occupational_category = getFieldKey(user.occupationalCategory)
                editedProfile.main_industry = getFieldKey(user.mainIndustry)
                // Unlike the other fields, this one is copied as is because it already holds the
                // option key (tid). Both `!!` here throw if the stored user lacks a value.
                editedProfile.professional_profile = user.professional_profile_tid!!
                editedProfile.birthdate = user.birthdate!!
                initObservers()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    // Collects all key/value options into one list used for key <-> value lookups
    private fun combineKeyValuePair(userProfile: UserProfile?) {
        // The list is only appended to, never cleared. Lookups take the first match, so a repeat
        // call adds duplicates without changing results. A key or value shared by two categories
        // resolves to the earlier category in this order.
        userProfile?.let {
            userOptions.addAll(userProfile.mother_tongue)
            userOptions.addAll(userProfile.gender)
            userOptions.addAll(userProfile.age)
            userOptions.addAll(userProfile.occupational_category)
            userOptions.addAll(userProfile.main_industry)
            userOptions.addAll(userProfile.professional_profile)
        }
    }

    private fun showDialog(title: String, options: List<String>, valueToScroll: String?) {
        view.showDialog(valueToScroll, selectionSubject, title, options.toMutableList(), true)
    }

    private fun selectionSubject() {
        selectionSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                editFieldHandling(it)
            }
            .disposeBy(compositeDisposables)
    }

    private fun dateSubject() {
        dateSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // Every date emitted sends the full profile at once, with no unchanged-value check
                // as for the dialogs.
                editedProfile.birthdate = it
                view.getMySelectedDate(it)
                updateProfile()
            }
            .disposeBy(compositeDisposables)
    }

    private fun editFieldHandling(value: String) {
        // Case-insensitive, so re-picking the current value sends no request.
        if (!value.equals(editedFieldValue, true)) {
            when (editedField) {
                UserProfileFields.POSTAL_CODE.name -> {
                    // Relies on the selection being digits; any other text makes toLong throw.
                    editedProfile.postal_code = value.toLong()
                    view.updatePostalCode(value)
                }
                UserProfileFields.MOTHER_TONGUE.name -> {
                    editedProfile.mother_tongue = getFieldKey(value, userProfileOptions.mother_tongue)
                    view.updateMotherTongue(value)
                }
                UserProfileFields.GENDER.name -> {
                    editedProfile.gender = getFieldKey(value, userProfileOptions.gender)
                    view.updateGender(value)
                }
                UserProfileFields.AGE.name -> {
                    editedProfile.age = getFieldKey(value, userProfileOptions.age)
                    view.updateAge(value)
                }
                UserProfileFields.OCCUPATIONAL_CATEGORY.name -> {
                    editedProfile.occupational_category = getFieldKey(value, userProfileOptions.occupational_category)
                    view.updateOccupationalCategory(value)
                }
                UserProfileFields.PROFESSIONAL_PROFILE.name -> {
                    editedProfile.professional_profile = getFieldKey(value, userProfileOptions.professional_profile)
                    view.updateProfessionalProfileCategory(value)
                }
                UserProfileFields.MAIN_INDUSTRY.name -> {
                    editedProfile.main_industry = getFieldKey(value, userProfileOptions.main_industry)
                    view.updateMainIndustry(value)
                }
            }
            // The entire editedProfile is sent, so every field seeded or edited so far goes with
            // each change.
            updateProfile()
        }
    }

    /**
     * doOnError logs on the background scheduler; the result is then handled on the UI thread.
     * Local data is updated only after a successful response.
     */
    private fun updateProfile() {
        userApi.editUserProfile(editedProfile)
            .observeOn(rxSchedulers.background())
            .doOnError { Timber.e(it) }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                view.showToast(it)
                updateLocalUserData()
            }
            .disposeBy(compositeDisposables)
    }

    private fun updateLocalUserData() {
        val jsonString = editedProfile.objectToString()
        Timber.w(jsonString)
        if (::userProfileOptions.isInitialized) {
            user.postalCode = editedProfile.postal_code?.toString()
            user.motherTongue = getFieldValue(editedProfile.mother_tongue)
            user.gender = getFieldValue(editedProfile.gender)
            user.categoryOfAge = getFieldValue(editedProfile.age)
            user.occupationalCategory = getFieldValue(editedProfile.occupational_category)
            user.mainIndustry = getFieldValue(editedProfile.main_industry)
            user.professional_profile_tid = editedProfile.professional_profile
            user.professional_profile = getFieldValue(editedProfile.professional_profile)
        }
        // Overwritten only when a birth date has been set in the edited profile.
        if (!editedProfile.birthdate.isNullOrEmpty()) user.birthdate = editedProfile.birthdate
        welcomeDataRepository.saveUser(user)
    }

    // Returns the option key whose display value matches, or "" if none
    private fun getFieldKey(value: String?, options: List<KeyValuePair> = userOptions): String {
        if (value.isNullOrEmpty()) return ""
        // Case-insensitive match, by default over all categories at once; "" when nothing
        // matches, e.g. before the options load.
        return options.find { it.value.equals(value, true) }?.key ?: ""
    }

    // Returns the display value for the given option key, or "" if none
    private fun getFieldValue(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return userOptions.find { it.key.equals(value, true) }?.value ?: ""
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the composite usable for later additions.
        compositeDisposables.clear()
    }
}
