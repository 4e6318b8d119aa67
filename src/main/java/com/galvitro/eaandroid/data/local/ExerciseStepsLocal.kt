/*
 * Turns booster data into ordered lists of ExerciseSteps, each holding a step title, an active
 * flag and a drawable id for its icon. The methods that take an entity copy the title and flag
 * from that entity's step fields. The photo vocab and video vocab methods use fixed localized
 * titles from SessionManager.strings and mark every step active. The visual skill booster method
 * reads SessionManager.visualSkillBoosterSession, so that session must be populated before it is
 * called. Each call builds a new list and nothing is kept between calls.
 */
package com.galvitro.eaandroid.data.local

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ExerciseSteps
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster

/**
 * Holds no state, so one instance can serve every call.
 */
class ExerciseStepsLocal {
    /**
     * Returns eight steps in a fixed order: vocabulary, video, comprehension, dialogue, building
     * sentences, transcript focus, advanced comprehension and skills test. A given index therefore
     * always refers to the same step.
     */
    fun getAllStepsSkillBooster(skillBooster : LocalSkillBooster):List<ExerciseSteps>{
        val list=mutableListOf<ExerciseSteps>()
        list.add(
            ExerciseSteps(skillBooster.vocabulary.title,skillBooster.vocabulary.isActive,
                R.drawable.vocab_quickview)
        )
        list.add(
            ExerciseSteps(skillBooster.video.title,skillBooster.video.isActive,
                R.drawable.video)
        )
        list.add(
            ExerciseSteps(skillBooster.comprehension.title,skillBooster.comprehension.isActive,
                R.drawable.comprehension)
        )
        list.add(
            ExerciseSteps(skillBooster.dialogue.title,skillBooster.dialogue.isActive,
                R.drawable.dialogue)
        )
        // buildingSentences and skillsTest expose their flag as is_active rather than isActive, so
        // a rename on the entity must be mirrored here.
        list.add(
            ExerciseSteps(skillBooster.buildingSentences.title,skillBooster.buildingSentences.is_active,
                R.drawable.building_sentences)
        )
        list.add(
            ExerciseSteps(skillBooster.transcriptFocus.title,skillBooster.transcriptFocus.isActive,
                R.drawable.transcript_focus)
        )
        list.add(
            ExerciseSteps(skillBooster.advancedComprehension.title,skillBooster.advancedComprehension.isActive,
                R.drawable.advanced_comprehension)
        )
        list.add(
            ExerciseSteps(skillBooster.skillsTest.title,skillBooster.skillsTest.is_active,
                R.drawable.skills_test)
        )
        // The mutable list is returned typed as a read-only List, so callers cannot add steps
        // without a cast.
        return list
    }
    /**
     * Returns eight steps that start with vocabQuickview and end with gameZone, which reuses the
     * photo vocab game icon. The video, comprehension and advanced comprehension icons are shared
     * with the skill booster list.
     */
    fun getAllStepsVideoBooster(videoBooster : LocalVideoBooster):List<ExerciseSteps>{
        val list= mutableListOf<ExerciseSteps>()
        list.add(
            ExerciseSteps(videoBooster.vocabQuickview.title,videoBooster.vocabQuickview.isActive,
                R.drawable.vocab_quickview)
        )
        list.add(
            ExerciseSteps(videoBooster.video.title,videoBooster.video.isActive,
                R.drawable.video)
        )
        list.add(
            ExerciseSteps(videoBooster.comprehension.title,videoBooster.comprehension.isActive,
                R.drawable.comprehension)
        )
        list.add(
            ExerciseSteps(videoBooster.listeningLab.title,videoBooster.listeningLab.isActive,
                R.drawable.listening_lab)
        )
        list.add(
            ExerciseSteps(videoBooster.advancedComprehension.title,videoBooster.advancedComprehension.isActive,
                R.drawable.advanced_comprehension)
        )
        list.add(
            ExerciseSteps(videoBooster.vocabAcademy.title,videoBooster.vocabAcademy.isActive,
                R.drawable.academy)
        )
        list.add(
            ExerciseSteps(videoBooster.grammar.title,videoBooster.grammar.isActive,
                R.drawable.grammar)
        )
        list.add(
            ExerciseSteps(videoBooster.gameZone.title,videoBooster.gameZone.isActive,
                R.drawable.icon_pv_gamezone)
        )
        return list
    }

    /**
     * Returns six steps and, unlike the skill booster list, puts video before vocabulary.
     * word_jigsaw is the only step with an icon of its own here.
     */
    fun getAllStepsStarterLabBooster(starterLab : LocalStarterBooster):List<ExerciseSteps>{
        val list=mutableListOf<ExerciseSteps>()
        list.add(
            ExerciseSteps(starterLab.video.title,starterLab.video.isActive,
                R.drawable.video)
        )
        list.add(
            ExerciseSteps(starterLab.vocabulary.title,starterLab.vocabulary.isActive,
                R.drawable.vocab_quickview)
        )
        list.add(
            ExerciseSteps(starterLab.comprehension.title,starterLab.comprehension.isActive,
                R.drawable.comprehension)
        )
        list.add(
            ExerciseSteps(starterLab.dialogue.title,starterLab.dialogue.isActive,
                R.drawable.dialogue)
        )
        list.add(
            ExerciseSteps(starterLab.buildingSentences.title,starterLab.buildingSentences.is_active,
                R.drawable.building_sentences)
        )
        // word_jigsaw, like buildingSentences, reads is_active rather than isActive.
        list.add(
            ExerciseSteps(starterLab.word_jigsaw.title,starterLab.word_jigsaw.is_active,
                R.drawable.word_jigsaw)
        )
        return list
    }

    /**
     * Always returns three active steps titled album, exercises and games. No booster data is
     * read, so the titles follow whatever strings SessionManager holds at call time.
     */
    fun getAllStepsPhotoVocabBooster():List<ExerciseSteps>{
      val list=mutableListOf<ExerciseSteps>()
      list.add(ExerciseSteps( SessionManager.strings.album,true,R.drawable.icon_pv_preview))
      list.add(ExerciseSteps( SessionManager.strings.exercises,true,R.drawable.icon_pv_exercises))
      list.add(ExerciseSteps( SessionManager.strings.games,true,R.drawable.icon_pv_gamezone))
     return list
    }

    /**
     * Uses the same three titles and flags as getAllStepsPhotoVocabBooster, and differs only in
     * the first two icons; the games step keeps the photo vocab icon.
     */
    fun getAllStepsVideoVocab():List<ExerciseSteps>{
        val list=mutableListOf<ExerciseSteps>()
        list.add(ExerciseSteps( SessionManager.strings.album,true,R.drawable.video_vocab_preview))
        list.add(ExerciseSteps( SessionManager.strings.exercises,true,R.drawable.video_vocab_exercise))
        list.add(ExerciseSteps( SessionManager.strings.games,true,R.drawable.icon_pv_gamezone))
       return list
    }
    /**
     * Returns nine steps read from the skill booster held in
     * SessionManager.visualSkillBoosterSession at call time.
     */
    fun getAllStepsVisualSkillBooster():List<ExerciseSteps>{
        val list=mutableListOf<ExerciseSteps>()
        // Vocabulary, video and the final tips step are forced active with true. The other six
        // take their flag from the session, mixing isActive and is_active fields.
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.vocabulary.title,
                true,
                R.drawable.vocab_quickview
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.video.title,
                true,
                R.drawable.video
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.comprehension.title,
                SessionManager.visualSkillBoosterSession.skillBooster.comprehension.isActive,
                R.drawable.comprehension
            )
        )
        // Recognition, association and expressions appear only in this visual list; each of them
        // reads is_active.
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.recognition.title,
                SessionManager.visualSkillBoosterSession.skillBooster.recognition.is_active,
                R.drawable.reperage
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.dialogue.title,
                SessionManager.visualSkillBoosterSession.skillBooster.dialogue.is_active,
                R.drawable.dialogue
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.association.title,
                SessionManager.visualSkillBoosterSession.skillBooster.association.is_active,
                R.drawable.association
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.advancedComprehension.title,
                SessionManager.visualSkillBoosterSession.skillBooster.advancedComprehension.isActive,
                R.drawable.advanced_comprehension
            )
        )
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.expressions.title,
                SessionManager.visualSkillBoosterSession.skillBooster.expressions.is_active,
                R.drawable.expression
            )
        )
        // Tips is appended last, so it sits at index 8.
        list.add(
            ExerciseSteps(
                SessionManager.visualSkillBoosterSession.skillBooster.tips.title,
                true,
                R.drawable.bonus_and_conseils
            )
        )
        return list
    }


}
