/*
 * Robolectric tests that resolve the launcher activity from the manifest, check its action bar
 * title and letter tiles, and check that tapping each tile plays and then releases its own sound.
 * LETTERS and TILES are read in step by index, and the sound test collects every media player as
 * it is created so it can finish playback itself.
 */
package com.obrivel.arabilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AlphabetActivityTest {

    /** The letters in layout order; each tile's word and raw resource are its letter's name. */
    private static final String[] LETTERS = ("alif ba ta tha jiim hha kha daal thaal ra zay siin shiin"
            + " saad daad taa thaa ayn ghayn fa qaf kaf lam miim nuun ha waw ya").split(" ");
    /**
     * Must match LETTERS in length and order, since index i in both arrays names one tile; the id
     * noon pairs with the word nuun.
     */
    private static final int[] TILES = {R.id.alif, R.id.ba, R.id.ta, R.id.tha, R.id.jiim, R.id.hha,
            R.id.kha, R.id.daal, R.id.thaal, R.id.ra, R.id.zay, R.id.siin, R.id.shiin, R.id.saad,
            R.id.daad, R.id.taa, R.id.thaa, R.id.ayn, R.id.ghayn, R.id.fa, R.id.qaf, R.id.kaf, R.id.lam,
            R.id.miim, R.id.noon, R.id.ha, R.id.waw, R.id.ya};

    /** Starts the activity that the manifest declares for the launcher, as the launcher would. */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when no activity matches, so this line throws if the
        // manifest has no launcher entry.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test looks them up.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void launcherOpensTitledScreenOfLetterTiles() throws Exception {
        // The cast fails if the launcher entry names any other class.
        AlphabetActivity activity = (AlphabetActivity) launch();

        assertEquals("Learn Arabic", activity.getSupportActionBar().getTitle());
        for (int i = 0; i < TILES.length; i++) {
            RelativeLayout tile = activity.findViewById(TILES[i]);
            // Position i within the parent means the on-screen order is the same as the array
            // order.
            assertEquals(i, ((ViewGroup) tile.getParent()).indexOfChild(tile));
            assertEquals(LETTERS[i], ((TextView) tile.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void tapOnEachTilePlaysItsLetterThenReleasesAndNextTapMakesNewPlayer() throws Exception {
        // Gives every data source a default MediaInfo, so players built from raw resources can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Shadows are stored in creation order, so players.get(i) is the player made by the i-th
        // tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity activity = launch();

        for (int i = 0; i < TILES.length; i++) {
            activity.findViewById(TILES[i]).performClick();
            assertEquals(i + 1, players.size());
            ShadowMediaPlayer player = players.get(i);
            assertEquals(LETTERS[i], activity.getResources().getResourceEntryName(player.getSourceResId()));
            assertEquals(State.STARTED, player.getState());
            // Finishing playback must make the activity release this player, which moves it to
            // END.
            player.invokeCompletionListener();
            assertEquals(State.END, player.getState());
        }

        // A second tap while the first sound still plays: the first one's end releases only itself.
        activity.findViewById(R.id.noon).performClick();
        activity.findViewById(R.id.noon).performClick();
        // After the 28 loop taps, indices 28 and 29 hold the two noon players.
        ShadowMediaPlayer first = players.get(TILES.length), second = players.get(TILES.length + 1);
        assertNotSame(first, second);
        assertEquals(R.raw.nuun, second.getSourceResId());
        first.invokeCompletionListener();
        assertEquals(State.END, first.getState());
        // The second player is still playing, so the first player's completion released only that
        // first player.
        assertEquals(State.STARTED, second.getState());
    }
}
