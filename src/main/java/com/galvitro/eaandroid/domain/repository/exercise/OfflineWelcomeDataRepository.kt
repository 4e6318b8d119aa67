package com.galvitro.eaandroid.domain.repository.exercise

import androidx.lifecycle.LiveData

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.api.models.language.TranslationLanguage
import com.galvitro.eaandroid.data.api.models.language.getAsInterfaceItem
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.entities.Certification
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSetupEntity
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster
import com.galvitro.eaandroid.data.database.entities.SupportContent
import com.galvitro.eaandroid.data.database.entities.TooltipInfo
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.setCorrectInterfaceAndTranslationLanguage
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class OfflineWelcomeDataRepository(private val db: AppDatabase, private val rxSchedulers: RxSchedulers) {

    // region welcome data
    // Save offline data welcome data
    fun saveOfflineWelcomeDataSelected(offlineAssetData: OfflineWelcomeData) {
        db.offlineWelcomeDataDao().saveOfflineWelcomeDataSelected(offlineAssetData)
    }

    // Get all  welcome data
    fun getAllOfflineWelcomeData(): Flowable<OfflineWelcomeData> {
        return db.offlineWelcomeDataDao().getAllOfflineWelcomeData()
    }

    // Get all  welcome data
    fun getAllOfflineWelcomeDataSimple(): OfflineWelcomeData {
        return db.offlineWelcomeDataDao().getAllOfflineWelcomeDataSimple()
    }


    // Clear Offline Data welcome data
    fun clearAllFromWelcomeData() {
        db.offlineWelcomeDataDao().clearAllFromWelcomeData()
    }

    // Update Offline Data welcome data
    fun updateWelcomeData(offlineAssetData: OfflineWelcomeData) {
        // Clearing first means the welcome data table holds only the row saved next.
        db.offlineWelcomeDataDao().clearAllFromWelcomeData()
        db.offlineWelcomeDataDao().saveOfflineWelcomeDataSelected(offlineAssetData)
    }
    // endregion welcome data

    // region Offline Folder Data Resetup video booster
    // Save offline Folder selected video booster
    fun saveSelectedVideoBooster(videoBooster: SelectedVideoBooster) {
        // Clear then save, so the getters read only the latest selection. The same pattern is used
        // for the other single-selection tables below.
        db.selectedVideoBoosterDao().clearSelectedVideoBooster()
        db.selectedVideoBoosterDao().saveSelectedVideoBooster(videoBooster)
    }

    // Get offline Folder selected video booster
    fun getSelectedVideoBooster(): Flowable<SelectedVideoBooster> {
        return db.selectedVideoBoosterDao().getSelectedVideoBooster()
    }

    // Get offline Folder selected video booster
    fun getSelectedVideoBoosterSimple(): SelectedVideoBooster {
        return db.selectedVideoBoosterDao().getSelectedVideoBoosterSimple()
    }

    // Clear Offline Folder selected video booster
    fun clearSelectedSkillBooster() {
        db.selectedVideoBoosterDao().clearSelectedVideoBooster()
    }
    // endregion Offline Folder Data Resetup video booster

    // region Offline Folder Data Resetup photo vocab level
    // Save Offline Folder data Resetup photo vocab level
    fun saveSelectedPhotoVocab(photoVocab: SelectedPhotoVocab) {
        db.selectedPhotoVocabDao().clearSelectedPhotoVocab()
        db.selectedPhotoVocabDao().saveSelectedPhotoVocab(photoVocab)
    }

    // Update PhotoVocab level
    fun updateSelectedPV(photoVocab: SelectedPhotoVocab): Completable {
        // Nothing runs until subscription. The clear and save then run on the background
        // scheduler.
        return Completable.fromAction { saveSelectedPhotoVocab(photoVocab) }
            .subscribeOn(rxSchedulers.background())
    }

    // Get Offline Folder data photo vocab level
    fun getSelectedPhotoVocab(): Flowable<SelectedPhotoVocab> {
        // Only this Flowable is moved to the background scheduler here. The other getters return
        // the DAO stream unchanged.
        return db.selectedPhotoVocabDao().getSelectedPhotoVocab()
            .subscribeOn(rxSchedulers.background())
    }

    // Get Offline Folder data photo vocab level
    fun getSelectedPhotoVocabSimple(): SelectedPhotoVocab {
        return db.selectedPhotoVocabDao().getSelectedPhotoVocabSimple()
    }

    // endregion Offline Folder Data Resetup photo vocab level

    // region Offline Folder Data Resetup skill booster
    // Save Offline Folder select skill booster
    fun saveSelectedSkillBooster(skillBooster: SelectedSkillBooster) {
        db.selectedSkillBoosterDao().clearSelectedSkillBooster()
        db.selectedSkillBoosterDao().saveSelectedSkillBooster(skillBooster)
    }

    // Get Offline Folder select skill booster
    fun getSelectedSkillBooster(): Flowable<SelectedSkillBooster> {
        return db.selectedSkillBoosterDao().getSelectedSkillBooster()
    }

    // Get Offline Folder select skill booster
    fun getSelectedSkillBoosterMaybe(): Maybe<SelectedSkillBooster> {
        return db.selectedSkillBoosterDao().getSelectedSkillBoosterMaybe()
    }


    // Get Offline Folder select skill booster
    fun getSelectedSkillBoosterSimple(): SelectedSkillBooster {
        return db.selectedSkillBoosterDao().getSelectedSkillBoosterSimple()
    }
    // endregion Offline Folder Data Resetup skill booster

    // region Offline Folder Data Resetup starter lab booster
    // Save Offline Folder selected starter lab booster
    fun saveSelectedStarterLab(starterLabBooster: SelectedStarterLabBooster) {
        db.selectedStarterLabBoosterDao().clearSelectedStarterLab()
        db.selectedStarterLabBoosterDao().saveSelectedStarterLab(starterLabBooster)
    }

    // Get Offline Folder selected starter lab booster
    fun getSelectedStarterLab(): Flowable<SelectedStarterLabBooster> {
        return db.selectedStarterLabBoosterDao().getSelectedStarterLab()
    }

    // Get Offline Folder selected starter lab booster
    fun getSelectedStarterLabSimple(): SelectedStarterLabBooster {
        return db.selectedStarterLabBoosterDao().getSelectedStarterLabSimple()
    }
    // endregion Offline Folder Data Resetup starter lab booster

    // region Offline User Preferences
    // Save or Update user preferences
    fun initUserPreferences(userPreferences: UserPreferences) {
        saveUserPreferences(userPreferences)
    }

    // Save the user preferences only if none are stored for the user yet
    fun initUserPreferences(userPreferences: UserPreferences, user: User) {
        val prefs = db.userPreferencesDao().getSimple(user.id)

        // Stores the given preferences only when the user has no row yet. An existing row is left
        // untouched.
        if (prefs == null) {
            saveUserPreferences(userPreferences)
        }
    }

    // Save or Update user preferences
    fun saveUserPreferences(userPreferences: UserPreferences) {
        // This runs before the blank checks, so those checks see whatever this call leaves in the
        // two language fields.
        userPreferences.setCorrectInterfaceAndTranslationLanguage()
        val interfaceLanguages = getInterfaceLanguages()
        // When the language list is null, this test is still true (null != 0), but the lookup
        // below finds nothing and no field changes. An empty list skips the fill step entirely.
        if (interfaceLanguages?.count() != 0) {
            // Fills the interface language fields only when one of them is blank. Values that are
            // already set are never replaced here.
            if (userPreferences.interfaceLanguage.isBlank() || userPreferences.interfaceLanguageNativeName.isBlank()) {
                var interfaceLanguage = userPreferences.interfaceLanguage
                if (userPreferences.interfaceLanguage.isBlank()) {
                    // A blank abbreviation falls back to the device language. A set abbreviation
                    // with a blank native name is looked up as it stands, so the native name is
                    // filled from the stored list.
                    interfaceLanguage = Utils.getDeviceLanguage()
                }
                val language = interfaceLanguages?.firstOrNull { it.abbreviation == interfaceLanguage }
                // If the stored list has no matching abbreviation, the fields stay as they were,
                // which may be blank, and the preferences are still saved below.
                if (language != null) {
                    userPreferences.interfaceLanguage = language.abbreviation.toString()
                    userPreferences.interfaceLanguageNativeName = language.nativeName.toString()
                }
            }
        }

        db.userPreferencesDao().save(userPreferences)
    }

    // Save or Update user preferences
    fun saveUserPreferencesNoCheck(userPreferences: UserPreferences) {
        db.userPreferencesDao().save(userPreferences)
    }

    fun modifyUserPreferencesForLSF() {
        // Does nothing unless the session is the signs lingua.
        if (!SessionManager.isLinguaSigns()) {
            return
        }
        // Needs a stored user, because getCurrentUserPreferences throws without one.
        val userPreferences = getCurrentUserPreferences()
        userPreferences.interfaceLanguage = "fr"
        userPreferences.translationLanguage = "fr"
        userPreferences.interfaceLanguageNativeName = "Français"
        userPreferences.translationLanguageNativeName = "Français"
        // All four fields are non-blank here, so the fill step in saveUserPreferences leaves them
        // as set.
        saveUserPreferences(userPreferences)
    }

    // Get the user's preferences
    fun getUserPreferences(userId: Long): LiveData<UserPreferences> {
        return db.userPreferencesDao().get(userId)
    }

    // Get the user's preferences, or defaults when none are stored
    fun getUserPreferencesSimple(userId: Long): UserPreferences {
        val prefs = db.userPreferencesDao().getSimple(userId)
        // The defaults are returned but not saved, so each call without a stored row builds a
        // fresh object.
        return if (prefs != null) {
            prefs
        } else {
            // Only uid, domain, lingua and interface language are set. Every other field keeps its
            // UserPreferences default.
            val defaultLanguage = Utils.getDeviceLanguage()
            UserPreferences().apply {
                this.uid = userId
                domain = ApplicationInfo.DOMAIN_CURRENT
                lingua =
                    LinguaType.ENGLISH.language // forced always to ENGLISH
                interfaceLanguage = defaultLanguage
            }
        }
    }

    // Get the user's preferences
    fun getCurrentUserPreferences(): UserPreferences = getUser()!!.let {
        getUserPreferencesSimple(it.id)
    }

    // Get the user's preferences
    fun getCurrentUserPreferencesWithCheck(): UserPreferences {
        val user = getUser()
        return user?.let {
            getUserPreferencesSimple(it.id)
        } ?: getUserPreferencesSimple(0)
    }

    fun clearCurrentUserPreferences() {
        db.userPreferencesDao().clearAll()
    }

    // Turn the hints on or off for the user with the specified id
    fun enableDisableTips(enabled: Boolean, userId: Long): Single<Int> {
        return db.userPreferencesDao().enableDisableTips(enabled, userId)
    }
    // endregion Offline User Preferences

    // region Offline User Tooltips
    // Save or Update user tooltips
    fun saveTooltips(tooltipInfo: TooltipInfo) {
        // Clearing first keeps a single tooltip row for loadTooltipsInfo to read.
        db.userTooltipsDao().clear()
        db.userTooltipsDao().insertTooltips(tooltipInfo)
    }

    // Get the user's tooltips
    fun getTooltipsFromDB(): TooltipInfo? {
        return db.userTooltipsDao().loadTooltipsInfo()
    }
    // endregion Offline User Tooltips

    // region Offline Interface Language

    // Get all interface languages
    fun getInterfaceLanguages(): List<InterfaceLanguage>? {
        return db.interfaceLanguageDao().get()
    }

    // Save interface language list
    fun saveInterfaceLanguageList(interfaceLanguageList: List<InterfaceLanguage>) {
        // Replaces the whole list, one save per element. An empty list leaves the table empty.
        db.interfaceLanguageDao().clear()
        for (interfaceLanguage in interfaceLanguageList) {
            db.interfaceLanguageDao().save(interfaceLanguage)
        }
    }
    // endregion Offline Interface Language

    // region Offline Translation Languages
    // Get all the translation languages
    fun getTranslationLanguages(): List<TranslationLanguage>? {
        return db.translationLanguageDao().get()
    }

    // Get all translation languages converted to interface languages
    fun getTranslationLanguagesConverted(): List<InterfaceLanguage>? {
        // Each translation language is converted to an interface item. The result is null when the
        // DAO returns null.
        return db.translationLanguageDao().get()?.map { it.getAsInterfaceItem() }
            ?.toMutableList()
    }

    // Save the translation language list
    fun saveTranslationLanguageList(list: List<TranslationLanguage>) {
        db.translationLanguageDao().clear()
        for (interfaceLanguage in list) {
            db.translationLanguageDao().save(interfaceLanguage)
        }
    }
    // endregion Offline Translation Languages

    // region Offline Interface Language Strings
    // Save the interface language strings
    fun saveInterfaceLanguageStrings(interfaceTranslations: InterfaceTranslations) {
        // The in-memory strings are replaced before the database write, so they change even if
        // that write fails.
        SessionManager.strings = interfaceTranslations
        db.interfaceLanguageStringsDao().clear()
        db.interfaceLanguageStringsDao()
            .save(InterfaceLanguageStrings(0, Gson().toJson(interfaceTranslations)))
    }

    // Get the interface language strings
    fun getInterfaceLanguageStrings(): LiveData<InterfaceLanguageStrings> {
        return db.interfaceLanguageStringsDao().get()
    }

    // Flowable Get the interface language strings
    fun getInterfaceLanguageStringsFlowable(): Flowable<InterfaceLanguageStrings> {
        return db.interfaceLanguageStringsDao().flowable
    }

    // Get the interface language strings
    fun getInterfaceLanguageStringsSimple(): InterfaceLanguageStrings {
        return db.interfaceLanguageStringsDao().simple
    }
    // endregion Offline Interface Language Strings

    // region Offline User
    // Save the user
    fun saveUser(user: User) {
        user.checkForNull()

        db.userDao().save(user)
    }

    // Get the user
    fun getUser(): User? {
        return db.userDao().get()
    }

    // Flowable get the user
    fun getUserFlowable(): Flowable<User> {
        return db.userDao().getFlowable()
    }

    // Delete the user
    fun signOutUsers() {
        // Clears preferences for every user, not only the current one, before the users are signed
        // out.
        clearCurrentUserPreferences()
        db.userDao().signOutUsers()
    }

    //endregion Offline User

    // region Offline PinyinLessonSetup

    // Save the lingua profile setup
    fun saveLinguaProfileSetup(linguaProfileSetup: LinguaProfileSetupEntity) {
        db.linguaProfileSetupDao().clear()
        db.linguaProfileSetupDao().savelinguaProfileSetup(linguaProfileSetup)
    }

    //endregion region Offline PinyinLessonSetup

    // region Offline SupportContent


    // Save the SupportContent

    fun saveSupportContent(supportContent: SupportContent) {
        db.supportContentDao().clear()
        db.supportContentDao().insert(supportContent)
    }

    // Get the SupportContent
    fun getSupportContent(): Flowable<SupportContent> {
        return db.supportContentDao().getAll()
    }

    //Get SupportContent Simple
    fun getSimple(): SupportContent {
        return db.supportContentDao().getSimple()
    }
    //endregion Offline SupportContent

    // region Offline Certification

    // Save the Certification
    fun saveCertification(certification: Certification) {
        db.certificationDao().clear()
        db.certificationDao().insert(certification)
    }

    // Get Certification Flowable
    fun getCertification(): Flowable<Certification> {
        return db.certificationDao().all
    }
    // endregion Offline Certification

    // region Offline GrammarRule


    fun saveGrammarRules(grammarRuleList: List<GrammarRules>) {
        // Replaces all stored rules. Any selection made through markGrammarRuleAsSelectedOne is
        // stored on rows this clear removes.
        db.grammarRuleDao().clear()
        grammarRuleList.forEach {
            db.grammarRuleDao().insert(it)
        }
    }

    fun markGrammarRuleAsSelectedOne(grammarRuleId: Long) {
        db.grammarRuleDao().markGrammarRuleAsSelectedOne(grammarRuleId)
    }

    fun getSelectedGrammarRule(): Flowable<GrammarRules> {
        return db.grammarRuleDao().selectedGrammarRule
    }

    fun getAllGrammarRules(): Flowable<List<GrammarRules>> {
        return db.grammarRuleDao().allGrammarRules
    }

    fun resetSelectedGrammarRules() {
        db.grammarRuleDao().unselectAllGrammarRules()
    }
    // endregion Offline GrammarRule


    //region Activity
    fun updateUserActivity(activity: DashboardActivityResponse) {
        // The activity is stored as a JSON string on the user table. getUserActivity parses it
        // back with Gson.
        db.userDao().updateUserActivity(Gson().toJson(activity))
    }

    fun getUserActivity(): Observable<DashboardActivityResponse> {
        // The row is read and parsed when this method is called, on the calling thread.
        // subscribeOn only moves the emission to the background scheduler. If nothing is stored,
        // Gson returns null for a null string and the Observable completes without emitting.
        val activityData = db.userDao().getUserActivity()
        val activity = Gson().fromJson(
            activityData,
            DashboardActivityResponse::class.java
        ) ?: return Observable.empty()
        return Observable.just(
            activity
        )
            .subscribeOn(rxSchedulers.background())
    }
    //endregion Activity

    // region CompletePinyinLesson

    //update Completre pinyinlesson

    fun updateCompletePinyinLesson(userId: Long): Single<Int> {
        return db.userPreferencesDao().updatePinyinLesson(userId)
    }

    // update PinyinSkipedTimes
    fun updatePinyinSkipedTimes(userId: Long, skipedTimes: Int) {
        db.userPreferencesDao().updateSkipedPinyinTimes(userId, skipedTimes)
    }

//endregion CompletePinyinLesson


    fun clearLocalDataForLoggedUser() {
        db.organizationCrossRefDao().clear()
        db.organizationClassesDao().clear()
        db.organizationEntitiesDao().clear()
        db.assignmentStatsDao().clear()
        db.orgAssignmentDao().clear()
        db.orgClassDao().clear()
        db.orgEntityDao().clear()
        db.studentMissionDao().clear()
        db.teacherClassDao().clear()
        db.studentListInfoDao().clear()
        db.statsAndResultsDao().clear()
        db.videoVocabDao().clear()
        db.visualSkillBooster().clear()
    }
}
