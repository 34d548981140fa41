/*
 * Opens the Arp/Note page before each test, then taps, types, chooses and tilts as a user would,
 * checking what each control sends to its receiver: toggles, per-frame rate sums, select-box
 * values or indexes, and filtered number fields.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zalteria.ctrllervis.VvccVis;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The Arp/Note page, tapped and typed as a user does. */
public class ArpTest extends AppTest {
    @Before
    public void openArp() {
        tap(button("Arp/Note"));
    }

    @Test
    public void bypassStartsOnAndToggles() {
        // The bypass is sent as 1 before any tap.
        assertTrue(sent().contains("sendFloat arp_bypass 1.0"));
        VvccVis.ToggleVvcc bypass = (VvccVis.ToggleVvcc) dragon.vvccs.get("arp_bypass");
        // Each tap flips it and sends the new state once.
        assertEquals(Arrays.asList("sendFloat arp_bypass 0.0"), sentDuring(() -> tap(bypass.button), "arp_bypass"));
        assertEquals(Arrays.asList("sendFloat arp_bypass 1.0"), sentDuring(() -> tap(bypass.button), "arp_bypass"));
    }

    @Test
    public void rateSendsTheCheckedIndexPlusTiltedFieldsEveryFrame() {
        VvccVis.ArpRateBeatVvcc rate = (VvccVis.ArpRateBeatVvcc) dragon.vvccs.get("arp_beat_in");
        // Before any tap the rate sends 3 every frame.
        assertEquals(Arrays.asList("sendFloat arp_beat_in 3.0"), nextFrame("arp_beat_in"));
        tap(button("1/8"));
        // Checking 1/8 changes the base to 5.
        assertEquals(Arrays.asList("sendFloat arp_beat_in 5.0"), nextFrame("arp_beat_in"));

        tap(rate.sliders[0].textField);
        // The backspace clears the field, then 2 is typed.
        Host.type(launcher, "\b2");
        tap(rate.sliders[3].textField);
        Host.type(launcher, "\b4");
        tilt(4.9f, -2.45f);
        frame();
        // 5 + 2 x (4.9 / 9.8) + 4 x (2.45 / 9.8)
        assertEquals(Arrays.asList("sendFloat arp_beat_in 7.0"), nextFrame("arp_beat_in"));
    }

    @Test
    public void selectBoxesSendTheirValueOrIndex() {
        VvccVis.SelectBoxFloatVvcc resetBeat = (VvccVis.SelectBoxFloatVvcc) dragon.vvccs.get("arp_reset_beat");
        // This box sends the chosen item as a number.
        assertEquals(Arrays.asList("sendFloat arp_reset_beat 8.0"), sentDuring(() -> choose(resetBeat.selectBox, "8"), "arp_reset_beat"));
        VvccVis.SelectBoxFloatVvcc root = (VvccVis.SelectBoxFloatVvcc) dragon.vvccs.get("root");
        assertEquals(Arrays.asList("sendFloat root 5.0"), sentDuring(() -> choose(root.selectBox, "5"), "root"));
        VvccVis.SelectBoxStringIndexVvcc mode = (VvccVis.SelectBoxStringIndexVvcc) dragon.vvccs.get("mode");
        // This box sends the chosen item's index, 2 for Dorian.
        assertEquals(Arrays.asList("sendFloat mode 2.0"), sentDuring(() -> choose(mode.selectBox, "Dorian"), "mode"));
    }

    @Test
    public void numberFieldsSendWhatIsTypedAndRefuseOtherCharacters() {
        VvccVis.NumFieldAGModJavVvcc transpose = (VvccVis.NumFieldAGModJavVvcc) dragon.vvccs.get("arp_transp");
        tap(transpose.sliders[2].textField);
        // Puts the cursor at the end, so the backspace removes the last character.
        Host.key(launcher, KeyEvent.KEYCODE_MOVE_END);
        // Each keystroke may send, so the last message is checked; the x is refused by the field's
        // filter.
        List<String> sent = sentDuring(() -> Host.type(launcher, "\b-x1.5"), "arp_transp_mod2");
        assertEquals("sendFloat arp_transp_mod2 -1.5", sent.get(sent.size() - 1));
        assertEquals("-1.5", transpose.sliders[2].textField.getText());
    }
}
