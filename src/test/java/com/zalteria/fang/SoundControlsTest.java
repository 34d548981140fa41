/*
 * Tests one control of each kind on the sound pages by tapping sliders, typing into number fields
 * and choosing select-box entries. Some controls send on each change, under their own key or a
 * _modN key. Others send only per frame, where their value is the base plus each mod times the
 * tilt. The per-frame tests call tilt and frame, then read the next frame's sends with nextFrame.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zalteria.ctrllervis.VvccVis;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** One test per kind of control on the Synth, Osc A, Osc B, Filt/Amp and Effects pages. */
public class SoundControlsTest extends AppTest {
    /**
     * Scrolls the slider into view first, then taps it at the given fraction of its width, halfway
     * up. It returns the sends to the one receiver named.
     */
    private List<String> tapSlider(Slider slider, float fraction, String receiver) {
        return sentDuring(() -> {
            reveal(slider);
            Host.tap(launcher, slider, fraction, 0.5f);
        }, receiver);
    }

    @Test
    public void aSliderAndEachOfItsSignedModSlidersSendTheirOwnKey() {
        tap(button("Synth"));
        VvccVis.SliderAccVvcc fm = (VvccVis.SliderAccVvcc) dragon.vvccs.get("accsyn_fm");
        List<String> sent = tapSlider(fm.slider.slider, 0.75f, "accsyn_fm");
        assertTrue(fm.slider.slider.getValue() > 5);
        // The last send carries exactly the slider's new value.
        assertEquals("sendFloat accsyn_fm " + fm.slider.slider.getValue(), sent.get(sent.size() - 1));
        Slider right = fm.modSliders[1].slider;
        // modSliders[1] sends under the key suffix _mod2. A tap a quarter of the way across gives
        // a negative, signed value.
        sent = tapSlider(right, 0.25f, "accsyn_fm_mod2");
        assertTrue(right.getValue() < 0);
        assertEquals("sendFloat accsyn_fm_mod2 " + right.getValue(), sent.get(sent.size() - 1));
    }

    @Test
    public void aPerFrameSliderSendsItsBasePlusEachModTimesItsTilt() {
        tap(button("Effect"));
        VvccVis.SliderAccModJavVvcc reverb = (VvccVis.SliderAccModJavVvcc) dragon.vvccs.get("verb_amt");
        float base = reverb.slider.slider.getValue();
        // Each frame sends the base value.
        assertEquals(Arrays.asList("sendFloat verb_amt " + base), nextFrame("verb_amt"));
        // Moving a mod slider sends nothing under its own key; it shows only in the per-frame
        // value.
        assertEquals(Collections.emptyList(), tapSlider(reverb.modSliders[0].slider, 0.75f, "verb_amt_mod1"));
        float left = reverb.modSliders[0].slider.getValue();
        assertTrue(left > 0);
        tilt(4.9f, 0);
        frame();
        // With a tilt of 4.9 on x, the first mod counts at half weight: base + left * 0.5.
        assertEquals(Arrays.asList("sendFloat verb_amt " + (base + left * 0.5f)), nextFrame("verb_amt"));
    }

    @Test
    public void numberFieldsWithModsSendEachFieldUnderItsOwnKey() {
        tap(button("Synth"));
        VvccVis.NumFieldAGVvcc pitch = (VvccVis.NumFieldAGVvcc) dragon.vvccs.get("accsyn_pitch");
        // sliders[3] is the field sent as accsyn_pitch_mod3.
        tap(pitch.sliders[3].textField);
        Host.key(launcher, android.view.KeyEvent.KEYCODE_MOVE_END);
        // The backspace empties the field, which sends 0.0, and typing 7 sends 7.0.
        assertEquals(Arrays.asList("sendFloat accsyn_pitch_mod3 0.0", "sendFloat accsyn_pitch_mod3 7.0"),
                sentDuring(() -> Host.type(launcher, "\b7"), "accsyn_pitch_mod3", "accsyn_pitch"));
        // This control sends on change only, not per frame.
        assertEquals(Collections.emptyList(), nextFrame("accsyn_pitch"));
    }

    @Test
    public void theOscTypeButtonSwapsItsLabelAndSendsOneOrZero() {
        tap(button("Osc B"));
        TextButton type = button("Tri<->Saw");
        // The first tap sends 1.0 and swaps the label; the second sends 0.0 and swaps it back.
        assertEquals(Arrays.asList("sendFloat accsyn_osc_b_type 1.0"), sentDuring(() -> tap(type), "accsyn_osc_b_type"));
        assertEquals("Sin<->Sqr", type.getText().toString());
        assertEquals(Arrays.asList("sendFloat accsyn_osc_b_type 0.0"), sentDuring(() -> tap(type), "accsyn_osc_b_type"));
        assertEquals("Tri<->Saw", type.getText().toString());
    }

    @Test
    public void voiceAndVowelBoxesSendTheirIndexPlusTiltedMods() {
        tap(button("Effect"));
        VvccVis.SelectBoxStringIndexAGModJavVvcc voice = (VvccVis.SelectBoxStringIndexAGModJavVvcc) dragon.vvccs.get("ff_voice_in");
        VvccVis.SelectBoxStringIndexAGModJavVvcc vowel = (VvccVis.SelectBoxStringIndexAGModJavVvcc) dragon.vvccs.get("ff_vowel_in");
        // The vowel box starts at index 0.
        assertEquals(Arrays.asList("sendFloat ff_vowel_in 0.0"), nextFrame("ff_vowel_in"));
        choose(voice.selectBoxStringIndexVvcc.selectBox, "Tenor");
        choose(vowel.selectBoxStringIndexVvcc.selectBox, "o");
        // A set is compared, because the test does not fix the order of the two sends in one
        // frame.
        assertEquals(new HashSet<String>(Arrays.asList("sendFloat ff_voice_in 3.0", "sendFloat ff_vowel_in 3.0")),
                new HashSet<String>(nextFrame("ff_voice_in", "ff_vowel_in")));
        tap(voice.sliders[2].textField);
        Host.key(launcher, android.view.KeyEvent.KEYCODE_MOVE_END);
        Host.type(launcher, "\b2");
        tilt(0, 4.9f);
        frame();
        // Tenor is index 3, and a value of 2 in mod field 2 with a tilt of 4.9 on y adds 2 * 0.5,
        // giving 4.0.
        assertEquals(Arrays.asList("sendFloat ff_voice_in 4.0"), nextFrame("ff_voice_in"));
    }
}
