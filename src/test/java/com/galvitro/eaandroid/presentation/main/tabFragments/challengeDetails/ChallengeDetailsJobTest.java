/*
 * Walks the challenges tab against the backend stub. It opens the current challenge's details,
 * starts it to reach its objectives, goes back, comes forward again and opens an objective's
 * catalog. Expected values come straight from the study API, using the same challenge id and
 * translation language the app stores, so each screen is compared with the server's answer. The
 * shown helper finds fragments by type, and every wait rereads the views, because fragments appear
 * and are replaced after each click.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeDetails;
import com.galvitro.eaandroid.data.api.models.challenge.Objective;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.PhotoVocabsCatalogFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.VideoBoosterCatalogFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.challenges.ChallengesFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The current challenge's details, then its objectives and an objective's catalog, from the challenges tab. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailsJobTest {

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


    /**
     * Returns the first fragment of the given type among the activity's top-level fragments, or
     * null when none is attached; fragments in child managers are not searched.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void theNewChallengeButtonShowsTheDetailsAndStartShowsTheObjectives() throws Exception {
        signIn();
        AppComponent app = EaApp.Companion.appComponentGlobal();
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.challengesTab).performClick();
        // Guards against a null challenge set, so the id below is read only once a set is stored
        // and the new-challenge button exists.
        waitFor("the stored challenges", later(() -> app.challengeRepository().getChallengeSet().blockingFirst() != null
                && main.findViewById(R.id.newChallengeWrapper) != null));
        long current = app.challengeRepository().getChallengeSet().blockingFirst().getChallengeSet().getCurrentChallenge().getId();
        String language = app.welcomeDataRepository().getCurrentUserPreferences().getTranslationLanguage();
        // Fetches the expected details for the current challenge in the stored translation
        // language; the reward, title and objectives below are compared with this answer.
        ChallengeDetails details = app.studyApi().getChallengeDetails(language, current, "current").blockingFirst();

        main.findViewById(R.id.newChallengeWrapper).performClick();
        // The reward text filling in marks the details as loaded, so the title is read only after
        // it.
        waitFor("the challenge details", later(() -> ((TextView) shown(main, ChallengeDetailsFragment.class).requireView()
                .findViewById(R.id.challengeDetailsRewardPoints)).getText().toString().equals(details.getReward())));
        TextView title = shown(main, ChallengeDetailsFragment.class).requireView()
                .findViewById(R.id.toolbarChallengeDetails).findViewById(R.id.toolbarSimpleTitle);
        assertEquals(details.getTitle(), title.getText().toString());

        shown(main, ChallengeDetailsFragment.class).requireView().findViewById(R.id.challengeDetailStartBtn).performClick();
        // Done once the objectives list holds one row per objective in the fetched details.
        waitFor("the objectives", later(() -> ((RecyclerView) shown(main, ChallengeObjectivesFragment.class).requireView()
                .findViewById(R.id.challengeObjectivesRecycler)).getAdapter().getItemCount() == details.getObjectives().size()));

        // back from the objectives: the challenges tab shows its list again
        shown(main, ChallengeObjectivesFragment.class).requireView().findViewById(R.id.toolbarChallenge)
                .findViewById(R.id.toolbarSimpleBack).performClick();
        // Both conditions are needed: the challenges fragment on top and the objectives fragment
        // detached, so later lookups through shown cannot return the old objectives fragment.
        waitFor("the challenges list", later(() -> MainScreen.shown(main) instanceof ChallengesFragment
                && shown(main, ChallengeObjectivesFragment.class) == null));

        // again to the objectives: one without a link shows no action, one with a link opens its catalog
        main.findViewById(R.id.newChallengeWrapper).performClick();
        waitFor("the challenge details again", later(() -> MainScreen.shown(main) instanceof ChallengeDetailsFragment));
        shown(main, ChallengeDetailsFragment.class).requireView().findViewById(R.id.challengeDetailStartBtn).performClick();
        // A one-slot array lets the lambda store the recycler it found, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] rows = {null};
        // Waits until the last position has a holder, meaning the list has bound its final row;
        // the loop below then reads each row's holder by position.
        waitFor("the objectives again", later(() -> (rows[0] = shown(main, ChallengeObjectivesFragment.class).requireView()
                .findViewById(R.id.challengeObjectivesRecycler)).findViewHolderForAdapterPosition(details.getObjectives().size() - 1) != null));
        View linked = null;
        String link = "";
        for (int i = 0; i < details.getObjectives().size(); i++) {
            Objective o = details.getObjectives().get(i);
            View action = rows[0].findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.adapterObjectivesAction);
            // An objective with empty link text must have its action hidden as GONE; any other
            // must show it.
            assertEquals(o.getLinkText().isEmpty() ? View.GONE : View.VISIBLE, action.getVisibility());
            // Only an unfinished objective with a link qualifies; a later match overwrites an
            // earlier one, so the last qualifying row is the one tapped.
            if (!o.getLinkId().isEmpty() && o.getScore() != o.getMaxScore()) {
                linked = action;
                link = o.getLinkId();
            }
        }
        // The link id "photoVocabs_catalog" expects the photo vocabs catalog; every other link id
        // expects the video booster catalog.
        Class<?> catalog = link.equals("photoVocabs_catalog") ? PhotoVocabsCatalogFragment.class : VideoBoosterCatalogFragment.class;
        // Taps the action repeatedly through tapUntil until the shown fragment is the expected
        // catalog.
        MainScreen.tapUntil("the objective's catalog", linked, () -> catalog.isInstance(MainScreen.shown(main)));
    }
}
