/*
 * Opens the Keys page and checks its 120 key buttons: play keys send a note on with velocity 127
 * when touched and 0 when released, while each tap of a hold key flips its latch between 127 and
 * 0.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The keys page: play keys sound while a finger is on them, hold keys latch. */
public class KeysTest extends AppTest {
    /** Play and hold keys from the lowest note up: play(12), hold(12), play(13), ... */
    private List<Button> keys() {
        // Buttons only, in the key table's child order.
        List<Button> keys = new ArrayList<Button>();
        for (Actor actor : dragon.keyTable.getChildren()) {
            if (actor instanceof Button) keys.add((Button) actor);
        }
        return keys;
    }

    @Test
    public void playKeysSoundWhileTouchedAndHoldKeysLatch() {
        tap(button("Keys"));
        List<Button> keys = keys();
        // 60 notes, each with a play and a hold button.
        assertEquals(120, keys.size());
        // Index 2 is the play key for note 13, index 4 the play key for note 14.
        assertSame(dragon.skin.get("sky", Button.ButtonStyle.class), keys.get(2).getStyle());
        assertSame(dragon.skin.get("default", Button.ButtonStyle.class), keys.get(4).getStyle());

        Button play = keys.get(2);
        // Touch down sends velocity 127, lifting sends 0.
        assertEquals(Arrays.asList("sendList notein_libpd [13.0, 127]"), sentDuring(() -> Host.down(launcher, play), "notein_libpd"));
        assertEquals(Arrays.asList("sendList notein_libpd [13.0, 0]"), sentDuring(() -> Host.up(launcher, play), "notein_libpd"));

        Button hold = keys.get(1);
        // The first tap sends 127, the second 0.
        assertEquals(Arrays.asList("sendList notein_hold_libpd [12.0, 127]"), sentDuring(() -> tap(hold), "notein_hold_libpd"));
        assertEquals(Arrays.asList("sendList notein_hold_libpd [12.0, 0]"), sentDuring(() -> tap(hold), "notein_hold_libpd"));
    }
}
