/*
 * Builds the touch control surface of a synthesizer and step sequencer. Dragon, a VvccVis, adds
 * one StepSeq when initialized, and StepSeq's constructor builds each page as a scene2d Table
 * wrapped in a ScrollPane and stacked in viewStack, with two rows of menu buttons tied to those
 * pages. Widget listeners turn touches into named bangs, floats, lists and symbols sent through
 * pdInterface, and many controls are Vvcc wrappers made by inherited helpers. State is shared
 * through inherited fields such as skin, stage, project, vises and viewStack, so
 * super.initialize() runs before StepSeq is built, and makePatterns must run before the
 * constructor places scenePlayTable. NagScreen is a separate Vis that shows a full-screen image
 * and then swaps itself for a StepSeq after a delay.
 */
package com.zalteria.fang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.zalteria.ctrllervis.Vis;
import com.zalteria.ctrllervis.VvccVis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry vis for the app: it hands its constructor argument to VvccVis and adds the sequencer
 * interface once the superclass setup has run.
 */
public class Dragon extends VvccVis {

    /**
     * Only forwards the argument to the superclass; no widgets are built here, since they need
     * what initialize() prepares.
     */
    public Dragon(PdInterface pi) {
        super(pi);
    }

    @Override
    public void initialize() {
        // Must run first: the StepSeq constructor below reads inherited fields such as skin,
        // stage, project and scrollPaneSize, so anything the superclass sets up for them has to be
        // ready before the next line.
        super.initialize();

        // Constructing StepSeq builds the whole interface at once and adds masterTable and
        // howToTable to the stage.
        vises.add(new StepSeq());
    }

    /**
     * A Vis that fills the screen with buyFullTexture and, once its timer runs out, clears the
     * stage and puts a fresh StepSeq in the vis list.
     */
    class NagScreen extends Vis {
        /**
         * Captured when the instance is created, so the countdown starts at construction rather
         * than at the first step() call.
         */
        long time = TimeUtils.millis();
        public NagScreen() {}

        @Override
        public void step() {

            // After 7777 ms the stage is cleared before the new StepSeq is built, because the
            // StepSeq constructor adds its own actors to the stage and clearing afterwards would
            // remove them. The new vis is added before index 0 is removed, so the list is never
            // empty in between; index 0 is this screen only when it was the first entry.
            if (TimeUtils.millis() > time + 7777) {
                stage.clear();
                vises.add(new StepSeq());
                vises.remove(0);
            }

            // This test runs on every step while the screen is held, so a press that lasts several
            // frames calls openURI once per frame.
            if (Gdx.input.isTouched()) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            }
        }

        @Override
        public void draw() {
            // Stretches the texture over the full width and height, with begin and end pairing the
            // sprite batch around the single draw.
            batch.begin();
            batch.draw(buyFullTexture, 0, 0, width, height);
            batch.end();
        }
    }

    /**
     * The main interface. Its constructor builds every page, the menu and the transport controls;
     * the helper methods below create the individual buttons and the sequencer grid, and the step
     * and draw overrides are empty, so all behaviour lives in widget listeners.
     */
    public class StepSeq extends Vis {
        ButtonGroup patternButtons;
        Table scenePlayTable;
        /**
         * Filled by sceneButtonRow under the key name + "_lower" and read by
         * makeMasterSceneButton, which selects the same numbered scene in every group stored here.
         */
        HashMap<String, ButtonGroup> sceneButtons = new HashMap<String, ButtonGroup>();
        Vector3 gyro = new Vector3(0, 0, 0);
        /**
         * Holds the page buttons created by addMenuButton; its maximum check count is set to one
         * further down the constructor.
         */
        ButtonGroup menuButtons;


        /**
         * Builds the pages in a fixed order: main page, sequencer (makePatterns, which also
         * creates scenePlayTable), arp, synth, both oscillators, filter/amp, effects and keys. It
         * then wraps each page in a scroll pane on viewStack, hides all but the main page, adds
         * the menu and puts masterTable and howToTable on the stage.
         */
        public StepSeq() {
            // Enabling transform lets these page tables draw through their own transform matrix;
            // ampTable, menu, masterTable and playButtonTable keep the scene2d default.
            seqTable = new Table(skin);
            seqTable.setTransform(true);
            arpTable = new Table(skin);
            arpTable.setTransform(true);
            keyTable = new Table(skin);
            keyTable.setTransform(true);
            noteTable = new Table(skin);
            noteTable.setTransform(true);
            synthTable = new Table(skin);
            synthTable.setTransform(true);
            oscATable = new Table(skin);
            oscATable.setTransform(true);
            oscBTable = new Table(skin);
            oscBTable.setTransform(true);
            filtTable = new Table(skin);
            filtTable.setTransform(true);
            ampTable = new Table(skin);
            effectsTable = new Table(skin);
            effectsTable.setTransform(true);
            menu = new Table(skin);
            masterTable = new Table(skin);
            playButtonTable = new Table(skin);

            menuButtons = new ButtonGroup();

            // Main

            Slider slider = new Slider(0, 1, 1, false, skin);
            // getStyle() returns the SliderStyle the skin hands out, which other sliders built
            // from the same style share, so these sizes affect sliders created afterwards too. The
            // knob is made 0.222 times as wide as it is tall.
            slider.getStyle().background.setMinHeight(sliderHeight);
            slider.getStyle().knob.setMinHeight(sliderHeight);
            slider.getStyle().knob.setMinWidth(0.222f * sliderHeight);


            Label label = new Label(" ", skin);
            // An empty label used as a spacer, with its font scaled by the height-to-width ratio.
            // On a 1080 by 1920 portrait screen that is 0.25 × 1920 / 1080 ≈ 0.44. growY lets the
            // row take up spare height above the title.
            label.setFontScale(0.25f * Gdx.graphics.getHeight() / Gdx.graphics.getWidth());
            table.add(label).growY();
            table.row();

            // Five centred rows of text art form the tall title. In the Java literals below, each
            // doubled backslash shows on screen as one.
            table.add(makeLabel("][][][][][][][][][][][][][][][][")).center();
            table.row();
            table.add(makeLabel("|||||||||||          |||||||||||"));
            table.row();
            table.add(makeLabel("|||||||||||   FANG   |||||||||||")).center();
            table.row();
            table.add(makeLabel("\\\\\\\\\\\\\\\\\\\\\\\\        ////////////")).center();
            table.row();
            table.add(makeLabel("\\\\\\\\\\\\\\\\\\\\\\\\      ////////////")).center();
            table.row();

            // For screens wider than 10:16 the whole table is cleared, including the spacer above,
            // and a two-row compact title is used instead. For example, 1080 by 1920 gives 0.5625
            // and keeps the tall title, while 1200 by 1600 gives 0.75 and switches. Exactly 0.625
            // still keeps the tall title because the test is strict.
            if ((float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 0.625f) {
                table.clear();
                table.add(makeLabel(" ")).center();
                table.row();
                table.add(makeLabel("    ||||||||| FANG |||||||||    ")).center();
                table.row();
            }

            Table tutSavLoa = new Table(skin);

            Label tutorialLabel = new Label("How-To", skin);
            tutorialLabel.setFontScale(fontScale);
            tutSavLoa.add(tutorialLabel);
            Label saveLabel = new Label("Save", skin);
            saveLabel.setFontScale(fontScale);
            tutSavLoa.add(saveLabel);
            Label loadLabel = new Label("Load", skin);
            loadLabel.setFontScale(fontScale);
            tutSavLoa.add(loadLabel);
            tutSavLoa.row();
            // Side length of the square How-To, Save and Load buttons, also reused as the width of
            // the BPM text field. For example, with project.x 1080 and scrollPaneSize 40 it is
            // (1080 − 40) / 4 − 3 = 257.
            float tutSavLoaButtonWidthHeight = (project.x - scrollPaneSize) / 4 - 3;

            // Acts as a momentary press. The listener does not test the checked state, so both the
            // tap and the programmatic uncheck run the same assignments: hide the main scroll
            // pane, set howTo and clear mainScreen, and show howToTable, which sits directly on
            // the stage rather than in viewStack.
            final Button tutorialButton = new Button(skin);
            tutorialButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    tutorialButton.setChecked(false);
                    scrollPane.setVisible(false);
                    howTo = true;
                    mainScreen = false;
                    howToTable.setVisible(true);
                }
            });


            tutSavLoa.add(tutorialButton).width(tutSavLoaButtonWidthHeight).height(tutSavLoaButtonWidthHeight).pad(2);
            final Button saveButton = new Button(skin);
            final Button loadButton = new Button(skin);
            // Runs its body only on the press that checks the button. It hides every page in
            // viewStack and shows the save view, builds the file list and save/load table, and
            // unchecks the button last. The re-entry that the uncheck causes finds the button
            // unchecked and does nothing.
            saveButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (saveButton.isChecked()) {
                        load = false;
                        for (Actor a : viewStack.getChildren()) {
                            a.setVisible(false);
                        }
                        saveLoadTable.setVisible(true);
                        saveTable.setVisible(true);
                        makeFileScrollPane();
                        makeSaveLoadTable();
                        saveButton.setChecked(false);
                    }
                }
            });
            loadButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // load is set true here and false in the save listener before
                    // makeSaveLoadTable is called in each, so the flag is current whenever that
                    // method runs.
                    load = true;
                    makeSaveLoadTable();
                    for (Actor a : viewStack.getChildren()) {
                        a.setVisible(false);
                    }
                    saveLoadTable.setVisible(true);
                    loadButton.setChecked(false);
                }
            });

            tutSavLoa.add(saveButton).width(tutSavLoaButtonWidthHeight).height(tutSavLoaButtonWidthHeight).pad(2);
            tutSavLoa.add(loadButton).width(tutSavLoaButtonWidthHeight).height(tutSavLoaButtonWidthHeight).pad(2);

            // Half a scroll-pane size of top padding separates the title block from these buttons.
            table.add(tutSavLoa).padTop(scrollPaneSize * 0.5f);
            table.row();

            Table mainButtons = new Table(skin);

            // Record
            final TextButton rec = new TextButton("REC", skin, "record");
            rec.getLabel().setFontScale(1.25f * fontScale);
            rec.addListener(new ChangeListener() {
                // Kept in the listener between presses. They are set when recording starts and
                // read when it stops, so the file name carries the start time, not the stop time.
                SimpleDateFormat simpleDateFormat;
                Date date;

                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Checking sends the record_start bang. Unchecking first sends record_file
                    // with the path, then record_stop, so the file name is delivered before the
                    // stop. The name is the external storage path plus fang_, then
                    // month-day-two-digit-year, a double underscore, 24-hour hour-minute-second,
                    // and .wav.
                    if (rec.isChecked()) {
                        simpleDateFormat = new SimpleDateFormat("MM-dd-yy__HH-mm-ss");
                        date = new Date(TimeUtils.millis());
                        pdInterface.sendBang("record_start");
                    } else {
                        pdInterface.sendSymbol("record_file", Gdx.files.getExternalStoragePath()
                                + "fang_" + simpleDateFormat.format(date) + ".wav");
                        pdInterface.sendBang("record_stop");
                    }
                }
            });
            mainButtons.add(rec).pad(scrollPaneSize * 0.1f);

            // Play
            final TextButton play = new TextButton("STOP", skin);
            play.getLabel().setFontScale(1.25f * fontScale);
            play.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (play.isChecked()) {
                        play.setText("STOP");
                        pdInterface.sendBang("global_repl_r");

                    } else {
                        play.setText("PLAY");
                        pdInterface.sendBang("global_stop_r");
                    }
                }
            });
            // Checked after the listener is attached, so the listener fires during construction
            // and sends the global_repl_r bang before the interface appears.
            play.setChecked(true);
            playButtonTable.add(play);
            mainButtons.add(playButtonTable).pad(scrollPaneSize * 0.1f);


            // Reset
            final TextButton reset = new TextButton("CLEAR", skin);
            reset.getLabel().setFontScale(1.25f * fontScale);
            reset.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (reset.isChecked()) {
                        // A new Preset replaces preferences, then load() is called on every value
                        // in vvccs while the fresh preset is in place. The uncheck afterwards
                        // re-enters the listener, but the checked guard stops a second reset.
                        preferences = new Preset();
                        for (Vvcc vvcc : vvccs.values()) {
                            vvcc.load();
                        }
                        reset.setChecked(false);
                    }
                }
            });
            mainButtons.add(reset).pad(scrollPaneSize * 0.1f);
            table.add(mainButtons).padTop(scrollPaneSize * 0.1f);
            table.row();

            // Screen always on
            TextButton alwaysOn = new TextButton("Screen Always On", skin);
            alwaysOn.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // This sends the button's checked state: checked holds the wake lock,
                    // unchecked releases it.
                    pdInterface.setScreenAlwaysOn(alwaysOn.isChecked());
                }
            });
            table.add(alwaysOn).pad(scrollPaneSize * 0.1f);
            table.row();

            // Tempo
            Table bpm = new Table(skin);
            Table tapPlus = new Table(skin);

            // makeTextBang sends the bpm_dec bang (and bpm_inc further down) when the pressed
            // button is released.
            tapPlus.add(makeTextBang("bpm_dec", "<")).width((project.x / 16)).height(project.x / 16).padLeft(scrollPaneSize / 8);
            tapPlus.row();
            final TextButton minusTempo = new TextButton("-", skin);
            tapPlus.add(minusTempo).width((project.x / 16)).height(project.x / 16).pad(scrollPaneSize / 8).padRight(0).padTop(scrollPaneSize / 16);
            bpm.add(tapPlus).pad(scrollPaneSize / 8).padTop(scrollPaneSize / 16).padRight(scrollPaneSize / 8);

            bpm.add(makeHeader("BPM:"));


            // TempoVvcc owns the BPM text field. The + and − buttons change it through addTempo,
            // and the TAP listener writes it directly and then calls sendValue.
            final TempoVvcc tempoCell = new TempoVvcc();
            bpm.add(tempoCell.textField).width(tutSavLoaButtonWidthHeight);

            tapPlus = new Table(skin);
            tapPlus.add(makeTextBang("bpm_inc", ">")).width((project.x / 16)).height(project.x / 16).padRight(scrollPaneSize / 8);
            tapPlus.row();
            final TextButton plusTempo = new TextButton("+", skin);
            // Momentary steps of one BPM. Setting the button unchecked triggers the listener once
            // more, where the guard skips addTempo, and a further setChecked(false) on an already
            // unchecked button fires no event.
            plusTempo.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (plusTempo.isChecked()) {
                        tempoCell.addTempo(1);
                    }
                    plusTempo.setChecked(false);
                }
            });
            minusTempo.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (minusTempo.isChecked()) {
                        tempoCell.addTempo(-1);
                    }
                    minusTempo.setChecked(false);
                }
            });
            tapPlus.add(plusTempo).width((project.x / 16)).height(project.x / 16).pad(scrollPaneSize / 8).padLeft(0).padTop(scrollPaneSize / 16);
            bpm.add(tapPlus).pad(scrollPaneSize / 8).padTop(scrollPaneSize / 16).padLeft(0);

            final TextButton tapTempo = new TextButton("TAP", skin);
            tapTempo.addListener(new ChangeListener() {
                // Tap state lives in the listener. tapTime starts at creation, so a first tap
                // within a second of building the UI counts as a continuation rather than a fresh
                // start.
                long tapTime = TimeUtils.millis();
                long allTapTime = 0;
                int taps = 0;

                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (tapTempo.isChecked()) {
                        // A pause of more than a second starts a new tap sequence
                        if ((TimeUtils.millis() - tapTime) > 1000) {
                            // The tap that begins a sequence only records its time; intervals are
                            // summed from the second tap on.
                            taps = 1;
                            tapTime = TimeUtils.millis();
                            allTapTime = 0;
                        } else {
                            // Each following tap within a second adds its gap to allTapTime and
                            // becomes the new reference time for the next gap.
                            taps++;
                            allTapTime += TimeUtils.millis() - tapTime;
                            tapTime = TimeUtils.millis();
                            if (taps > 4) {
                                // Average interval of the four gaps gives the beat length
                                tapTime = 0;
                                // The compound assignment on a long truncates the quarter back to
                                // whole milliseconds. With taps every 500 ms the fifth tap gives
                                // 2000 × 0.25 = 500, and 60000 / 500 = 120 BPM. Setting tapTime to
                                // 0 just before makes the next tap start a new sequence.
                                allTapTime *= 0.25;
                                tempoCell.textField.setText(Long.toString(60000 / allTapTime));
                                tempoCell.sendValue();
                                // If the transport is playing, it is unchecked (sending
                                // global_stop_r) and then checked again (sending global_repl_r),
                                // so a new tap tempo restarts playback. If it is stopped, only the
                                // start is sent.
                                if (play.isChecked()) {
                                    play.setChecked(false);
                                }
                                play.setChecked(true);
                            }
                        }
                    }
                    tapTempo.setChecked(false);
                }
            });
            // The TAP label gets 1.5 times the base font scale so it stands out from the ±
            // buttons.
            tapTempo.getLabel().setFontScale(1.5f * fontScale);
            bpm.row();
            bpm.add(tapTempo).colspan(4);
            table.add(bpm).padBottom(scrollPaneSize * 0.5f);
            table.row();


            // Seq
            addLabel(seqTable, "---   Seq   ---");
            // Builds the sequencer page into seqTable and also creates scenePlayTable, which the
            // constructor places in masterTable further down. This call must therefore come before
            // that line.
            makePatterns(8, "1/8");

            // Arp/Note
            addLabel(arpTable, "---  Arp/Note  ---");
            Table arpBypassTable = new Table(skin);
            arpBypassTable.add(makeLabel("Bypass Arp:"));
            // The toggle is checked after construction, so arp bypass starts switched on. The
            // independent-time toggle below starts unchecked instead.
            ToggleVvcc arpBypassCell = new ToggleVvcc("arp_bypass");
            arpBypassTable.add(arpBypassCell.button).width(scrollPaneSize).padLeft(scrollPaneSize).padRight(scrollPaneSize);
            arpBypassCell.button.setChecked(true);
            arpTable.add(arpBypassTable).left().padLeft(scrollPaneSize);

            arpTable.row();
            addLabel(arpTable, "Rate (ms)");
            addSliderModJavVvcc(arpTable, "arp_ms_in", 250, 0);
            addLabel(arpTable, "+");
            addLabel(arpTable, "Rate (sync)");
            addArpRateBeatVvcc(arpTable);
            addLabel(arpTable, "Gate");
            addSliderModJavVvcc(arpTable, "arp_gate_in", 2, 0.5f);
            addLabel(arpTable, " ");
            Table arpIndepTable = new Table(skin);
            arpIndepTable.add(makeLabel("Independent time:"));
            ToggleVvcc arpIndepCell = new ToggleVvcc("arp_indep_time", true);
            arpIndepCell.button.setChecked(false);
            arpIndepTable.add(arpIndepCell.button).width(scrollPaneSize).padLeft(scrollPaneSize).padRight(scrollPaneSize);
            arpTable.add(arpIndepTable).padLeft(scrollPaneSize);

            arpTable.row();
            addLabel(arpTable, " ");
            addLabel(arpTable, "Steps");
            addNumFieldAGModJavVvcc(arpTable, "arp_steps");
            addLabel(arpTable, "Transpose");
            addNumFieldAGModJavVvcc(arpTable, "arp_transp", 12);
            addLabel(arpTable, " ");
            Table resetTable = new Table(skin);
            resetTable.add(makeLabel("Reset:"));
            ToggleVvcc resetToggleCell = new ToggleVvcc("arp_reset_enable");
            resetTable.add(resetToggleCell.button).width(scrollPaneSize).padLeft(scrollPaneSize).padRight(scrollPaneSize);
            arpTable.add(resetTable).padLeft(scrollPaneSize);
            arpTable.row();
            addLabel(arpTable, "Reset Rate (beats)");
            // The reset-rate choices are powers of two from 1 to 16 beats.
            addSelectBoxFloatVvcc(arpTable, "arp_reset_beat", 2, new float[]{1, 2, 4, 8, 16});
            addLabel(arpTable, " ");
            addLabel(arpTable, "Random (semitones)");
            addNumFieldAGModJavVvcc(arpTable, "arp_random");
            addLabel(arpTable, " ");
            addLabel(arpTable, "Scale lock");
            addLabel(arpTable, "Root");
            // Twelve root choices, 0 to 11, one per semitone of the octave.
            addSelectBoxFloatVvcc(arpTable, "root", 0, new float[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
            addLabel(arpTable, "Mode");
            // Eleven scale names. The first, None, is passed as the starting choice.
            String[] modes = {"None", "Major", "Dorian", "Phrygian", "Lydian", "Mixolydian",
                    "Minor", "Locrian", "Major Pent", "Minor Pent", "Blues"};
            addSelectBoxStringIndexVvcc(arpTable, "mode", modes[0], modes);

            // A growing blank label at the end pushes the arp rows toward the top of their scroll
            // pane.
            arpTable.add(makeLabel(" ")).growY();

            // Synth
            addLabel(synthTable, "||-   Synth   -||");
            addLabel(synthTable, "Pitch");
            addNumFieldAGVvcc(synthTable, "accsyn_pitch");
            addLabel(synthTable, "Pitch Env");
            addArVvcc(synthTable, "accsyn_pitch_env");
            addLabel(synthTable, "Random Pitch");
            addNumFieldAGVvcc(synthTable, "accsyn_random_pitch");
            addLabel(synthTable, "FM");
            addSliderAccVvcc(synthTable, "accsyn_fm", 10);
            addLabel(synthTable, "Down-sample");
            addSliderAccVvcc(synthTable, "accsyn_downsamp");
            addLabel(synthTable, " ");
            addLabel(synthTable, "Delay");
            addLabel(synthTable, "Dry");
            addSliderAccVvcc(synthTable, "accsyn_delay_dry", 1, 1);
            addLabel(synthTable, "Wet");
            addSliderAccVvcc(synthTable, "accsyn_delay_wet", 1, 0);
            addLabel(synthTable, "Feedback");
            addSliderAccVvcc(synthTable, "accsyn_delay_fdbk", 1, 0.75f);
            addLabel(synthTable, "ms");
            addNumFieldAGVvcc(synthTable, "accsyn_delay_ms", 125);
            addLabel(synthTable, " ");
            addLabel(synthTable, "Noise Dry Amp");
            addSliderAccVvcc(synthTable, "accsyn_noise_dry_amp");
            addLabel(synthTable, "Noise Filter Amp");
            addSliderAccVvcc(synthTable, "accsyn_noise_filt_amp");


            // Osc A
            addLabel(oscATable, "-|-   Osc A   -|-");
            // Osc A and Osc B use the same control suffixes after their prefix, so the two pages
            // build parallel parameter names that differ only in the a/b letter.
            String name = "accsyn_osc_a_";
            addLabel(oscATable, "Pitch");
            addNumFieldAGVvcc(oscATable, name + "pitch");
            Table oscTypeATable = new Table(skin);
            oscTypeATable.add(makeLabel("Type:"));
            // The listener only relabels the button between its two wave pairs. The initial label
            // is set after attaching it because no change event has fired yet.
            final TextButtonVvcc oscATypeButton = new TextButtonVvcc(name + "type");
            oscATypeButton.button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (oscATypeButton.button.isChecked()) {
                        oscATypeButton.button.setText("Sin<->Sqr");
                    } else {
                        oscATypeButton.button.setText("Tri<->Saw");
                    }
                }
            });
            oscATypeButton.button.setText("Tri<->Saw");
            oscTypeATable.add(oscATypeButton.button).pad(scrollPaneSize * 0.1f);
            oscATable.add(oscTypeATable);
            oscATable.row();
            addLabel(oscATable, "Wave Mod");
            addSliderAccVvcc(oscATable, name + "mod", 1, 0.4f);


            addLabel(oscATable, " ");
            addLabel(oscATable, "Wave Mod Env");
            addNormArVvcc(oscATable, name + "mod_env");
            addLabel(oscATable, "To dry");
            addSliderAccVvcc(oscATable, name + "dry_amp", 1, 0.5f);
            addLabel(oscATable, "To filter");
            addSliderAccVvcc(oscATable, name + "filt_amp", 1);

            // Osc B
            addLabel(oscBTable, "|-|   Osc B   |-|");
            name = "accsyn_osc_b_";
            addLabel(oscBTable, "Pitch");
            addNumFieldAGVvcc(oscBTable, name + "pitch", 12);
            Table oscTypeBTable = new Table(skin);
            oscTypeBTable.add(makeLabel("Type:"));
            final TextButtonVvcc oscBTypeButton = new TextButtonVvcc(name + "type");
            oscBTypeButton.button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (oscBTypeButton.button.isChecked()) {
                        oscBTypeButton.button.setText("Sin<->Sqr");
                    } else {
                        oscBTypeButton.button.setText("Tri<->Saw");
                    }
                }
            });
            oscBTypeButton.button.setText("Tri<->Saw");
            oscTypeBTable.add(oscBTypeButton.button).pad(scrollPaneSize * 0.1f);
            oscBTable.add(oscTypeBTable);
            oscBTable.row();
            addLabel(oscBTable, "Wave Mod");
            addSliderAccVvcc(oscBTable, name + "mod", 1, 0.4f);

            addLabel(oscBTable, " ");
            addLabel(oscBTable, "Wave Mod Env");
            addNormArVvcc(oscBTable, name + "mod_env");
            addLabel(oscBTable, "To dry");
            addSliderAccVvcc(oscBTable, name + "dry_amp", 1, 0.5f);
            addLabel(oscBTable, "To filter");
            addSliderAccVvcc(oscBTable, name + "filt_amp", 1);


            // Filter/Amp
            addLabel(filtTable, "|||  Filt/Amp  |||");
            addLabel(filtTable, "Frequency");
            addSliderAccVvcc(filtTable, "accsyn_bp_freq", 7777, 3333);
            addLabel(filtTable, "Pitch follow");
            addSliderVvcc(filtTable, "accsyn_filt_pitch_follow", 1, 1);
            addLabel(filtTable, "Q");
            addSliderAccVvcc(filtTable, "accsyn_bp_q", 3, 1.3f);
            // A fixed value of 9000 is sent to filt_clip once during construction. No widget in
            // this code sends it again.
            pdInterface.sendFloat("filt_clip", 9000);

            addLabel(filtTable, " ");
            addLabel(filtTable, "Filter Envelope");
            addAdsrVvcc(filtTable, "accsyn_filt_env");
            addLabel(filtTable, "Amount");
            addSliderAccVvcc(filtTable, "accsyn_filt_env_amount", 7777, 0);

            addLabel(filtTable, " ");
            addLabel(filtTable, "Filter Amp");
            addSliderAccVvcc(filtTable, "accsyn_filt_amp", 1, 1);
            addLabel(filtTable, "Dry Amp");
            addSliderAccVvcc(filtTable, "accsyn_dry_amp", 1, 1);

            addLabel(filtTable, " ");
            addLabel(filtTable, "Amp Envelope");
            addAdsrVvcc(filtTable, "accsyn_amp_env");
            addLabel(filtTable, " ");
            addLabel(filtTable, "Amp pitch follow");
            addSliderVvcc(filtTable, "accsyn_amp_pitch_follow", 1, 1);
            addLabel(filtTable, " ");
            addLabel(filtTable, "Gain");
            addNumFieldAGModJavVvcc(filtTable, "master_amp", 1);
            addLabel(filtTable, "Post Gain");
            addSliderModJavVvcc(filtTable, "post_master_amp", 1, 1);


            // The effects header is added directly and centred instead of going through addLabel.
            effectsTable.add(makeLabel("-||   Effects   ||-")).center();
            effectsTable.row();
            addLabel(effectsTable, "Reverb ");
            addSliderModJavVvcc(effectsTable, "verb_amt", 1, 0.05f);


            addLabel(effectsTable, " ");
            addLabel(effectsTable, "Formant Filter");
            addLabel(effectsTable, "Dry");
            addSliderModJavVvcc(effectsTable, "ff_dry_in", 1, 1);
            addLabel(effectsTable, "Wet");
            addSliderModJavVvcc(effectsTable, "ff_wet_in");
            addLabel(effectsTable, "Freq");
            addSliderModJavVvcc(effectsTable, "ff_freq_in", 5555);
            addLabel(effectsTable, "Voice");
            String[] voices = new String[]{"Soprano", "Counter Tenor", "Alto", "Tenor", "Bass"};
            addSelectBoxStringIndexAGModJavVvcc(effectsTable, "ff_voice_in", voices[0], voices);
            addLabel(effectsTable, "Vowel");
            String[] vowels = new String[]{"a", "e", "i", "o", "u"};
            addSelectBoxStringIndexAGModJavVvcc(effectsTable, "ff_vowel_in", "1", vowels);


            addLabel(effectsTable, " ");
            addLabel(effectsTable, "Pitch Delay");
            addLabel(effectsTable, "Amount");
            addSliderModJavVvcc(effectsTable, "dly_amt", 0.7f);
            addLabel(effectsTable, "ms");
            addSliderModJavVvcc(effectsTable, "dly_ms_in", 500, 125);
            addLabel(effectsTable, "Feedback");
            addSliderModJavVvcc(effectsTable, "dly_fdbk_in", 0.6f, 0.5f);
            addLabel(effectsTable, "Pitch");
            addNumFieldAGModJavVvcc(effectsTable, "dly_pitch");

            addLabel(effectsTable, " ");
            addLabel(effectsTable, "Bit Reduction");
            addSliderModJavVvcc(effectsTable, "bit_red_amt");

            // Keys
            keyButtons = new ButtonGroup();
            keyButtons.setMinCheckCount(0);
            keyButtons.setMaxCheckCount(0);

            keyTable.add(makeLabel("Play")).center();
            keyTable.add(makeLabel("Hold")).center().padRight(scrollPaneSize);
            keyTable.row();

            // Sixty rows, for i from −12 to 47. i is shifted up by 12 only while the black-key
            // test runs, because Java's % keeps the sign and −11 % 12 would be −11. For example, i
            // = −11 tests as 1, is marked sharp and sends note 13. Notes span 12 to 71.
            for (int i = -12; i < 48; i++) {
                i += 12;
                boolean sharp = (i % 12 == 1 || i % 12 == 3 || i % 12 == 6
                        || i % 12 == 8 || i % 12 == 10);
                i -= 12;
                // Each row pairs a momentary key (notein_libpd) with a latching key
                // (notein_hold_libpd) for the same note. Each key takes half the width less
                // padding and a sixteenth of the height.
                keyTable.add(makeKeyButton("notein_libpd", i + 24, sharp))
                        .width(project.x * 0.5f - (scrollPaneSize + 3)).height(project.y / 16).padRight(3).left().padLeft(scrollPaneSize);
                keyTable.add(makeKeyHoldButton("notein_hold_libpd", i + 24, sharp))
                        .width(project.x * 0.5f - (scrollPaneSize + 3)).height(project.y / 16).padRight(scrollPaneSize).right();
                keyTable.row();
            }

            Table perfTable = new Table(skin);
            // A 25-by-4 grid, indexed [column][row]. For example, with project.x 1080 and
            // scrollPaneSize 40 each button is (1080 − 82.8) / 25 − 1 ≈ 38.9 wide and a third
            // taller than wide.
            float perfButtonWidth = (project.x - (2.07f * scrollPaneSize)) / 25 - 1;
            Button[][] perfButtons = new Button[25][4];
            for (int j = 0; j < 4; j++) {
                for (int i = 0; i < 25; i++) {
                    perfButtons[i][j] = new Button(skin);
                    perfTable.add(perfButtons[i][j]).width(perfButtonWidth)
                            .height(perfButtonWidth * 1.33333f).pad(1);
                }
                perfTable.row();
            }
            // Added as a growY cell between the tempo block and the link row, so spare height on
            // the main page collects here.
            final Button secretButton = new Button(skin, "invisible");

            table.add(secretButton).growY();
            table.row();
            Table linkTable = new Table(skin);
            linkTable.add(makeLinkButton("Makerlab")).bottom();
            table.add(linkTable).bottom().growY();
            table.row();


            // Only vertical scrolling is allowed. With setCancelTouchFocus(false), a drag that
            // starts scrolling does not cancel touches already held by buttons inside the pane.
            scrollPane = new ScrollPane(table, skin);
            scrollPane.setHeight(project.y);
            scrollPane.setOverscroll(true, false);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFlickScroll(true);
            scrollPane.setFadeScrollBars(false);
            scrollPane.setCancelTouchFocus(false);
            table.row();


            // All pages share this Stack cell, so they overlap in the same space and page
            // switching works purely by changing which child is visible.
            viewStack = new Stack();
            viewStack.add(scrollPane);
            viewStack.setTransform(false);
            scrollPane.setVisible(true);

            scrollPane.setWidget(table);
            masterTable.add(viewStack).growY().center();
            masterTable.row();
            // scenePlayTable exists here only because makePatterns assigned it earlier in this
            // constructor.
            masterTable.add(scenePlayTable).growX().padTop(scrollPaneSize * 0.25f);
            masterTable.row();
            masterTable.add(menu).bottom().padBottom(scrollPaneSize * 0.5f)
                    .growX();

            seqScrollPane = makeScrollPane(seqTable);
            // The sequencer page's outer pane does not scroll at all; vertical scrolling of the
            // step grid is done by patternScrollPane inside it.
            seqScrollPane.setScrollingDisabled(true, true);
            viewStack.add(seqScrollPane);

            arpScrollPane = makeScrollPane(arpTable);
            viewStack.add(arpScrollPane);

            keyScrollPane = makeScrollPane(keyTable);
            viewStack.add(keyScrollPane);

            synthScrollPane = makeScrollPane(synthTable);
            viewStack.add(synthScrollPane);

            oscAScrollPane = makeScrollPane(oscATable);
            viewStack.add(oscAScrollPane);

            oscBScrollPane = makeScrollPane(oscBTable);
            viewStack.add(oscBScrollPane);

            filtScrollPane = makeScrollPane(filtTable);
            viewStack.add(filtScrollPane);

            effectsScrollPane = makeScrollPane(effectsTable);
            viewStack.add(effectsScrollPane);
            // The save/load table becomes the last stack child, so the Save and Load listeners can
            // hide every other page and show it in the same area.
            viewStack.add(saveLoadTable);
            // Every page starts hidden, then the main page is shown again, so the app opens on
            // Main.
            for (Actor actor:viewStack.getChildren()) {
                actor.setVisible(false);
            }
            scrollPane.setVisible(true);

            // Menu
            menuButtons.setMaxCheckCount(1);
            Table menuTable1 = new Table(skin);
            Table menuTable2 = new Table(skin);
            // Four page buttons go in the upper menu row and five in the lower one.
            addMenuButton(scrollPane, "Main", menuTable1);
            addMenuButton(seqScrollPane, "Seq", menuTable1);
            addMenuButton(keyScrollPane, "Keys", menuTable1);
            addMenuButton(arpScrollPane, "Arp/Note", menuTable1);
            addMenuButton(synthScrollPane, "Synth", menuTable2);
            addMenuButton(oscAScrollPane, "Osc A", menuTable2);
            addMenuButton(oscBScrollPane, "Osc B", menuTable2);
            addMenuButton(filtScrollPane, "Filt/Amp", menuTable2);
            addMenuButton(effectsScrollPane, "Effect", menuTable2);

            menu.add(menuTable1).growX().padTop(scrollPaneSize * 0.25f).padLeft(project.x / 20).padRight(project.x / 20);
            menu.row();
            menu.add(menuTable2).fillX();


            // masterTable is sized to the project dimensions. howToTable is added after it, so it
            // draws on top when made visible.
            masterTable.setWidth(project.x);
            masterTable.setHeight(project.y);
            stage.addActor(masterTable);
            stage.addActor(howToTable);
        }


        /**
         * Creates a page button for pane, registers it in menuButtons and places it in the given
         * row with 3 units of padding and expandX.
         */
        public TextButton addMenuButton(ScrollPane pane, String name, Table table) {
            final TextButton button = new TextButton(name, skin);
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    button.setChecked(false);
                    if (button.isChecked()) {
                        for (Actor page : viewStack.getChildren()) {
                            page.setVisible(false);
                        }
                        pane.setVisible(true);
                    }
                }
            });
            menuButtons.add(button);
            table.add(button).pad(3).expandX();
            return button;
        }

        /**
         * Shared setup for page panes, matching the main pane except that overscroll is off on
         * both axes and the pane's own transform is disabled.
         */
        public ScrollPane makeScrollPane(Actor actor) {
            ScrollPane scrollPane = new ScrollPane(actor, skin);
            scrollPane.setTransform(false);
            scrollPane.setHeight(project.y);
            scrollPane.setOverscroll(false, false);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFlickScroll(true);
            scrollPane.setFadeScrollBars(false);
            scrollPane.setCancelTouchFocus(false);
            return scrollPane;
        }

        /**
         * Sends the beat value to arp_beat_in when the button becomes checked; unchecking sends
         * nothing.
         */
        public Button makeBeatButton(final float beat) {
            Button button = new Button(skin);
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (button.isChecked()) {
                        pdInterface.sendFloat("arp_beat_in", beat);
                    }
                }
            });
            return button;
        }

        public Button makeLinkButton(final String name) {
            final TextButton button = new TextButton(name, skin, "nobg");

            button.addListener(new ClickListener() {
                @Override
                public boolean handle(Event event) {
                    // An InputEvent's toString() is its type name, so this matches the touchUp
                    // event. The event is still passed to super.handle so ClickListener keeps its
                    // press tracking.
                    if (event.toString().equals("touchUp")) {
                        button.setChecked(false);
                        Gdx.net.openURI("https://makerlab.example");
                    }
                    return super.handle(event);
                }
            });
            return button;
        }

        public Button makeKeyButton(final String name, final float note, boolean sharp) {
            Button button;
            if (sharp) {
                button = new Button(skin, "sky");
            } else {
                button = new Button(skin);
            }
            // Removing the Button's own listeners stops it from toggling, so these keys never stay
            // checked and respond only to the listener below.
            button.clearListeners();
            button.addListener(new EventListener() {
                @Override
                public boolean handle(Event event) {
                    logx(event.toString());
                    // Notes start on enter and stop on exit, which scene2d fires as a touching
                    // pointer moves over and off the actor. A finger dragged down the keyboard
                    // therefore plays each key it crosses. Returning false leaves the event
                    // unhandled.
                    if (event.toString().equals("enter")) {
                        pdInterface.sendList(name, note, 127);
                    } else if (event.toString().equals("exit")) {
                        pdInterface.sendList(name, note, 0);
                    }
                    return false;
                }
            });
            return button;
        }

        public Button makeKeyHoldButton(final String name, final float note, boolean sharp) {
            final Button button;
            if (sharp) {
                button = new Button(skin, "sky");
            } else {
                button = new Button(skin);
            }
            // Latching key: checking sends velocity 127, unchecking sends 0, so a note rings until
            // the same button is pressed again.
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (button.isChecked()) {
                        pdInterface.sendList(name, note, 127);
                    } else {
                        pdInterface.sendList(name, note, 0);
                    }
                }
            });
            keyButtons.add(button);
            return button;
        }

        /**
         * Wraps a SliderVvcc, replaces its label text and returns the table that holds slider and
         * label, for callers that only need the actor.
         */
        public Actor makeSlider(String name, float min, float max, float init, float width, String label) {
            SliderVvcc slider = new SliderVvcc(name, min, max, init, width, false);
            slider.label.setText(label);
            return slider.sliderTable;
        }


        /**
         * Builds the sequencer page: one step grid per scene (four scenes of 52 note rows by
         * numPat pattern columns), the scene play and view selectors, the rate select box and a
         * confirmed Clear. Only one grid is shown at a time: patternScrollPane's widget is swapped
         * by the view buttons.
         */
        public void makePatterns(int numPat, String note) {
            Table patternTable1 = new Table(skin);
            Table patternTable2 = new Table(skin);
            Table patternTable3 = new Table(skin);
            Table patternTable4 = new Table(skin);
            Table[] patternTables = new Table[]{patternTable1, patternTable2, patternTable3, patternTable4};
            Table epSeqTable = new Table(skin);



            patternScrollPane = new ScrollPane(patternTables[0], skin);
            patternScrollPane.setFadeScrollBars(false);
            patternScrollPane.setScrollingDisabled(true, false);
            patternScrollPane.setFlickScroll(true);
            patternScrollPane.setFadeScrollBars(false);
            patternScrollPane.setCancelTouchFocus(false);

            // Steps
            float stepWidth = (project.x - (scrollPaneSize + 1)) * 0.9f / (numPat + 1);
            // Both sizes come from the project size. For example, with 1080 by 1920 and
            // scrollPaneSize 40, stepWidth = 1039 × 0.9 / 9 ≈ 103.9 and rowHeight = 1879 × 0.75 /
            // 17 ≈ 82.9 for eight patterns.
            float rowHeight = (((project.y - (scrollPaneSize + 1)) * 0.75f) / ((numPat * 2) + 1));

            if (numPat > 8) {
                rowHeight *= 1.3333f;
            }


            // scenePlayTable is assigned here rather than in the constructor, and the constructor
            // reads it after this method returns.
            scenePlayTable = new Table(skin);
            scenePlayTable.add(makeLabel("Play: ")).padLeft(scrollPaneSize * 0.55f).left();

            // With a minimum of one, adding the first button to the group checks it. So scene 1
            // starts selected and its listener sends scene 1 during construction. The button
            // labelled 0 is added last.
            ButtonGroup scenePlayButtons = new ButtonGroup();
            scenePlayButtons.setMaxCheckCount(1);
            scenePlayButtons.setMinCheckCount(1);
            for (int i = 1; i < 5; i++) {
                TextButton button = sceneButton("scene", i);
                scenePlayTable.add(button).growX().height(stepWidth - 1).pad(1).padBottom(1);
                scenePlayButtons.add(button);
            }
            TextButton button = sceneButton("scene", 0);
            scenePlayTable.add(button).growX().height(stepWidth - 1).pad(1).padBottom(1);
            scenePlayButtons.add(button);


            ButtonGroup epStepViewButtons = new ButtonGroup();
            epStepViewButtons.setMaxCheckCount(1);
            epStepViewButtons.setMinCheckCount(1);
            Table epButtonTable = new Table(skin);
            epButtonTable.add(makeLabel("Rate:")).padLeft(scrollPaneSize);
            StepRateVvcc stepRateCell = new StepRateVvcc("seq_rate", note, numPat);
            epButtonTable.add(stepRateCell.selectBox).growX().minHeight(0.80f * stepWidth).pad(scrollPaneSize * 0.25f);

            // Holds every step button so the dialog's Yes can clear all of them at once.
            // uncheckAll goes through setChecked, so each step's own change handling runs.
            ButtonGroup clearSeqButtons = new ButtonGroup();
            clearSeqButtons.setMinCheckCount(0);
            clearSeqButtons.setMaxCheckCount(0);
            final Dialog confirmDialog = new Dialog("", skin) {
                // result receives the object passed with each dialog button, so only the button
                // registered with "Yes" clears the grid.
                protected void result(Object object) {
                    if (object.toString().equals("Yes") ) clearSeqButtons.uncheckAll();
                }
            };
            Label conDialLab = new Label("Clear all patterns?", skin);
            conDialLab.setFontScale(fontScale * 1.5f);
            confirmDialog.text(conDialLab);

            TextButton confYes = new TextButton("Yes", skin);
            confYes.getLabel().setFontScale(2 * fontScale);
            confYes.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Dialog buttons uncheck themselves so they are not left checked the next time
                    // the dialog opens.
                    confYes.setChecked(false);
                }
            });
            confirmDialog.button(confYes, "Yes");

            TextButton confNo = new TextButton("No", skin);
            confNo.getLabel().setFontScale(2 * fontScale);
            confNo.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    confNo.setChecked(false);
                }
            });
            confirmDialog.button(confNo, "No");

            final TextButton clearSeq = new TextButton("Clear", skin);
            clearSeq.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // The press only opens the confirmation dialog on the stage; the clearing
                    // happens in the dialog's result method.
                    if (clearSeq.isChecked()) {
                        confirmDialog.show(stage);
                        clearSeq.setChecked(false);
                    }
                }
            });

            epButtonTable.add(clearSeq).growX().padRight(scrollPaneSize)
                    .padLeft(scrollPaneSize * 0.5f);
            epSeqTable.add(epButtonTable).left().growX();
            epSeqTable.row();

            // Indexed [pattern][(scene − 1) × 52 + step], sized for up to 8 patterns and four
            // scenes of 52 steps each.
            SeqStepVvcc[][] seqStepVvccs = new SeqStepVvcc[8][52 * 4];
            Table[] stepRows = new Table[4];
            Stack stepRowStack = new Stack();

            for (int row = 0; row < stepRows.length; row++) {
                stepRows[row] = new Table(skin);
                // A blank label leads each trigger row so the triggers line up with the
                // note-number column of the grid above.
                stepRows[row].add(makeLabel(" ")).padRight(1);
                stepRowStack.add(stepRows[row]);
            }

            int xPad = 1;
            for (int scene = 1; scene <= 4; scene++) {

                for (int step = 0; step < 52; step++) {
                    boolean sharp = step % 12 == 1 || step % 12 == 3 || step % 12 == 6
                            || step % 12 == 8 || step % 12 == 10;
                    // Every twelfth row is labelled with step / 12, giving 0 to 4 down the side of
                    // the grid.
                    if (step % 12 == 0) {
                        patternTables[scene - 1].add(makeLabel(Integer.toString(step / 12)));
                    } else {
                        patternTables[scene - 1].add(makeLabel(" "));
                    }
                    for (int pattern = 0; pattern < numPat; pattern++) {
                        // Each step button carries its column's message name and note 12 + step.
                        // For example, scene 2, pattern 3, step 13 uses seq_2_3_nv with note 25,
                        // which is marked sharp because 13 % 12 is 1.
                        seqStepVvccs[pattern][(scene - 1) * 52 + step] =
                                new SeqStepVvcc("seq_" + Integer.toString(scene) + "_" + Integer.toString(pattern) + "_" + "nv", sharp, 12 + step);
                        // Every fourth column gets 3 units of right padding instead of 1, grouping
                        // the columns in fours. Width is reduced by the same amount, so each cell
                        // stays stepWidth wide: 1 + (stepWidth − xPad − 1) + xPad.
                        if (pattern % 4 == 3) {
                            xPad = 3;
                        } else {
                            xPad = 1;
                        }
                        patternTables[scene - 1].add(seqStepVvccs[pattern][step + ((scene - 1) * 52) ].button).width(stepWidth - (xPad + 1)).height(rowHeight - 1).pad(1).padRight(xPad);
                        clearSeqButtons.add(seqStepVvccs[pattern][step + ((scene - 1) * 52)].button);
                    }
                    patternTables[scene - 1].row();
                }
                // The blank cell takes xPad left from the last column, which is 3 when numPat is
                // 8.
                patternTables[scene - 1].add(makeLabel(" ")).width(stepWidth).padRight(xPad);
                // Eight audition triggers per scene, one under each column. step holds the scene's
                // offset into seqStepVvccs.
                for (int pattern = 0; pattern < 8; pattern++) {
                    final Button stepTrig = new Button(skin);
                    final int pat = pattern;
                    final int step = (scene - 1) * 52;
                    stepTrig.addListener(new EventListener() {
                        @Override
                        public boolean handle(Event event) {
                            // While a pointer is over the trigger, every checked step in that
                            // column sounds as a chord on notein_libpd; leaving releases the same
                            // notes.
                            if (event.toString().equals("enter")) {
                                for (int i = 0; i < 52; i++) {
                                    if (seqStepVvccs[pat][step + i].button.isChecked()) {
                                        pdInterface.sendList("notein_libpd", (float) i + 12, 127);
                                    }
                                }
                            } else if (event.toString().equals("exit")) {
                                for (int i = 0; i < 52; i++) {
                                    if (seqStepVvccs[pat][step + i].button.isChecked()) {
                                        pdInterface.sendList("notein_libpd", i + 12, 0);
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    stepTrig.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Unchecking on every change keeps the trigger from latching.
                            stepTrig.setChecked(false);
                        }
                    });
                    stepRows[scene - 1].add(stepTrig).width(stepWidth - 3).height(rowHeight * 1.5f - 1).padTop(5).pad(1).padRight(2);
                    // xPad ends at 2 after the trigger loop, and that value sets the height of the
                    // view buttons below.
                    xPad = 2;
                }
                patternTables[scene - 1].row();
            }

            epSeqTable.add(patternScrollPane).width(project.x - scrollPaneSize).grow();
            epSeqTable.row();
            epSeqTable.add(stepRowStack).width(project.x - scrollPaneSize).growX().padTop(5);
            epSeqTable.row();
            // layout() is called first so the pane knows its content height. The grid then opens
            // scrolled down twelve rows, about 995 px with the example row height, so note 24 sits
            // at the top.
            patternScrollPane.layout();
            patternScrollPane.setScrollY(rowHeight * 12);

            Table epBottomButtonTable = new Table(skin);
            epBottomButtonTable.add(makeLabel("View: ")).padLeft(scrollPaneSize * 0.55f).left();

            // As with the play row, adding the first view button to its one-of group checks it.
            // That shows scene 1's grid and only the first trigger row from the start.
            for (int i = 1; i < 5; i++) {
                final TextButton viewButton = makeSceneViewButton(i, patternScrollPane, patternTables[i - 1], stepRowStack);
                epBottomButtonTable.add(viewButton).growX().height(stepWidth - xPad).pad(1).padBottom(1);
                epStepViewButtons.add(viewButton);
            }
            epBottomButtonTable.add(makeLabel(" ")).growX();
            epSeqTable.row();
            epSeqTable.add(epBottomButtonTable).growX().padTop(scrollPaneSize * 0.25f);
            seqTable.add(epSeqTable).left().growX();
        }

        public TextButton makeMasterSceneButton(int num) {
            final String text =  Integer.toString(num);
            TextButton button = new TextButton(text, skin);
            button.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // ButtonGroup.setChecked(text) checks the button whose label matches, so this
                    // selects the same numbered scene in every group registered by sceneButtonRow.
                    for (Map.Entry<String, ButtonGroup> entry : sceneButtons.entrySet()) {
                        entry.getValue().setChecked(text);
                    }
                }
            });
            return button;
        }

        public TextButton sceneButton(final String name, final int scene) {
            final TextButton textButton = new TextButton(Integer.toString(scene), skin);
            textButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Sends the scene number to the scene address only when the button becomes
                    // checked; in its one-of group that is the newly chosen scene.
                    if (textButton.isChecked()) {
                        pdInterface.sendFloat("scene", scene);
                    }
                }
            });
            return textButton;
        }

        public TextButton makeSceneViewButton(final int scene, final ScrollPane pane, final Table table, final Stack stepStack) {
            final TextButton textButton = new TextButton(Integer.toString(scene), skin);
            textButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (textButton.isChecked()) {
                        // Swaps the visible grid into the shared pane and shows only the trigger
                        // row at index scene − 1 in the stack.
                        pane.setWidget(table);
                        for (int i = 0; i < stepStack.getChildren().size; i++) {
                            stepStack.getChildren().get(i).setVisible(i == scene - 1);
                        }
                    }
                }
            });
            return textButton;
        }

        /**
         * Builds a labelled row of scene buttons 1 to 4 and 0 in a one-of group, so adding the
         * first checks it and sends scene 1. Each button is a sixth of the width. For example,
         * with 1080 and 40 each is (1040 − 6) / 6 − 1 ≈ 171.3 wide and 1080 / 8 = 135 tall.
         */
        public Table sceneButtonRow(String name) {
            Table table = new Table(skin);
            table.add(makeLabel(name)).width((project.x -scrollPaneSize) / 6).left();
            ButtonGroup gridScenes = new ButtonGroup();
            gridScenes.setMinCheckCount(1);
            gridScenes.setMaxCheckCount(1);
            TextButton[] sceneButtons = new TextButton[5];
            for (int i = 1; i <= 4; i++) {
                sceneButtons[i - 1] = sceneButton(name, i);
                table.add(sceneButtons[i - 1]).width(((project.x - scrollPaneSize) - 6) / 6 - 1)
                        .pad(1).height(project.x/8);

                gridScenes.add(sceneButtons[i - 1]);
            }

            sceneButtons[4] = sceneButton(name, 0);
            table.add(sceneButtons[4]).width(((project.x - scrollPaneSize) - 6) / 6 - 1)
                    .pad(1).height(project.x/8);
            gridScenes.add(sceneButtons[4]);
            // The local array hides the field of the same name, so this. is needed to store the
            // group in the map.
            this.sceneButtons.put(name + "_lower", gridScenes);


            return table;
        }

        public Button makeBang(final String name) {
            Button toggle = new Button(skin, "default");
            toggle.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Momentary bang: the button is unchecked before sending, and the listener
                    // call that this triggers finds it unchecked and sends nothing.
                    if (toggle.isChecked()) {
                        toggle.setChecked(false);
                        pdInterface.sendBang(name);
                    }
                }
            });
            return toggle;
        }

        public TextButton makeTextBang(final String name, String text) {
            final TextButton toggle = new TextButton(text, skin, "default");
            toggle.getLabel().setFontScale(fontScale);
            toggle.addListener(new ChangeListener() {
                @Override
                public boolean handle(Event event) {
                    // A click checks the button. The bang is sent on the exit event that follows
                    // when the pointer leaves, which also unchecks it. super.handle is still
                    // returned so the ChangeListener keeps receiving change events.
                    logx(event.toString());
                    if ("exit".equals(event.toString())){
                        if (toggle.isChecked()) {
                            toggle.setChecked(false);
                            pdInterface.sendBang(name);
                        }
                    }
                    return super.handle(event);
                }

                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    logx(event.toString());
                    if (event.toString() == "release") {
                        if (toggle.isChecked()) {
                            toggle.setChecked(false);
                            pdInterface.sendBang(name);
                        }
                    }
                }
            });
            return toggle;
        }

        public Button makeTouchToggle(final String name) {
            Button toggle = new Button(skin, "default");
            toggle.addListener(new ChangeListener() {
                boolean change = false;
                @Override
                public boolean handle(Event event) {
                    // The base handler runs first so change events still reach changed().
                    // touchDown sends 1 and touchUp sends 0, and returning true marks each event
                    // handled.
                    super.handle(event);
                    if (event.toString() == "touchDown") pdInterface.sendFloat(name, 1);
                    if (event.toString() == "touchUp") pdInterface.sendFloat(name, 0);
                    return true;
                }

                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Clears the checked state on every change so the toggle only reflects a held
                    // touch, never a latched one.
                    toggle.setChecked(false);
                }
            });
            return toggle;
        }

        /**
         * Nothing runs per frame here; everything this interface does runs from the widget
         * listeners set up in the constructor.
         */
        @Override
        public void step() {

        }

        @Override
        public void draw() {

        }
    }
}
