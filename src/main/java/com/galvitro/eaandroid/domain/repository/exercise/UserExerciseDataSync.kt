/*
 * Fetches study, language, assessment and school data from remote APIs through RxJava and writes
 * it into local repositories, and also shows word-translation tooltips.
 * initMembersFromAppComponent has to run first: the lateinit fields throw until it does, and calls
 * made through the nullable repositories quietly do nothing. syncDataInBackground starts four
 * independent chains. Only the organization chain is ordered: classes are fetched first, then
 * assignments, then stats and results, and each step starts from the previous step's subscriber.
 * Tooltip calls share previousWord and tipWindow, and several chains put their subscriptions into
 * compositeDisposable.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import android.content.Context

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.AssessmentTestsModel
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.data.api.models.language.Lingua
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel
import com.galvitro.eaandroid.data.api.request.user.CareerTrackRequest
import com.galvitro.eaandroid.data.api.response.CareerTutoriaResponse
import com.galvitro.eaandroid.data.api.response.DiplomaCareerRequestData
import com.galvitro.eaandroid.data.api.response.DiplomaRequestData
import com.galvitro.eaandroid.data.api.response.DiplomaResponse
import com.galvitro.eaandroid.data.database.entities.CarouselInfo
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.presentation._common.dialogs.TranslationTooltipWindow
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

object UserExerciseDataSync {


    //Repositories
    var welcomeDataRepository : OfflineWelcomeDataRepository ? = null
    var exerciseInfoRepository : ExerciseInfoRepository ? = null
    var favouriteRepository: FavouriteRepository? = null
    /**
     * Reading any lateinit field before initMembersFromAppComponent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var organizationRepo: OrganizationRepository

    //EaApis
    lateinit var userApi: UserApi
    lateinit var studyApi: StudyApi
    lateinit var languageApi: LanguageApi
    lateinit var assessmentApi: AssessmentApi
    lateinit var assignmentApi: AssignmentApi
    lateinit var schoolApi: SchoolApi

    //Rx
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Holds the tooltip currently on screen, so that openTranslationDialog can dismiss it before
     * showing a new one.
     */
    lateinit var tipWindow: TranslationTooltipWindow
    /**
     * The word whose translation last opened a tooltip. A repeated response for the same word is
     * ignored until a close or dismiss clears this field.
     */
    var previousWord = ""
    /**
     * The translation, assessment, lingua and organization chains add their subscriptions here;
     * the booster, welcome and diploma chains do not.
     */
    var compositeDisposable : CompositeDisposable = CompositeDisposable()
    lateinit var statsAndResultsRepository : StatsAndResultsRepository

    /**
     * Each call only subscribes and returns at once, so the four downloads run concurrently and
     * none waits for another.
     */
    fun syncDataInBackground(userPreferences: UserPreferences) {
        getAllWelcomeData(userPreferences)
        getVideoBoosters(userPreferences)
        getPhotoVocabs(userPreferences)
        updateLocalOrganizationData(userPreferences)
    }

    /**
     * Copies every dependency from the global app component into the fields above; any call made
     * before this fails or skips its saves.
     */
    fun initMembersFromAppComponent() {
        welcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()
        exerciseInfoRepository = EaApp.appComponentGlobal().exerciseInfoRespository()
        favouriteRepository = EaApp.appComponentGlobal().favouriteRepository()
        organizationRepo = EaApp.appComponentGlobal().organizationRepository()
        statsAndResultsRepository = EaApp.appComponentGlobal().statsAndResultsRepository()
        userApi = EaApp.appComponentGlobal().userApi()
        studyApi = EaApp.appComponentGlobal().studyApi()
        assessmentApi = EaApp.appComponentGlobal().assessmentApi()
        languageApi = EaApp.appComponentGlobal().languageApi()
        assignmentApi = EaApp.appComponentGlobal().assignmentApi()
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
        schoolApi = EaApp.appComponentGlobal().schoolApi()
    }

    fun getAllWelcomeData(userPreferences: UserPreferences) {
        val welcomeData = studyApi.getWelcomeData(2)


        // For each response, the stored welcome data is replaced and favourites are refreshed,
        // both on the background scheduler. retry(2) resubscribes to the API call, so a failing
        // request is attempted up to three times before the error is logged.
        welcomeData
                .observeOn(rxSchedulers.background())
                .doOnNext { result ->
                    updateLocalWelcomeData(OfflineWelcomeData(0, result)) }
                .doOnNext { WelcomeBackgroundCalls.getFavoritesData() }
                .observeOn(rxSchedulers.androidUI())
                .retry(2)
                .subscribe({}, { throwable -> Timber.e(throwable) })
    }

    /**
     * Reads the current preferences from the repository; this throws a NullPointerException if
     * initMembersFromAppComponent has not run.
     */
    fun getAllWelcomeData() = getAllWelcomeData(welcomeDataRepository!!.getCurrentUserPreferences())

    /**
     * Clearing before saving keeps only the latest response stored. Exceptions are caught and
     * logged here, so a failed write neither ends the stream nor triggers the retry.
     */
    private fun updateLocalWelcomeData(offlineWelcomeData: OfflineWelcomeData) {
        try {
            welcomeDataRepository?.apply {
                this.clearAllFromWelcomeData()
                this.saveOfflineWelcomeDataSelected(offlineWelcomeData)
            }
        } catch (e: Exception) {
            Timber.e(e.localizedMessage + "\n" + e.message)
        }
    }


    private fun getVideoBoosters(userPreferences: UserPreferences) {
        // The error is logged in doOnError, and the empty error consumer stops RxJava from raising
        // OnErrorNotImplementedException.
        studyApi.getAllVideoBoosters()
                .observeOn(rxSchedulers.background())
                .doOnNext { allEB -> saveToDB(userPreferences, allEB) }
                .doOnError { Timber.w(it.localizedMessage) }
                .subscribe({}, {})


    }

    /**
     * Builds the carousel index row with type "vb" and id 1, which differs from the ids used by
     * the skill booster (3) and photo vocab (4) indexes. Carousel keys are appended in response
     * order; for example, carousels A and B give [A, B]. Each carousel's exercises are saved
     * before the index row.
     */
    private fun saveToDB(userPreferences: UserPreferences, list: List<VideoBoosterCarousel>) {
        val ci = CarouselInfo()
        ci.carouselType = "vb"
        ci.id = 1L

        list.forEach{
            ci.carouselList += it.carouselKey

            //Save exercise in local Database
            saveCarouselToDB(userPreferences, it)
        }
        exerciseInfoRepository?.saveCarouselInfo(ci)

    }

    /**
     * Before the batch is stored, each exercise is stamped with a Room id taken from nid via
     * toLong, the user, lingua and interface language from the preferences, and the key and name
     * of its carousel.
     */
    private fun saveCarouselToDB(userPreferences: UserPreferences, carousel: VideoBoosterCarousel) {
        // Create Id for Each exercise (id -> nid)
        carousel.exercises.forEach { ex ->
            ex.roomID=ex.nid.toLong()
            ex.userID=userPreferences.uid
            ex.lingua=userPreferences.lingua
            ex.interfaceLanguage = userPreferences.interfaceLanguage
            ex.carouselKey = carousel.carouselKey
            ex.carouselName = carousel.carouselName
        }
        exerciseInfoRepository?.saveVideoBoosterList(carousel.exercises, userPreferences.uid, userPreferences.lingua)
    }

    //==============================================================================================
    //==============================================================================================
    //Skill Boosters
    //==============================================================================================

    fun getSkillBoosters(userPreferences: UserPreferences, myFunction : () -> (Unit)) {
        // Because doOnNext follows observeOn(background), both the database save and myFunction
        // run on the background scheduler. Callers that touch views must switch threads
        // themselves.
        studyApi.getAllSkillBoosters(userPreferences.uid.toInt())
                .observeOn(rxSchedulers.background())
                .doOnNext {sklListL -> saveSkillBoostersToDB(userPreferences, sklListL)}
                .doOnNext { myFunction() }
                .subscribe({}, {error->Timber.e(error)})
    }

    fun getInterfaceLanguageStrings(myFunction : () -> (Unit)){
        welcomeDataRepository!!.getUserPreferencesSimple(0)

        // Translations are saved and then myFunction is invoked, both on the background scheduler;
        // failures are only logged, and myFunction is not called when the request fails.
        languageApi.getLanguageTranslations()
                .observeOn(rxSchedulers.background())
                .doOnNext {translations->
                    welcomeDataRepository!!.saveInterfaceLanguageStrings(translations)
                }
                .doOnNext { myFunction() }
                .subscribe({}, {error->Timber.e(error)})
     }

    /**
     * Same flow as the video booster index, but with type "sb" and id 3.
     */
    private fun saveSkillBoostersToDB(userPreferences: UserPreferences, list: List<SkillBoosterCarousel>) {
        val ci = CarouselInfo()
        ci.carouselType = "sb"
        ci.id = 3L

        list.forEach{
            ci.carouselList += it.carouselKey

            //Save exercise in local Database
            saveCarouselToDB(userPreferences, it)
        }
        exerciseInfoRepository?.saveCarouselInfo(ci)

    }
    /**
     * Kotlin chooses among the three saveCarouselToDB overloads by the static type of the
     * carousel, so each carousel type reaches its own repository save method.
     */
    private fun saveCarouselToDB(userPreferences: UserPreferences, carousel: SkillBoosterCarousel) {
        // Create Id for Each exercise (id -> nid)
        carousel.exercises.forEach { ex ->
            ex.roomID=ex.nid.toLong()
            ex.userID=userPreferences.uid
            ex.lingua=userPreferences.lingua
            ex.interfaceLanguage = userPreferences.interfaceLanguage
            ex.carouselKey = carousel.carouselKey
            ex.carouselName = carousel.carouselName
        }
        exerciseInfoRepository?.saveSkillBoosterList(carousel.exercises, userPreferences.uid, userPreferences.lingua)
    }

    //==============================================================================================

    private fun getPhotoVocabs(userPreferences: UserPreferences) {
        // Photo vocab carousels follow the same fetch, stamp and index flow as the other carousel
        // types.
        studyApi.getAllPhotoVocabs()
                .observeOn(rxSchedulers.background())
                .doOnNext { allPV -> savePhotoVocabToDB(userPreferences, allPV) }
                .subscribe({}, { error -> Timber.e(error) })
    }

    /**
     * Index row for photo vocab, with type "pv" and id 4.
     */
    private fun savePhotoVocabToDB(userPreferences: UserPreferences, list: List<PhotoVocabCarousel>) {
        val ci = CarouselInfo()
        ci.carouselType = "pv"
        ci.id = 4L

        list.forEach{
            ci.carouselList += it.carouselKey

            //Save exercise in local Database
            saveCarouselToDB(userPreferences, it)
        }
        exerciseInfoRepository?.saveCarouselInfo(ci)

        }

    /**
     * Same stamping as the other carousel types; only the repository save call differs.
     */
    private fun saveCarouselToDB(userPreferences: UserPreferences, carousel: PhotoVocabCarousel) {
        // Create Id for Each exercise (id -> nid)
        carousel.exercises.forEach { ex ->
            ex.roomID=ex.nid.toLong()
            ex.userID=userPreferences.uid
            ex.lingua=userPreferences.lingua
            ex.interfaceLanguage = userPreferences.interfaceLanguage
            ex.carouselKey = carousel.carouselKey
            ex.carouselName = carousel.carouselName
        }
        exerciseInfoRepository?.savePhotoVocabList(carousel.exercises, userPreferences.uid, userPreferences.lingua)
    }


    //==============================================================================================
    //==============================================================================================

    fun getTranslatedWord(context: Context, word: String, textView: GetWordTextViewCustom, line: Int, width: Int) {


        try {
            val user: User? = welcomeDataRepository?.getUser()
            welcomeDataRepository?.getUserPreferencesSimple(user!!.id)
        } catch (e: Exception) {
            UserPreferences(SessionManager.userId, ApplicationInfo.DOMAIN_CURRENT, SessionManager.currentLingua, Utils.getDeviceLanguage(), Utils.getDeviceLanguage())
        }

        // The request takes its languages from SessionManager.userPreferences. The response is
        // handled on the UI thread, and a tooltip opens only when the word differs from
        // previousWord, so a duplicate emission for the same word is ignored. On failure the text
        // selection is cleared. Exceptions thrown while the chain is being built are caught and
        // printed.
        try {
            val disposable = languageApi
                    .getTranslatedWord(SessionManager.userPreferences.lingua, SessionManager.userPreferences.translationLanguage, word)
                    .observeOn(rxSchedulers.androidUI())
                    .doOnNext { translate ->
                        if (previousWord != word) {
                            previousWord = word
                            val vocabulary = KeyVocabulary(word)
                            openTranslationDialog(context, vocabulary, translate, textView, line, width)
                        }
                    }.doOnError {
                        textView.dismissSelected()
                    }
                    .subscribe()
            disposable.disposeBy(compositeDisposable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preferences come from the repository. If the user is null, the !! throws and the catch
     * builds defaults from SessionManager, using the device language as both of the last two
     * arguments. If the repository itself is null, userPreferences stays null, and the !! on the
     * next request throws into the outer catch.
     */
    fun getTranslatedWord(context: Context, word: String, textView: GetWordTextViewCustom) {

        //userPreferences
        var userPreferences : UserPreferences? = null
        try {
            val user: User? = welcomeDataRepository?.getUser()
            userPreferences  = welcomeDataRepository?.getUserPreferencesSimple(user!!.id)
        } catch (e: Exception) {
            //If UserPreferences exception than will use this default data
            userPreferences = UserPreferences(SessionManager.userId, ApplicationInfo.DOMAIN_CURRENT, SessionManager.currentLingua, Utils.getDeviceLanguage(), Utils.getDeviceLanguage())
        }
        try {
            val disposable = languageApi
                    .getTranslatedWord(userPreferences!!.lingua, userPreferences.translationLanguage, word)
                    .observeOn(rxSchedulers.androidUI())
                    .doOnNext { translate ->
                        if (previousWord != word) {
                            previousWord = word
                            val vocabulary = KeyVocabulary(word)
                            openTranslationDialog(context, vocabulary, translate, textView, 0, 1)
                        }
                    }.doOnError { e ->
                        textView.dismissSelected()
                        Timber.w("TranslatedWord " + e.localizedMessage)
                    }.subscribe()
            disposable.disposeBy(compositeDisposable)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The isInitialized check is needed because the first access to a lateinit field throws. An
     * existing tooltip is dismissed and previousWord is cleared before the new tooltip replaces
     * it. Both the close handler and the dismiss handler clear previousWord and the text
     * selection, so the same word can be looked up again.
     */
    private fun openTranslationDialog(context: Context, keyVocabulary: KeyVocabulary, wordTranslate: WordTranslate, textView: GetWordTextViewCustom, line: Int, width: Int) {
        if (::tipWindow.isInitialized) {
            previousWord = ""
            tipWindow.dismissTooltip()
        }
        tipWindow = TranslationTooltipWindow(context, keyVocabulary, wordTranslate)
        tipWindow.showToolTip(textView, line, width)
        tipWindow.onClosePressed {
            previousWord = ""
            tipWindow.dismissTooltip()
            textView.dismissSelected()
        }
        tipWindow.onDismiss {
            previousWord = ""
            textView.dismissSelected()
        }
    }

    fun getAssessmentTestData(myFunction: (AssessmentTestsModel) -> Unit) {

        // The result reaches myFunction on the UI thread. Errors are logged by doOnError and then
        // swallowed by the empty consumer.
        assessmentApi.getAssessmentTestsData()
                .doOnError { Timber.w(it) }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    myFunction(it)
                }, {})
                .disposeBy(compositeDisposable)
    }

    fun getDiplomaData(diplomaRequestData: DiplomaRequestData, myFunction: (DiplomaResponse) -> Unit) {
        // myFunction runs on the background scheduler, because the later observeOn(androidUI)
        // affects only the operators below it. If it must touch views, the caller has to switch
        // threads.
        studyApi.createDiploma(diplomaRequestData.fistName, diplomaRequestData.lastName, diplomaRequestData.assessmentId)
                .observeOn(rxSchedulers.background())
                .doOnNext { response -> myFunction(response) }
                .observeOn(rxSchedulers.androidUI())
                .doOnError { err -> Timber.e(err) }
                .subscribe()
    }

    fun getCareerDiploma(diplomaRequestData : DiplomaCareerRequestData, myFunction : (DiplomaResponse) -> (Unit)) {
        // Same threading as getDiplomaData: the callback runs on the background scheduler. The
        // honored flag goes to the API along with the names and job id.
        studyApi.createCareerDiploma(diplomaRequestData.fistName, diplomaRequestData.lastName, diplomaRequestData.jobId, diplomaRequestData.honored)
                .observeOn(rxSchedulers.background())
                .doOnNext{response -> myFunction(response) }
                .observeOn(rxSchedulers.androidUI())
                .doOnError { err-> Timber.e(err.localizedMessage)}
                .subscribe()

    }

    /**
     * myFunction runs on the background scheduler. errorFuction runs on the UI thread, because
     * observeOn also delivers the error notification on its scheduler, and doOnError sits after
     * the UI observeOn.
     */
    fun getCareerTutorialData(myFunction: (CareerTutoriaResponse) -> (Unit), errorFuction: () -> (Unit)) {
        welcomeDataRepository!!.getCurrentUserPreferences()
        studyApi.getCareerTutorialContent("career-tracks")
                .observeOn(rxSchedulers.background())
                .doOnNext{ response -> myFunction(response) }
                .observeOn(rxSchedulers.androidUI())
                .doOnError { err->
                    Timber.e(err.localizedMessage)
                    errorFuction()
                }
                .subscribe()
    }

    fun getCareerTracks(myFunction: (CareerTracksCarousel) -> Unit) {
        // The request is sent only when current preferences exist; otherwise nothing happens and
        // myFunction is never called.
        if (welcomeDataRepository?.getCurrentUserPreferences() != null) {
            studyApi.getCareerTracks()
                    .observeOn(rxSchedulers.background())
                    .doOnNext { response -> myFunction(response) }
                    .observeOn(rxSchedulers.androidUI())
                    .doOnError { err -> Timber.e(err) }
                    .subscribe()
        }
    }

    /**
     * The popover record is sent with type "career-tracks". subscribeOn(background) issues the
     * request off the calling thread, and the request is skipped when no current preferences
     * exist.
     */
    fun saveCareerPopover() {
        val request = CareerTrackRequest()
        request.type = "career-tracks"

        if (welcomeDataRepository?.getCurrentUserPreferences() != null) {
            studyApi.saveCareerPopover(request)
                    .subscribeOn(rxSchedulers.background())
                    .observeOn(rxSchedulers.androidUI())
                    .doOnError{error -> Timber.e(error)}
                    .subscribe()

        }
    }



    /**
     * There is no scheduler switch here, so myFunction runs on whatever thread the lingua request
     * emits on.
     */
    fun getLinguas(myFunction: (List<Lingua>) -> Unit) {
        welcomeDataRepository!!.getCurrentUserPreferences()
        languageApi.getLinguas()
                .doOnError { error -> Timber.e(error) }
                .doOnNext { lingua -> myFunction(lingua) }
                .subscribe().disposeBy(compositeDisposable)
    }

    fun updateLocalOrganizationData(userPreferences: UserPreferences) {

        // The classes are written to the teacher database on the network scheduler, with the flag
        // set to true. For each emission, getAssignments is then started from the UI thread, which
        // chains assignments after classes.
        schoolApi.getMyClasses()
                .observeOn(rxSchedulers.network())
                .doOnNext { organizationRepo.updateTeacherDB(it, true) }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    getAssignments(userPreferences)
                }, { Timber.w("Error on receiving MyClasses data: ${it.localizedMessage}") }).disposeBy(compositeDisposable)
    }

    fun getAssignments(userPreferences: UserPreferences) {
        // The response is kept in SchoolSessionManager and then flattened into one list of rows.
        // Ongoing assigned items get onGoing=true and assigned=true, ongoing unassigned items get
        // onGoing=true and assigned=false, and past items get onGoing=false, with assigned left as
        // received. For example, 2 assigned, 1 unassigned and 3 past items give 6 rows. map
        // changes the objects in place and returns them, and also adds them to the list.
        assignmentApi.getAssignments()
                .subscribeOn(rxSchedulers.network())
                .doOnNext { assignmentsResponse ->
                    SchoolSessionManager.assignmentsResponse = assignmentsResponse

                    val dbListObjects = mutableListOf<OrgAssignment>()
                    assignmentsResponse.ongoing.assigned.map { it.onGoing = true;it.assigned = true;it }.also { dbListObjects.addAll(it) }
                    assignmentsResponse.ongoing.unassigned.map { it.onGoing = true;it.assigned = false;it }.also { dbListObjects.addAll(it) }
                    assignmentsResponse.past.map { it.onGoing = false;it }.also { dbListObjects.addAll(it) }

                    updateClassesOngoingAsignments(dbListObjects)
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ loadStatsAndResults(userPreferences) }, { error -> Timber.e("Get assignments error:" + error.localizedMessage) }).disposeBy(compositeDisposable)



    }

    /**
     * The save returns a reactive source that does nothing until it is subscribed, so this
     * subscription is what actually writes the assignments.
     */
    private fun updateClassesOngoingAsignments(assignements: MutableList<OrgAssignment>) {
        organizationRepo.saveOrganizationAssignments(assignements)
                .observeOn(rxSchedulers.background())
                .subscribe({ Timber.i("Classes asignments saved!") }, { error -> Timber.e("Classes asignments saved fails:" + error.localizedMessage) }).disposeBy(compositeDisposable)
    }

    fun loadStatsAndResults(userPreferences: UserPreferences) {

        // The stats are saved inside doOnNext, so the write runs on the thread that emits the
        // response, before the UI hop. The success consumer is empty.
        schoolApi.getStatsResults()
                .subscribeOn(rxSchedulers.network())
                .doOnNext { saveLocalStatsAndResults(it) }
                .observeOn(rxSchedulers.androidUI())
                .subscribe({

                }, { error -> Timber.e("Error on receiving stats and results:" + error.localizedMessage) }).disposeBy(compositeDisposable)
    }

    /**
     * The first entry in the list is the overall totals copied from the response, with no id set
     * here. It is followed by one entry per class from obtainAllClassisAssingmentStats. Tests are
     * saved synchronously through blockingGet, and only when present, before the stats lists are
     * handed to both repositories.
     */
    private fun saveLocalStatsAndResults(statsAndResults: StatsAndResultsResponse) {
        val assignmentsStats = mutableListOf<AssignmentStats>()
        val assignmentStats = AssignmentStats()
        assignmentStats.photoVocab = statsAndResults.assignmentStats.photoVocab
        assignmentStats.skillBooster = statsAndResults.assignmentStats.skillBooster
        assignmentStats.starterLab = statsAndResults.assignmentStats.starterLab
        assignmentStats.videoBooster = statsAndResults.assignmentStats.videoBooster
        assignmentStats.average = statsAndResults.assignmentStats.average

        assignmentsStats.add(assignmentStats)
        assignmentsStats.addAll(obtainAllClassisAssingmentStats(statsAndResults.assignmentStats.classes))
        if (statsAndResults.testResult.isNotNull()) organizationRepo.saveTests(statsAndResults.testResult).blockingGet()
        organizationRepo.saveStatsAndResults(assignmentsStats)
        statsAndResultsRepository.saveStatsAndResults(statsAndResults)
    }

    /**
     * Maps each class to an AssignmentStats that holds only its class_id and average. An empty
     * class list gives an empty result, which leaves just the totals entry.
     */
    private fun obtainAllClassisAssingmentStats(classes: List<OrganizationClass>): List<AssignmentStats> {
        val allClasses= mutableListOf<AssignmentStats>()
        classes.forEach {
            val assignmentStats = AssignmentStats(
                    id = it.class_id,
                    average = it.average
            )
            allClasses.add(assignmentStats)
        }

        return allClasses
    }

}
