/*
 * Declares the Retrofit endpoints behind study content. These fetch single exercises such as photo
 * vocab, video, skill and starter-lab boosters, video vocab and challenges; fetch carousels and
 * lists of them; post scores and favourites; and read onboarding, welcome, certification, support
 * and tutorial data. They also create diplomas, delete the user account, save a subdomain
 * checkpoint and fetch a pinyin lesson. Every method returns an RxJava Observable that sends its
 * request on subscription. Several responses are database entity types, so changing those entities
 * also changes how responses are parsed.
 */
package com.galvitro.eaandroid.data.api

import com.galvitro.eaandroid.data.api.models.FavouriteExercise
import com.galvitro.eaandroid.data.api.models.LearnedExpressionsModel
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.Subdomain
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeDetails
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.StarterLabsCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse
import com.galvitro.eaandroid.data.api.request.user.CareerTrackRequest
import com.galvitro.eaandroid.data.api.response.CareerTutoriaResponse
import com.galvitro.eaandroid.data.api.response.DiplomaResponse
import com.galvitro.eaandroid.data.api.response.FavouriteVideoResponse
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.api.response.UpdateSkillBoosterScoreResponse
import com.galvitro.eaandroid.data.api.response.UpdateStarterLabBoosterScoreResponse
import com.galvitro.eaandroid.data.api.response.UpdateVideoBoosterScoreResponse
import com.galvitro.eaandroid.data.api.response.chinese.PinyinLessonResponse
import com.galvitro.eaandroid.data.database.entities.Certification
import com.galvitro.eaandroid.data.database.entities.GrammarRules
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSearchStrings
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.OnBoardingElement
import com.galvitro.eaandroid.data.database.entities.SupportContent
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StudyApi {

    /**
     * Parameters are appended in declaration order. For nid 12, translationLanguage "fr", level
     * "A1", newContainerSize true and version 2, Retrofit builds
     * ?nid=12&translationLanguage=fr&level=A1&newContainerSize=true&api_version=2.
     */
    @GET("coaching/photoVocab")
    fun getPhotoVocabs(
        @Query("nid") nid: Int,
        @Query("translationLanguage") translationLanguage: String,
        @Query("level") level: String,
        @Query("newContainerSize") newContainerSize: Boolean,
        @Query("api_version") version: Int
    ): Observable<LocalPhotoVocab>

    /**
     * Unlike getPhotoVocabs, this request also carries uid and has no translation language or
     * level.
     */
    @GET("coaching/videoBooster")
    fun getVideoBooster(
        @Query("uid") uid: Int,
        @Query("nid") nid: Int,
        @Query("newContainerSize") newContainerSize: Boolean,
        @Query("api_version") version: Int
    ): Observable<LocalVideoBooster>

    @GET("coaching/videoBoostersSearchStrings")
    fun getVideoBoostersSearchStrings(): Observable<LocalSearchStrings>

    @GET("coaching/skillBooster")
    fun getSkillBooster(
        @Query("uid") uid: Int,
        @Query("nid") nid: Int,
        @Query("translationLanguage") translationLanguage: String
    ): Observable<LocalSkillBooster>

    @GET("coaching/starterLab")
    fun getStarterLabBooster(
        @Query("nid") nid: Int,
        @Query("translationLanguage") translationLanguage: String
    ): Observable<LocalStarterBooster>

    /**
     * This skill booster carousel call takes a uid, while the video, photo, video-vocab and
     * starter-lab getAll calls below send no parameters.
     */
    @GET("coaching/getAllSkillBoosters")
    fun getAllSkillBoosters(@Query("uid") uid: Int): Observable<List<SkillBoosterCarousel>>

    @GET("coaching/getAllVideoBoosters")
    fun getAllVideoBoosters(): Observable<List<VideoBoosterCarousel>>

    @GET("coaching/getAllPhotoVocabs")
    fun getAllPhotoVocabs(): Observable<List<PhotoVocabCarousel>>

    /**
     * Video vocabs come back in the same PhotoVocabCarousel shape as photo vocabs.
     */
    @GET("coaching/getAllVideoVocabs")
    fun getAllVideoVocabs(): Observable<List<PhotoVocabCarousel>>

    @GET("coaching/getAllStarterLabs")
    fun getAllStarterLabs(): Observable<StarterLabsCarousel>

    @GET("coaching/careerTracks")
    fun getCareerTracks(): Observable<CareerTracksCarousel>

    @GET("coaching/getAllMyChallenges")
    fun getAllChallenges(
        @Query("translationLanguage") translationLanguage: String,
    ): Observable<ChallengeSet>

    @GET("coaching/learnedExpressions")
    fun getLearnedExpressions(): Observable<List<LearnedExpressionsModel>>

    @GET("coaching/skillBoosterBadges")
    fun getSkillBoosterBadges(): Observable<LocalSkillBoosterBadges>

    @GET("coaching/grammarRules")
    fun getGrammarRules(): Observable<List<GrammarRules>>

    @POST("coaching/favourites")
    fun insertDeleteFavourite(@Body videoFavourite: FavouriteExercise): Observable<FavouriteVideoResponse>

    @GET("coaching/getAllFavourites")
    fun getFavouriteVideos(): Observable<List<GeneralExerciseInfo>>

    @GET("coaching/onboarding")
    fun getOnBoardingContent(): Observable<List<OnBoardingElement>>

    /**
     * Differs from getOnBoardingContent only by the NO-TOKEN path suffix and returns the same
     * element type.
     */
    @GET("coaching/onboardingNO-TOKEN")
    fun getOnBoardingContentNoToken(): Observable<List<OnBoardingElement>>

    @POST("coaching/photovocab")
    fun updatePhotoVocabScore(@Body photoVocabScore: PhotoVocabScore): Observable<UpdateStarterLabBoosterScoreResponse>

    /**
     * Each score update posts a score entity from the database package as the body, so that
     * entity's serialized fields make up the request.
     */
    @POST("coaching/SkillBooster")
    fun updateSkillBoosterScore(@Body skillBoosterScore: SkillBoosterScore):
            Observable<UpdateSkillBoosterScoreResponse>

    @POST("coaching/starterLab")
    fun updateStarterLabBoosterScore(@Body starterLabBoosterScore: StarterLabBoosterScore):
            Observable<UpdateStarterLabBoosterScoreResponse>

    @POST("coaching/VideoBooster")
    fun updateVideoBoosterScore(@Body videoBoosterScore: VideoBoosterScore):
            Observable<UpdateVideoBoosterScoreResponse>

    /**
     * api_version is sent as a plain integer, as it is for photo vocab and video booster. Changing
     * it for one call does not change the others.
     */
    @GET("coaching/welcome")
    fun getWelcomeData(@Query("api_version") version: Int): Observable<WelcomeResponse>

    @GET("coaching/videoVocab")
    fun getVideoVocab(
        @Query("nid") nid: Int,
        @Query("translationLanguage") translationLanguage: String
    ): Observable<VideoVocab>

    @GET("coaching/certifications")
    fun getCertifications(): Observable<Certification>

    /**
     * Retrofit URL-encodes firstName and lastName here, unlike createCareerDiploma.
     */
    @GET("coaching/createAssessmentTestDiploma")
    fun createDiploma(
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("assessmentId") assessmentId: Long
    ): Observable<DiplomaResponse>

    /**
     * challengeId is a Long and challengeType a free string. Both go into the query as given,
     * alongside translationLanguage.
     */
    @GET("coaching/getChallengeDetails")
    fun getChallengeDetails(
        @Query("translationLanguage") translationLanguage: String,
        @Query("challengeId") challengeId: Long,
        @Query("challengeType") challengeType: String
    ): Observable<ChallengeDetails>

    /**
     * Takes the same uid, nid and translationLanguage parameters as getSkillBooster, under the
     * skillBooster/signs path.
     */
    @GET("coaching/skillBooster/signs")
    fun getVisualSkillBooster(
        @Query("uid") uid: Int,
        @Query("nid") nid: Int,
        @Query("translationLanguage") translationLanguage: String
    ): Observable<VisualSkillBooster>

    /**
     * With encoded = true, Retrofit inserts the names without URL-encoding them. The caller must
     * pass them already percent-encoded, so a first name containing a space must arrive with %20
     * in its place.
     */
    @GET("coaching/createCareerTracksDiploma")
    fun createCareerDiploma(
        @Query(value = "firstName", encoded = true) firstName: String,
        @Query(value = "lastName", encoded = true) lastName: String,
        @Query("jobId") jobId: Long,
        @Query("honored") honored: Long
    ): Observable<DiplomaResponse>

    @GET("coaching/supportLinks")
    fun getSupportContent(): Observable<SupportContent>

    @GET("coaching/popoverData")
    fun getCareerTutorialContent(@Query("type") type: String): Observable<CareerTutoriaResponse>

    @POST("coaching/savePopoverData")
    fun saveCareerPopover(
        @Body careerTrackRequest: CareerTrackRequest
    ): Observable<StatusResponse>

    @GET("coaching/user/delete")
    fun deleteUserAccount(): Observable<StatusResponse>

    /**
     * domain goes in the query string while Subdomain is the body. Kotlin callers that omit domain
     * send ApplicationInfo.DOMAIN_CURRENT. The default is filled in on the Kotlin side, so
     * Retrofit always receives an explicit value.
     */
    @POST("coaching/saveSubdomainCheckpoint")
    fun saveSubdomain(
        @Body subdomain: Subdomain,
        @Query("domain") domain: String = ApplicationInfo.DOMAIN_CURRENT
    ): Observable<StatusResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL's path.
     */
    @GET("/coaching/pinyinLesson")
    fun getPinyinLesson(): Observable<PinyinLessonResponse>

}
