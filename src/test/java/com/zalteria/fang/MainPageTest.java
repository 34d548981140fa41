/*
 * Drives the main page and menu by taps, key presses and clock advances, then checks the messages
 * sent to Pd, widget states, the wake lock and started activities. The fields launcher and dragon,
 * inherited from AppTest, give each test the running activity and the UI under test. Timed
 * behaviour, such as recording names and tap tempo, is driven by wait, which moves Robolectric's
 * clock. The Config instruments TimeUtils so that the app reads that same clock.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.TimeUtils;
import com.zalteria.ctrllervis.VvccVis;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The main page, tapped as a user does; TimeUtils reads Robolectric's clock so taps can be timed. */
@Config(instrumentedPackages = "com.badlogic.gdx.utils.TimeUtils")
public class MainPageTest extends AppTest {
    /**
     * Advances the shadow clock instead of sleeping, so time passes instantly and by exactly this
     * many milliseconds. TimeUtils.millis in the app moves by the same amount.
     */
    private static void wait(int millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /**
     * Returns the data URI of the next ACTION_VIEW activity started, or null if none was started.
     * At most one earlier non-view intent is skipped. The how-to test relies on the null result
     * for the round that misses the link.
     */
    private String startedUri() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The storage permission request at launch comes first.
        if (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction())) intent = shadowOf(launcher).getNextStartedActivity();
        if (intent == null) return null;
        // A second non-view intent in a row fails here instead of being skipped.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void playStopTogglesPlayback() {
        // Playback is already running at launch, so global_repl_r has been sent and the button
        // reads STOP.
        assertTrue(sent().contains("sendBang global_repl_r"));
        TextButton play = button("STOP");
        // The filter covers both receivers, which proves a tap sends only the stop bang and not a
        // repl as well.
        assertEquals(Arrays.asList("sendBang global_stop_r"), sentDuring(() -> tap(play), "global_stop_r", "global_repl_r"));
        assertEquals("PLAY", play.getText().toString());
        assertEquals(Arrays.asList("sendBang global_repl_r"), sentDuring(() -> tap(play), "global_stop_r", "global_repl_r"));
        assertEquals("STOP", play.getText().toString());
    }

    @Test
    public void recordNamesTheFileByTheStartTime() {
        TextButton rec = button("REC");
        // The expected name is built right after this advance, with no further wait before the
        // tap, so its seconds match the start time.
        wait(1000);
        String name = Gdx.files.getExternalStoragePath() + "fang_"
                + new SimpleDateFormat("MM-dd-yy__HH-mm-ss").format(new Date(TimeUtils.millis())) + ".wav";
        // Starting sends only record_start; the file name is not sent yet.
        assertEquals(Arrays.asList("sendBang record_start"), sentDuring(() -> tap(rec), "record_start"));
        wait(5000);
        // Five seconds later, stopping sends the name built from the start time, not the stop
        // time, and then record_stop.
        assertEquals(Arrays.asList("sendSymbol record_file " + name, "sendBang record_stop"),
                sentDuring(() -> tap(rec), "record_start", "record_file", "record_stop"));
    }

    @Test
    public void clearPutsControlsBackToTheirDefaults() {
        // Raises the tempo to 121 so that CLEAR has something to reset.
        tap(button("+"));
        assertEquals("121", tempoText());
        TextButton clear = button("CLEAR");
        List<String> sent = sentDuring(() -> tap(clear), "global_tempo", "seq_rate");
        assertEquals("120", tempoText());
        assertTrue(sent.contains("sendFloat global_tempo 120.0"));
        assertTrue(sent.contains("sendFloat seq_rate 4.0"));
        // CLEAR does not stay checked after the tap.
        assertFalse(clear.isChecked());
    }

    private String tempoText() {
        return ((VvccVis.TempoVvcc) dragon.vvccs.get("global_tempo")).textField.getText();
    }

    @Test
    public void screenAlwaysOnHoldsAndReleasesTheWakeLock() {
        TextButton alwaysOn = button("Screen Always On");
        tap(alwaysOn);
        assertTrue(launcher.wakeLock.isHeld());
        assertTrue(alwaysOn.isChecked());
        tap(alwaysOn);
        assertFalse(launcher.wakeLock.isHeld());
        assertFalse(alwaysOn.isChecked());
    }

    @Test
    public void tempoStepsClampsAndBangs() {
        assertEquals("120", tempoText());
        assertEquals(Arrays.asList("sendFloat global_tempo 121.0"),
                sentDuring(() -> tap(button("+")), "global_tempo"));
        tap(button("-"));
        assertEquals("120", tempoText());

        // Focusing the tempo field and moving the cursor to the end lets the three backspaces
        // erase "120".
        tap(((VvccVis.TempoVvcc) dragon.vvccs.get("global_tempo")).textField);
        Host.key(launcher, KeyEvent.KEYCODE_MOVE_END);
        Host.type(launcher, "\b\b\b");
        // The expected list fixes the exact send for each of the two typed characters: 5.0 after
        // "5", then 10.0, while the field still reads "5".
        assertEquals(Arrays.asList("sendFloat global_tempo 5.0", "sendFloat global_tempo 10.0"),
                sentDuring(() -> Host.type(launcher, "5x"), "global_tempo"));
        assertEquals("5", tempoText());

        // Each arrow sends only its own bang; the filter would show the other bang if both were
        // sent.
        assertEquals(Arrays.asList("sendBang bpm_dec"), sentDuring(() -> tap(button("<")), "bpm_dec", "bpm_inc"));
        assertEquals(Arrays.asList("sendBang bpm_inc"), sentDuring(() -> tap(button(">")), "bpm_dec", "bpm_inc"));
    }

    @Test
    public void tapTempoCountsFiveSteadyTapsAndStartsOverAfterAPause() {
        TextButton tapButton = button("TAP");
        // A 2000 ms pause before the first tap makes the counting start fresh.
        wait(2000);
        for (int i = 0; i < 4; i++) {
            tap(tapButton);
            wait(600);
        }
        // The fifth tap completes the count: taps 600 ms apart give 60000 / 600 = 100 BPM. The new
        // tempo is sent, then playback restarts with stop and then repl.
        assertEquals(Arrays.asList("sendFloat global_tempo 100.0", "sendBang global_stop_r", "sendBang global_repl_r"),
                sentDuring(() -> tap(tapButton), "global_tempo", "global_stop_r", "global_repl_r"));
        assertEquals("100", tempoText());

        wait(2000);
        for (int i = 0; i < 3; i++) {
            tap(tapButton);
            wait(600);
        }
        // With the last loop wait, the gap after the third tap is 600 + 900 = 1500 ms. The three
        // taps never reached five and are dropped.
        wait(900);
        for (int i = 0; i < 4; i++) {
            tap(tapButton);
            wait(400);
        }
        assertEquals("100", tempoText());
        tap(tapButton);
        // A new count of five taps 400 ms apart gives 60000 / 400 = 150. After only four of them
        // the tempo still reads 100.
        assertEquals("150", tempoText());
    }

    @Test
    public void howToTurnsSixPagesAndLinksTheGuideFromTheLast() {
        // In round 0 the taps land low on the screen and never hit the link. In round 1 they land
        // at the link's height, so the tap on the last page opens the guide.
        for (int round = 0; round < 2; round++) {
            tap(squareButton(0));
            assertTrue(dragon.howTo);
            assertFalse(dragon.scrollPane.isVisible());
            for (int page = 1; page <= 6; page++) {
                // The page counter starts at 1 and each tap turns one page. The sixth tap closes
                // the how-to.
                assertEquals(page, dragon.howToPage);
                // Taps are counted from the bottom of the 1080x1920 space: 300 misses the link, 900 hits it.
                Host.tapAt(launcher, 540, 1920 - (round == 0 ? 300 : 900));
            }
            assertFalse(dragon.howTo);
            assertTrue(dragon.scrollPane.isVisible());
            assertEquals(round == 0 ? null : "https://app-guide.example/guide", startedUri());
        }
    }

    @Test
    public void makerlabOpensItsLink() {
        tap(button("Makerlab"));
        assertEquals("https://makerlab.example", startedUri());
    }

    @Test
    public void menuShowsOnePageAtATime() {
        // pages and names are parallel arrays: the button names[i] must make pages[i] the only
        // visible page.
        ScrollPane[] pages = {dragon.seqScrollPane, dragon.keyScrollPane, dragon.arpScrollPane, dragon.synthScrollPane,
                dragon.oscAScrollPane, dragon.oscBScrollPane, dragon.filtScrollPane, dragon.effectsScrollPane, dragon.scrollPane};
        String[] names = {"Seq", "Keys", "Arp/Note", "Synth", "Osc A", "Osc B", "Filt/Amp", "Effect", "Main"};
        for (int i = 0; i < names.length; i++) {
            tap(button(names[i]));
            for (Actor page : dragon.viewStack.getChildren()) {
                // Every child of viewStack is checked, so exactly one page is visible after each
                // tap.
                assertEquals(names[i] + " shows " + page, page == pages[i], page.isVisible());
            }
        }
    }

    /**
     * Finds the dialog whose content table holds a Label reading "Exit?", or returns null when
     * none is present.
     */
    private Dialog exitDialog() {
        for (Dialog dialog : actors(Dialog.class)) {
            for (Label label : dialog.getContentTable().getChildren().toArray(Label.class)) {
                if (label.getText().toString().equals("Exit?")) return dialog;
            }
        }
        return null;
    }

    @Test
    public void backReturnsFromTheSaveViewAndAsksBeforeExitingFromAMenuPage() {
        // squareButton(1) opens the save/load view.
        tap(squareButton(1));
        assertTrue(dragon.saveLoadTable.isVisible());
        // Back from the save view returns to the main page without asking.
        Host.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(dragon.scrollPane.isVisible());
        assertFalse(dragon.saveLoadTable.isVisible());
        assertNull(exitDialog());

        tap(button("Keys"));
        assertTrue(dragon.keyScrollPane.isVisible());
        // Back from a menu page asks first, with the exit dialog.
        Host.key(launcher, KeyEvent.KEYCODE_BACK);
        assertNotNull(exitDialog());
        tap(button("No"));
        // The check for the closed dialog comes only after settle.
        settle();
        assertNull(exitDialog());
        assertFalse(launcher.isFinishing());
        assertTrue(dragon.keyScrollPane.isVisible());
        Host.key(launcher, KeyEvent.KEYCODE_BACK);
        // Answering Yes finishes the activity; No left the activity running and the Keys page
        // still shown.
        tap(button("Yes"));
        assertTrue(launcher.isFinishing());
    }
}
