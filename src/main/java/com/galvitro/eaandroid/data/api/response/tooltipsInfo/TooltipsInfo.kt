/*
 * Bundles twenty separately typed sections into one immutable value, one property per section,
 * with the snake_case property names kept as written.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

/**
 * Every property is non-null and has no default, so all twenty sections must be passed to
 * construct it; the generated equals and copy cover all of them.
 */
data class TooltipsInfo(
    val account_profile: AccountProfile,
    val assessment_tests: AssessmentTests,
    val assignments: Assignments,
    val challenges: Challenges,
    val class_management: ClassManagement,
    val class_results_overview: ClassResultsOverview,
    val class_results_students: ClassResultsStudents,
    val favorites: Favorites,
    val grammar_rules: GrammarRules,
    val photo_vocabs: PhotoVocabs,
    val skill_boosters: SkillBoosters,
    val starter_labs: StarterLabs,
    val stats_results_assignments_stats: StatsResultsAssignmentsStats,
    val stats_results_downloadable: StatsResultsDownloadable,
    val stats_results_test_results: StatsResultsTestResults,
    val student_assessment_test: StudentAssessmentTest,
    val student_assignments: StudentAssignments,
    val student_list: StudentList,
    val student_results: StudentResults,
    val video_boosters: VideoBoosters
)
