/*
 * Exercises presets through the save/load view, as a user would, and checks the results on disk
 * and in the messages sent to Pd. Preset files are plain text with one control per line, written
 * as type, key and value. That format lets the tests read saved files and write their own files
 * directly with Gdx.files.external. Saving or overwriting an existing name, and deleting, each go
 * through a Yes/No dialog. settle is called after each answer before the file is checked.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.zalteria.ctrllervis.VvccVis;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Presets saved, overwritten, loaded and deleted by tapping and typing as a user does. */
public class PresetTest extends AppTest {
    private String tempo() {
        return ((VvccVis.TempoVvcc) dragon.vvccs.get("global_tempo")).textField.getText();
    }

    /**
     * squareButton(1) opens the save view; the name is then typed and saved.
     */
    private void save(String typed) {
        tap(squareButton(1));
        typeNameAndSave(typed);
    }

    private void typeNameAndSave(String typed) {
        // Taps each TextField inside saveTable, so the typed text goes into the name field.
        for (TextField field : actors(TextField.class)) {
            if (field.isDescendantOf(dragon.saveTable)) tap(field);
        }
        Host.type(launcher, typed);
        tap(button("SAVE"));
    }

    private List<String> lines(String name) {
        // Splits the saved file into lines, so tests can look for whole "type key value" entries.
        return Arrays.asList(Gdx.files.external(name).readString().split("\n"));
    }

    @Test
    public void saveWritesEveryControlUnderAFilteredName() {
        // An empty name writes no .fang file and leaves the view open.
        save("");
        assertTrue(dragon.saveLoadTable.isVisible());
        assertEquals(0, Gdx.files.external("").list(".fang").length);

        // "my/set!" is saved as "myset": the slash and the exclamation mark are dropped, and the
        // view closes to the main page.
        typeNameAndSave("my/set!");
        assertFalse(dragon.saveLoadTable.isVisible());
        assertTrue(dragon.scrollPane.isVisible());
        List<String> lines = lines("myset.fang");
        assertTrue(lines.contains("string global_tempo 120"));
        assertTrue(lines.contains("float accsyn_filt_pitch_follow 1.0"));
        assertTrue(lines.contains("boolean seq_4_7_nv63 false"));
        assertTrue(lines.contains("float root 0.0"));
        assertTrue(lines.contains("string mode None"));
        // More than 4 * 8 * 52 = 1664 lines, so the file holds every control and not just a few.
        assertTrue(lines.size() > 4 * 8 * 52);
    }

    @Test
    public void overwriteAsksAndYesRewritesNoKeeps() {
        save("one");
        tap(button("+"));
        tap(squareButton(1));
        tap(button("one"));
        // Saving again under an existing name asks first; Yes rewrites the file with the new
        // tempo, 121.
        tap(button("Yes"));
        settle();
        assertTrue(lines("one.fang").contains("string global_tempo 121"));

        tap(button("+"));
        tap(squareButton(1));
        tap(button("one"));
        // No leaves the file as it was: 121 is still there and 122 is absent.
        tap(button("No"));
        settle();
        assertTrue(lines("one.fang").contains("string global_tempo 121"));
        assertFalse(lines("one.fang").contains("string global_tempo 122"));
    }

    @Test
    public void loadSetsEveryControlFromSavedAndBundledPresets() {
        // A file written straight to storage appears in the load list as "mine".
        Gdx.files.external("mine.fang").writeString("string global_tempo 140\n", false);
        tap(button("Osc A"));
        TextButton oscType = button("Tri<->Saw");
        // The osc type is checked first, so that a load can be seen to reset it.
        tap(oscType);
        assertTrue(oscType.isChecked());
        tap(button("Main"));

        tap(squareButton(2));
        List<String> sent = sentDuring(() -> tap(button("starter")),
                "global_tempo", "seq_1_0_nv", "seq_1_1_nv", "accsyn_filt_pitch_follow", "root", "mode", "accsyn_osc_a_type");
        assertEquals("96", tempo());
        assertTrue(sent.contains("sendFloat global_tempo 96.0"));
        // Each step sends its note and velocity: 127 when on, 0 when off.
        assertTrue(sent.contains("sendList seq_1_0_nv [24, 127.0]"));
        assertTrue(sent.contains("sendList seq_1_1_nv [24, 0.0]"));
        assertTrue(sent.contains("sendFloat accsyn_filt_pitch_follow 0.5"));
        assertTrue(sent.contains("sendFloat root 2.0"));
        assertTrue(sent.contains("sendFloat mode 6.0"));
        // The bundled preset has no osc type, so it goes back to its default.
        assertTrue(sent.contains("sendFloat accsyn_osc_a_type 0.0"));
        assertFalse(oscType.isChecked());

        tap(squareButton(2));
        boolean defaults = false;
        // The "Default presets:" label must be shown when the load view opens.
        for (Label label : actors(Label.class)) defaults |= label.getText().toString().equals("Default presets:") && shown(label);
        assertTrue(defaults);
        // Loading a preset closes the view and returns to the main page.
        tap(button("mine"));
        assertEquals("140", tempo());
        assertTrue(dragon.scrollPane.isVisible());
    }

    @Test
    public void deleteAsksAndYesRemovesNoKeeps() {
        FileHandle preset = Gdx.files.external("gone.fang");
        preset.writeString("string global_tempo 100\n", false);
        tap(squareButton(2));
        // No keeps the file. Yes deletes it and drops its button from the list.
        tap(button("DEL"));
        tap(button("No"));
        settle();
        assertTrue(preset.exists());
        tap(button("DEL"));
        tap(button("Yes"));
        settle();
        assertFalse(preset.exists());
        for (TextButton button : actors(TextButton.class)) assertFalse(button.getText().toString().equals("gone"));
    }

    @Test
    public void loadSkipsShortStringLinesAndKeepsNothingFromThePreviousPreset() {
        Gdx.files.external("a.fang").writeString("string global_tempo 140\nboolean seq_1_0_nv24 true\n", false);
        // b.fang has a tempo line with no value, which is skipped, and it does not mention the
        // step that a.fang turns on.
        Gdx.files.external("b.fang").writeString("string global_tempo\nstring arp_transp 5\n", false);
        dragon.loadFile("a.fang", false);
        assertEquals("140", tempo());
        dragon.loadFile("b.fang", false);
        // Tempo back at 120 and the step unchecked show that loading b resets the controls it does
        // not set, instead of keeping a's values.
        assertEquals("120", tempo());
        assertFalse(((VvccVis.SeqStepVvcc) dragon.vvccs.get("seq_1_0_nv24")).button.isChecked());
        assertEquals("5", ((VvccVis.NumFieldAGModJavVvcc) dragon.vvccs.get("arp_transp")).sliders[0].textField.getText());
    }
}
