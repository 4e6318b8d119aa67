/*
 * Maps each link token to an in-app destination. Every constant supplies value(), a fixed string
 * token, and redirect(), which performs the navigation for that entry through RxBus and
 * MainFragmentTransitionHelper. The four catalog entries post HideBottomMenuEvent(false, 1) and
 * the teaching entries post HideBottomMenuEvent(true, 2) before requesting a fragment, while the
 * account-style entries post nothing. Each redirect call builds a fresh fragment instance.
 */
package com.galvitro.eaandroid.domain.models.enums

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.AssessmentTestsFragment
import com.galvitro.eaandroid.presentation.accountManagement.userAccount.UserAccountFragment
import com.galvitro.eaandroid.presentation.accountManagement.userManual.UserManualFragment
import com.galvitro.eaandroid.presentation.accountManagement.userProfile.UserProfileFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.CareerListFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.PhotoVocabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog.SkillBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.StarterLabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.VideoBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.AssignmentsManagementFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ClassTestFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.StatsAndResultsFragment

/**
 * Entries hold no state; all behaviour sits in the per-constant overrides of the two abstract
 * functions at the end.
 */
enum class HrefEnum {

    /**
     * The four catalog entries differ only in token and fragment class, and each sends the bus
     * event before pushing its fragment.
     */
    VIDEO_BOOSTERS {
        override fun value(): String {
            return "@url_video_boosters"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(false, 1))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(VideoBoosterCatalogFragment())
        }
    },
    PHOTO_VOCABS {
        override fun value(): String {
            return "@url_photo_vocabs"
        }
        override fun redirect( rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(false, 1))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(PhotoVocabsCatalogFragment())
        }
    },
    STARTER_LABS {
        override fun value(): String {
            return "@url_starter_labs"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(false, 1))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(StarterLabsCatalogFragment())
        }
    },
    SKILL_BOOSTERS {
        override fun value(): String {
            return "@url_skill_boosters"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(false, 1))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(SkillBoosterCatalogFragment())
        }
    },
    /**
     * STUDENTS and CLASS_MANAGEMENT send HideBottomMenuEvent(true, 2) but push no fragment, so the
     * event is their only effect.
     */
    STUDENTS {
        override fun value(): String {
            return "@url_students_list "
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
        }
    },
    CLASS_MANAGEMENT {
        override fun value(): String {
            return "@url_class_management"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
        }
    },
    /**
     * The three schedule and assign entries differ only in token; each opens a ClassTestFragment,
     * so giving one a different screen means changing just its redirect.
     */
    SCHEDULE_AN_ASSESSMENT_TESTS {
        override fun value(): String {
            return "@url_schedule_an_assessment_test"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(ClassTestFragment())
        }
    },
    SCHEDULE_ASSESSMENT_TESTS {
        override fun value(): String {
            return "@url_schedule_assessment_tests"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(ClassTestFragment())
        }
    },
    ASSIGN_AN_ASSESSMENT_TESTS {
        override fun value(): String {
            return "@url_assign_an_assessment_test"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(ClassTestFragment())
        }
    },
    /**
     * Sends HideBottomMenuEvent(true, 2) like the other teaching entries, then opens
     * AssessmentTestsFragment.
     */
    ASSESSMENT_TESTS {
        override fun value(): String {
            return "@url_assessment_test"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(AssessmentTestsFragment())
        }
    },
    /**
     * ACCOUNT, PROFILE, PERSONAL_DATA, CARREER_TRACKS and ASSIGNMENTS ignore the rxBus parameter
     * and only push their fragment.
     */
    ACCOUNT {
        override fun value(): String {
            return "@url_account"
        }
        override fun redirect(rxBus: RxBus) {
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(UserAccountFragment())
        }
    },
    PROFILE {
        override fun value(): String {
            return "@url_profile"
        }
        override fun redirect(rxBus: RxBus) {
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(UserProfileFragment())
        }
    },
    PERSONAL_DATA {
        override fun value(): String {
            return "@url_here"
        }
        override fun redirect(rxBus: RxBus) {
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(UserManualFragment())
        }
    },
    CARREER_TRACKS {
        override fun value(): String {
            return "@url_career_tracks"
        }
        override fun redirect(rxBus: RxBus) {
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(CareerListFragment())
        }
    },
    ASSIGNMENTS {
        override fun value(): String {
            return "@url_create_assignments"
        }
        override fun redirect(rxBus: RxBus) {
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(AssignmentsManagementFragment())
        }
    },
    /**
     * STATS_AND_RESULTS posts HideBottomMenuEvent(true, 2) and then opens StatsAndResultsFragment,
     * matching the other teaching entries.
     */
    STATS_AND_RESULTS {
        override fun value(): String {
            return "@url_usage_statistics_and_the_results_of_assignments_and_tests"
        }
        override fun redirect(rxBus: RxBus) {
            rxBus.send(HideBottomMenuEvent(true, 2))
            MainFragmentTransitionHelper.showAnimateRightToLeftFragmentsBackStack(StatsAndResultsFragment())
        }
    };

    /**
     * Returns the entry's token; every token here is distinct, and that uniqueness has to be kept
     * by hand when entries are added.
     */
    abstract fun value(): String
    /**
     * Takes the bus even for entries that never post to it, so every call site must supply one.
     */
    abstract fun redirect( rxBus: RxBus)

}
