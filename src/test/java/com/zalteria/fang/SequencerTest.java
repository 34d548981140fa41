/*
 * Taps the sequencer page and checks what each control sends to Pd and which rows it shows. The
 * helpers find widgets the way a user sees them. Steps are looked up by their control key. The
 * Play and View buttons are found by the label that shares their row. Triggers are found by
 * position in the trigger-row stack under seqTable.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zalteria.ctrllervis.VvccVis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The sequencer page, tapped as a user does. */
public class SequencerTest extends AppTest {
    @Before
    public void openSeq() {
        // Each test starts on the Seq page.
        tap(button("Seq"));
    }

    private Button step(int scene, int pattern, int row) {
        // Row r maps to key suffix nv(12 + r), so row 14 is nv26, the note 26 that its tap sends.
        return ((VvccVis.SeqStepVvcc) dragon.vvccs.get("seq_" + scene + "_" + pattern + "_nv" + (12 + row))).button;
    }

    /** The buttons in the same row as a label such as "Play: " or "View: ". */
    private List<TextButton> row(String label) {
        for (Label found : actors(Label.class)) {
            if (found.getText().toString().equals(label)) {
                List<TextButton> buttons = new ArrayList<TextButton>();
                for (Actor actor : found.getParent().getChildren()) {
                    if (actor instanceof TextButton) buttons.add((TextButton) actor);
                }
                return buttons;
            }
        }
        throw new AssertionError("no label " + label);
    }

    /** The stack of the four scenes' trigger rows. */
    private Stack triggerRows() {
        // Takes the first Stack found under seqTable.
        for (Stack stack : actors(Stack.class)) {
            if (stack.isDescendantOf(dragon.seqTable)) return stack;
        }
        throw new AssertionError("no trigger rows");
    }

    private Button trigger(int scene, int pattern) {
        List<Button> triggers = new ArrayList<Button>();
        // The stack's children are the scenes' rows in order, so scene 1 is child 0. Inside a row,
        // the Buttons are counted in order to reach the pattern index.
        for (Actor actor : ((Table) triggerRows().getChildren().get(scene - 1)).getChildren()) {
            if (actor instanceof Button) triggers.add((Button) actor);
        }
        return triggers.get(pattern);
    }

    @Test
    public void stepsSendTheirNoteOnAndOff() {
        Button step = step(1, 2, 14);
        // On sends velocity 127 and off sends 0, both to the pattern's receiver.
        assertEquals(Arrays.asList("sendList seq_1_2_nv [26, 127.0]"), sentDuring(() -> tap(step), "seq_1_2_nv"));
        assertTrue(step.isChecked());
        assertEquals(Arrays.asList("sendList seq_1_2_nv [26, 0.0]"), sentDuring(() -> tap(step), "seq_1_2_nv"));
    }

    @Test
    public void rateSendsItsFractionTimesFourTimesEightPatterns() {
        assertTrue(sent().contains("sendFloat seq_rate 4.0"));
        VvccVis.StepRateVvcc rate = (VvccVis.StepRateVvcc) dragon.vvccs.get("seq_rate");
        // The starting 4.0 and the 8.0 sent for "1/4" both fit fraction * 4 * 8 patterns: 1/4 * 32
        // = 8.
        assertEquals(Arrays.asList("sendFloat seq_rate 8.0"), sentDuring(() -> choose(rate.selectBox, "1/4"), "seq_rate"));
    }

    @Test
    public void clearAsksAndYesUnchecksEveryStepNoKeepsThem() {
        tap(step(1, 0, 14));
        tap(button("Clear"));
        // No keeps the step checked. Yes sends a note-off for it and unchecks it.
        tap(button("No"));
        settle();
        assertTrue(step(1, 0, 14).isChecked());
        tap(button("Clear"));
        assertEquals(Arrays.asList("sendList seq_1_0_nv [26, 0.0]"), sentDuring(() -> tap(button("Yes")), "seq_1_0_nv"));
        assertFalse(step(1, 0, 14).isChecked());
    }

    @Test
    public void playAndViewButtonsPickTheScene() {
        List<TextButton> play = row("Play: ");
        // The third Play button sends scene 3.0, and the fifth sends 0.0.
        assertEquals(Arrays.asList("sendFloat scene 3.0"), sentDuring(() -> tap(play.get(2)), "scene"));
        assertEquals(Arrays.asList("sendFloat scene 0.0"), sentDuring(() -> tap(play.get(4)), "scene"));

        // Viewing scene 3 puts its steps in the pattern pane instead of scene 1's, and shows only
        // scene 3's trigger row.
        tap(row("View: ").get(2));
        assertTrue(step(3, 0, 14).isDescendantOf(dragon.patternScrollPane.getActor()));
        assertFalse(step(1, 0, 14).isDescendantOf(dragon.patternScrollPane.getActor()));
        for (int scene = 1; scene <= 4; scene++) {
            assertEquals(scene == 3, triggerRows().getChildren().get(scene - 1).isVisible());
        }
    }

    @Test
    public void aFingerOnATriggerPlaysTheCheckedStepsOfItsColumn() {
        // Notes 26 and 28 are checked in pattern 2, and note 27 in pattern 3, so holding trigger 2
        // should play only 26 and 28.
        tap(step(1, 2, 14));
        tap(step(1, 2, 16));
        tap(step(1, 3, 15));
        Button trigger = trigger(1, 2);
        // Note-ons carry a float note and an int velocity, while note-offs carry an int note and
        // 0, as the two expected formats show.
        assertEquals(Arrays.asList("sendList notein_libpd [26.0, 127]", "sendList notein_libpd [28.0, 127]"),
                sentDuring(() -> Host.down(launcher, trigger), "notein_libpd"));
        assertEquals(Arrays.asList("sendList notein_libpd [26, 0]", "sendList notein_libpd [28, 0]"),
                sentDuring(() -> Host.up(launcher, trigger), "notein_libpd"));
    }
}
