/*
 * Checks each tab of the video booster search against the videos stored on the device for the
 * current user. After signing in and opening the search from the catalog, the test loads the
 * stored videos. For each tab it computes the expected nids with its own filter on that list and
 * compares them with the nids the tab's results dialog shows. The keyword tab searches for the
 * last word of the first video's title, the grammar tab for its first grammar rule and the
 * difficulty tab for its first level; the last two must find at least one video.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.SearchView;

import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.data.database.entities.UserPreferences;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty.SearchByDifficultyFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar.SearchByGrammarFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword.SearchByKeywordFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video booster search by keyword, grammar and difficulty, filtered on the device. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterSearchJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeTheMainScreen() {
        MainScreen.close();
    }

    @Test
    public void eachSearchTabFindsTheStoredVideosThatMatch() throws Exception {
        signIn();
        VideoBoosterSearchActivity search = SearchTabs.fromTheCatalog();
        // The preferences supply the uid and the two languages used to look up the stored videos.
        UserPreferences prefs = EaApp.Companion.appComponentGlobal().welcomeDataRepository().getCurrentUserPreferences();
        AtomicReference<List<VideoBoosterInfo>> stored = new AtomicReference<>(); // the sign-in's sync may be storing them again
        // Reads the stored videos again on every poll and keeps the latest read, so the list used
        // below comes from a read made after the sign-in's sync stored some; an empty read means
        // they are not stored yet.
        waitFor("the stored videos", () -> !stored.updateAndGet(old -> EaApp.Companion.appComponentGlobal().exerciseInfoRespository()
                .getAllVideoForCurrentUserBoosters(prefs.getUid(), prefs.getLingua(), prefs.getInterfaceLanguage()).blockingFirst()).isEmpty());
        List<VideoBoosterInfo> videos = stored.get();

        // The keyword is the last word of the first video's title in lower case, so at least that
        // video matches; for "Morning coffee time" it is "time".
        String[] words = videos.get(0).getTitle().toString().split(" ");
        String word = words[words.length - 1].toLowerCase();
        SearchByKeywordFragment keyword = SearchTabs.tab(search, SearchByKeywordFragment.class);
        ((SearchView) keyword.requireView().findViewById(R.id.searchString)).setQuery(word, false);
        // A video matches when its title, video title or translated title contains the keyword
        // ignoring case, which also catches the word inside longer ones: "time" matches
        // "sometimes".
        assertEquals(SearchTabs.nids(videos, v -> v.getTitle().toString().toLowerCase().contains(word)
                || v.getVideo_title().toString().toLowerCase().contains(word)
                || v.getTranslated_title().toLowerCase().contains(word)), SearchTabs.found(keyword, R.id.searchKeyword_recycler, 0));

        SearchByGrammarFragment grammar = SearchTabs.tab(search, SearchByGrammarFragment.class);
        // The rule is read from the first row before found taps that row, so the expected list is
        // filtered on the same rule the tap selects.
        String rule = SearchTabs.firstRow(grammar, R.id.searchGrammar_recycler);
        List<String> byRule = SearchTabs.found(grammar, R.id.searchGrammar_recycler, R.id.searchGrammar_button);
        // An empty result would let the equality below hold for a rule that no video has.
        assertFalse(byRule.isEmpty());
        assertEquals(SearchTabs.nids(videos, v -> rule.equals(v.getGrammar_focus())), byRule);

        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Moves on to the third page, then polls until that tab's fragment exists and has a view
        // before its list is read.
        waitFor("the difficulty tab", later(() -> SearchTabs.tab(search, SearchByDifficultyFragment.class).requireView() != null));
        SearchByDifficultyFragment difficulty = SearchTabs.tab(search, SearchByDifficultyFragment.class);
        String level = SearchTabs.firstRow(difficulty, R.id.searchDifficulty_recycler);
        List<String> byLevel = SearchTabs.found(difficulty, R.id.searchDifficulty_recycler, R.id.searchDifficulty_button);
        assertFalse(byLevel.isEmpty());
        // Difficulty matches when a video's full CEFR value equals the first row's text exactly.
        assertEquals(SearchTabs.nids(videos, v -> level.equals(v.getFull_cefr())), byLevel);
    }
}
