/*
 * Exercises the song list page under Robolectric, with songs taken from assets or from a folder on
 * external storage. Every MediaPlayer is shadowed to report a 1000 ms clip and is kept in players,
 * so a test can count how many are playing at once. The tests cover what the list shows, the play
 * and stop icon, opening the recording page with the play counted, and stopping the clip when the
 * page is left.
 */
package com.zenretec.imitategame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretec.imitategame.model.DataModel;
import com.zenretec.imitategame.utils.MusicUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {

    /**
     * Every player created during one test, in order of creation; playing() reads their shadow
     * states.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The song lists and the player are app-wide singletons; each test starts without them.
        DataModel.getInstance().getMusics().clear();
        // The write goes to MusicUtil's static "instance" field; setAccessible lets it through
        // whatever access that field declares.
        Field instance = MusicUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Every data source reports a 1000 ms duration and no preparation delay, so a started clip
        // ends after one second of looper time, which the two-second idle in the play icon test
        // relies on.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // A player call in a state that does not allow it (a device throws) fails the test.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            // Recording each player here lets playing() see players made inside the app code.
            players.add(player);
        });
    }

    /**
     * Opens the song list for one kind. setup runs the page through resume, and idling lets the
     * RecyclerView bind its rows before any child is read.
     */
    private ActivityController<MusicListActivity> open(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class)
                .putExtra("kindname", kind);
        ActivityController<MusicListActivity> controller =
                Robolectric.buildActivity(MusicListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecyclerView songList(MusicListActivity activity) {
        return activity.findViewById(R.id.rv_musiclist);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View playIcon) {
        return shadowOf(((ImageView) playIcon).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only players in the STARTED state count, so paused, stopped or finished players give 0.
     */
    private int playing() {
        int count = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) count++;
        }
        return count;
    }

    @Test
    public void assetKindListsItsSongsAndKindWithoutJsonIsEmpty() {
        // "classic" is a kind whose songs come from assets; its first song is expected to be
        // "Bell", out of two.
        RecyclerView list = songList(open("classic").get());
        View row = list.getChildAt(0);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bell", text(row, R.id.tv_musicname));
        assertEquals("A short high tone", text(row, R.id.tv_musicinfo));
        assertEquals("ImitateGame", text(row, R.id.tv_auth));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_musicphoto)).getDrawable());

        // A kind without song data must give an empty list rather than a failure.
        assertEquals(0, songList(open("nokind").get()).getAdapter().getItemCount());
    }

    @Test
    public void yznlyListsOnlyMp3AndWavFilesOfItsFolder() throws Exception {
        // The folder does not exist yet at this point, so the kind lists no songs.
        assertEquals(0, songList(open("yznly").get()).getAdapter().getItemCount());

        // The song lists are cleared again so the second open does not start from what the first
        // one left in DataModel.
        DataModel.getInstance().getMusics().clear();
        File folder = new File(Environment.getExternalStorageDirectory(), "yznly");
        assertTrue(folder.mkdirs());
        for (String name : new String[] {"a.mp3", "b.wav", "c.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        RecyclerView list = songList(open("yznly").get());

        // A set, because the order in which the folder's files are listed is not fixed.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i), R.id.tv_musicname));
        }
        // c.txt is in the folder but must not be listed, since only .mp3 and .wav count.
        assertEquals(Set.of("a.mp3", "b.wav"), shown);
    }

    @Test
    public void playIconPlaysStopsSwitchesAndResetsWhenTheClipEnds() {
        RecyclerView list = songList(open("classic").get());
        View first = list.getChildAt(0).findViewById(R.id.iv_playstatus);
        View second = list.getChildAt(1).findViewById(R.id.iv_playstatus);

        // Play, stop, then play again. The icon shows stop while the clip plays and play once it
        // stops, with the player count following it.
        first.performClick();
        assertEquals(R.drawable.stop, icon(first));
        assertEquals(1, playing());

        first.performClick();
        assertEquals(R.drawable.play, icon(first));
        assertEquals(0, playing());

        first.performClick();
        // Tapping a second song while the first plays must switch songs: the first icon returns to
        // play, and only one player is left in STARTED.
        second.performClick();
        assertEquals(R.drawable.play, icon(first));
        assertEquals(R.drawable.stop, icon(second));
        assertEquals(1, playing());

        // Two seconds is past the 1000 ms clip, so the completion runs and resets the second icon
        // with nothing playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.play, icon(second));
        assertEquals(0, playing());
    }

    @Test
    public void tappingASongOpensItsRecordingPageAndCountsThePlay() {
        MusicListActivity activity = open("classic").get();

        // A tap on the row itself, not on its icon, opens the recording page; row 1 of "classic"
        // is "Chime".
        songList(activity).getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraRecordActivity.class.getName(), started.getComponent().getClassName());
        // Starting the page with the recorded intent shows that the song reached it through its
        // "musicinfo" extra, since the page shows that song's title.
        CameraRecordActivity record = Robolectric.buildActivity(CameraRecordActivity.class, started).setup().get();
        assertEquals("Chime", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
        // The play is counted through the analytics client, which logs "onEvent " + eventId + " "
        // + map. So an event named playtimes whose map holds "Chime" gives a line like "onEvent
        // playtimes {...Chime...}".
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.startsWith("onEvent playtimes") && log.msg.contains("Chime")));
    }

    @Test
    public void leavingTheListStopsTheClip() {
        // Leaving a page where nothing was played must not touch a player in a state that forbids
        // it, since the create listener turns that into a failure.
        open("classic").pause().stop();

        ActivityController<MusicListActivity> controller = open("classic");
        View first = songList(controller.get()).getChildAt(0).findViewById(R.id.iv_playstatus);
        first.performClick();

        // Pausing and stopping the page while the clip plays must stop the player and put the icon
        // back to play.
        controller.pause().stop();

        assertEquals(0, playing());
        assertEquals(R.drawable.play, icon(first));
    }
}
