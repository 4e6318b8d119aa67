/*
 * Builds a WelcomeResponse in memory, fills some of its carousel groups and leaves others empty,
 * then checks the list returned by the Kotlin extension getCarouselsForDisplay. The fields it sets
 * on the carousels themselves, namely the name, title and type, are checked as well.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo;
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the home feed rests on: carousels in carousels_order, empty ones left out, the coach's first carousel titled. */
@RunWith(RobolectricTestRunner.class)
public class CarouselOrderTest {

    @Test
    public void carouselsFollowTheServersOrderWithoutTheEmptyOnes() {
        WelcomeResponse welcome = new WelcomeResponse();
        welcome.getFeatured_skill().setExercises(List.of(new SkillBoosterInfo()));
        welcome.getBest_of_movies_video_boosters().setExercises(List.of(new VideoBoosterInfo()));
        MixedExercises coach = new MixedExercises();
        coach.setExercises(List.of(new GeneralExerciseInfo()));
        welcome.getCoach_suggested_exercises().setTitle("Suggested by your coach");
        // The coach group holds two carousels: the first has one exercise and the second has none.
        welcome.getCoach_suggested_exercises().setCarousels(List.of(coach, new MixedExercises()));
        // Trace of the order: best_of_movies is filled, starter_labs is empty,
        // coach_suggested_exercises keeps only its first carousel, my_recent_activity is empty,
        // and featured_skill is filled. That gives three entries, in that order.
        welcome.setCarousels_order(List.of("best_of_movies_video_boosters", "starter_labs", "coach_suggested_exercises",
                "my_recent_activity", "featured_skill"));

        List<Object> shown = WelcomeResponseExtensionsKt.getCarouselsForDisplay(welcome);

        assertEquals(3, shown.size());
        assertSame(welcome.getBest_of_movies_video_boosters(), shown.get(0));
        // The call also writes the key from carousels_order into the carousel it keeps.
        assertEquals("best_of_movies_video_boosters", welcome.getBest_of_movies_video_boosters().getCarouselName());
        assertSame(coach, shown.get(1));
        // The coach carousel kept takes its group's title and the SUGGESTED_EXERCISES type.
        assertEquals("Suggested by your coach", coach.getTitle());
        assertEquals(ExpandCarouselEventType.SUGGESTED_EXERCISES, coach.getType());
        assertSame(welcome.getFeatured_skill(), shown.get(2));
    }
}
