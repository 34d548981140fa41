/*
 * Builds a libGDX scene2d interface whose controls send named float, list and bang messages
 * through a PdInterface, and saves and loads their settings as plain-text preset files.
 * initialize() must run first: it creates the skin, stage, input chain, save/load view and how-to
 * view that the other methods use. Each control is an inner Vvcc subclass that registers itself in
 * vvccs by name when it is built; step() and draw() walk that map every frame, and saveFile and
 * loadFile walk it to copy control state into and out of the shared preferences Preset. step()
 * also splits the accelerometer into four non-negative parts, which the composite controls scale
 * by their mod values and add to their base value before sending.
 */
package com.zalteria.ctrllervis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.zalteria.fang.PdInterface;

import java.util.HashMap;
import java.util.Scanner;

/**
 * Extends TouchVis, from which it uses project, camera, width, height, touchY, inputMultiplexer
 * and logx; every size in the UI built here is derived from project's x and y.
 */
public class VvccVis extends TouchVis {
    public SpriteBatch batch;
    public Skin skin;
    public Stage stage;
    public Table table;
    public Table menu;
    /**
     * One texture per how-to page, indexed by howToPage - 1; initialize sizes the array from
     * howToPages.
     */
    public Texture[] howToTextures;
    public Texture buyFullTexture;
    /**
     * While true, draw() paints the current how-to page over the whole stage.
     */
    public boolean howTo = false;
    /**
     * 1-based page counter; the how-to button advances it and wraps it back to 1 once it passes
     * howToPages.
     */
    public int howToPage = 1;
    public int howToPages = 6;
    /**
     * loadFile unchecks this group before a preset is applied, so it must be assigned before any
     * load.
     */
    public ButtonGroup keyButtons;
    public FreeTypeFontGenerator generator;
    /**
     * Holds the alternative views; listeners hide all of its children and then show exactly one,
     * or the main scrollPane.
     */
    public Stack viewStack;
    public Table keyTable;
    public Table seqTable;
    public Table oscATable;
    public Table oscBTable;
    public Table noteTable;
    public Table ampTable;
    public Table filtTable;
    public Table arpTable;
    public Table effectsTable;
    public Table synthTable;
    public Table saveLoadTable;
    public Table playButtonTable;
    public Table saveTable;
    public Table howToTable;
    public Table masterTable;
    public ScrollPane scrollPane;
    public ScrollPane fileScrollPane;
    public ScrollPane keyScrollPane;
    public ScrollPane noteScrollPane;
    public ScrollPane ampScrollPane;
    public ScrollPane filtScrollPane;
    public ScrollPane seqScrollPane;
    public ScrollPane patternScrollPane;
    public ScrollPane synthScrollPane;
    public ScrollPane arpScrollPane;
    public ScrollPane oscAScrollPane;
    public ScrollPane oscBScrollPane;
    public ScrollPane effectsScrollPane;
    /**
     * Shared staging area between controls and files: each control's save() writes into it and
     * saveFile writes it out; loadFile fills it and each control's load() reads from it.
     */
    public Preset preferences;
    /**
     * Base layout unit, project.x / 16; it is also the left padding of every control row and the
     * minimum size of the file list's scroll bars.
     */
    public float scrollPaneSize;
    /**
     * Width left for a control after one unit of padding on each side: for project.x = 1080, 1080
     * - 2 × 67.5 = 945.
     */
    public float sliderWidth;
    public float sliderHeight;
    /**
     * Label scale for the whole UI; initialize sets it to 1 and dialogs use multiples of it.
     */
    public float fontScale;
    /**
     * Dialog whose preferred size is overridden to the full project area.
     */
    public Dialog dialog;
    /**
     * Selects the mode of the save/load view: true hides the save row, adds the built-in presets
     * and makes a file button load that file instead of offering to overwrite it. It is read when
     * the view is built and when a file button is pressed.
     */
    public boolean load;
    /**
     * Tells the back-key handler whether back should ask to exit (true) or return to the main
     * scroll pane.
     */
    public boolean mainScreen = true;
    /**
     * Registry of every control keyed by name (sequencer steps add their note to the key). A later
     * control with the same key replaces the earlier entry, which the composite controls use to
     * take their inner control's place in the map.
     */
    public HashMap<String, Vvcc> vvccs;
    /**
     * Colour of the L, R, B and F letters drawn over the accelerometer mod sliders.
     */
    Color overSliderColor = new Color(.7f,.7f,.7f,1);
    public PdInterface pdInterface;
    /**
     * Accelerometer axes split by sign and divided by 9.8, so every component is zero or positive;
     * refreshed by step().
     */
    public Vector2 accel_pos, accel_neg;

    /**
     * Only stores the interface and zeroes the accelerometer parts; all UI is built later by
     * initialize(), so no other method may run before it.
     */
    public VvccVis(PdInterface pdInterface) {
        super();
        this.pdInterface = pdInterface;
        accel_pos = new Vector2(0, 0);
        accel_neg = new Vector2(0, 0);
    }
    @Override
    public void initialize() {
        // project and camera are read right after this call, for the layout sizes and the batch
        // projection.
        super.initialize();
        scrollPaneSize = project.x/16;
        sliderWidth = project.x - scrollPaneSize*2;
        sliderHeight = project.x/16;

        batch = new SpriteBatch();
        howToTextures = new Texture[howToPages];
        howToTextures[0] = new Texture("fang_howto_1.png");
        howToTextures[1] = new Texture("fang_howto_2.png");
        howToTextures[2] = new Texture("fang_howto_3.png");
        howToTextures[3] = new Texture("fang_howto_4.png");
        howToTextures[4] = new Texture("fang_howto_5.png");
        howToTextures[5] = new Texture("fang_howto_6.png");
        buyFullTexture = new Texture("dragon_buyfull.png");
        // The batch draws the how-to pages in the camera's coordinates, from 0,0 to width,height
        // in draw().
        batch.setProjectionMatrix(camera.combined);

        fontScale = 1;
        vvccs = new HashMap<String, Vvcc>();
        preferences = new Preset();
        skin = new Skin();
        // The generator only rasterises the font once; it is disposed right after the skin is
        // loaded, while the generated BitmapFont lives on in the skin.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("SpaceMono-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Pixel size is a twentieth of the screen width in integer division: 1080 pixels wide
        // gives size 54, 1000 gives 50.
        parameter.size = Gdx.graphics.getWidth()/20;
        BitmapFont bmpFont = generator.generateFont(parameter);
        // Registered under space48 before skin.load, so JSON styles that name that font can
        // resolve, and the L, R, B and F overlay labels fetch it by that name.
        skin.add("space48", bmpFont, BitmapFont.class);
        FileHandle internal = Gdx.files.internal("skin/fang.json");
        FileHandle atlasFile = internal.sibling("fang.atlas");
        if(atlasFile.exists()) {
            // Atlas regions must be in the skin before load() so the drawables named in the JSON
            // resolve. The skin keeps the atlas too, so skin.dispose() frees its textures.
            TextureAtlas atlas = new TextureAtlas(atlasFile);
            skin.addRegions(atlas);
            skin.add("fang", atlas);
        }
        skin.load(internal);
        generator.dispose();

        // The stage receives input through the multiplexer set up below and is drawn and acted on
        // in draw().
        stage = new Stage();
        // A capture listener on the root sees every touch before its target does. Touching
        // anything other than a text field drops keyboard focus and hides the on-screen keyboard;
        // returning false lets the touch continue to its target.
        stage.getRoot().addCaptureListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                if (!(event.getTarget() instanceof TextField))
                {
                    stage.setKeyboardFocus(null);
                    Gdx.input.setOnscreenKeyboardVisible(false);
                }
                // Slider touches are only logged.
                if (event.getTarget() instanceof Slider) {
                    logx("eveninstanceee");
                }
                return false;
            }
        });

        // Dialog.button passes its second argument to result, so the string compared here is the
        // one given with each button; after result the dialog hides itself.
        Dialog confirmExitDialog = new Dialog("", skin)
        {
            protected void result(Object object)
            {
                if (object.toString().equals("Yes")) {
                    Gdx.app.exit();
                }

            }
        };

        confirmExitDialog.getTitleLabel().setFontScale(fontScale*2);

        Label exitDialogLabel = new Label("Exit?", skin);
        exitDialogLabel.setFontScale(fontScale*2);
        confirmExitDialog.text(exitDialogLabel);


        TextButton exitDialogYes = new TextButton("Yes", skin);
        exitDialogYes.getLabel().setFontScale(fontScale*1.5f);
        confirmExitDialog.button(exitDialogYes, "Yes").pad(sliderHeight*.25f);
        final TextButton exitDialogNo = new TextButton("No", skin);
        exitDialogNo.getLabel().setFontScale(fontScale*1.5f);
        // TextButton toggles checked on each click; unchecking No here keeps it from showing
        // pressed the next time the dialog opens.
        exitDialogNo.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exitDialogNo.setChecked(false);
            }
        });
        confirmExitDialog.button(exitDialogNo, "No");
        // Makes the Android back key reach keyDown below instead of leaving the app directly.
        Gdx.input.setCatchBackKey(true);
        InputAdapter inputAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.BACK) {
                    // On the main screen (the main page or a menu page, which the menu navigates),
                    // back asks before exiting. From the how-to or the save/load view it returns to
                    // the main scroll pane and resets the how-to state.
                    if (mainScreen && !saveLoadTable.isVisible()) {
                        confirmExitDialog.show(stage);
                    }
                    else {
                        scrollPane.setVisible(true);
                        saveLoadTable.setVisible(false);
                        howToTable.setVisible(false);
                        mainScreen = true;
                        howToPage = 1;
                        howTo=false;

                    }

                }
                return false;
            }
        };
        // Order matters: the existing multiplexer, then the stage, then the back-key adapter. A
        // processor returning true stops the chain, so the adapter sees back only when neither
        // earlier processor handles it, and it returns false itself.
        inputMultiplexer = new InputMultiplexer(inputMultiplexer, stage, inputAdapter);
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Left-aligned main table; it gets no rows here.
        table = new Table();
        table.left();

        dialog = new Dialog("", skin){
            @Override
            public float getPrefWidth () {
                return project.x;
            }
            @Override
            public float getPrefHeight () {
                return project.y;
            }
        };

        // Sized to the whole project area and filled by makeSaveLoadTable, which can rebuild it
        // later.
        saveLoadTable = new Table(skin);
        saveLoadTable.setWidth(project.x);
        saveLoadTable.setHeight(project.y);
        makeSaveLoadTable();

        howToTable = new Table(skin);
        // One full-area button pages through the how-to; each touch down on it advances one page.
        Button howToNextButton = new Button(skin);
        howToNextButton.addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                // InputEvent.toString gives the event type, so only touch-down events turn the
                // page; every other event falls through and returns false.
                if (event.toString().equals("touchDown")) {

                    howToPage++;
                    logx(touchY);
                    // True only on the tap that leaves the last page (howToPage becomes 7 right
                    // after the increment on page 6), and only when touchY lies strictly between
                    // 750 and 1111; then Gdx.net.openURI opens the given address.
                    if (howToPage == 7 && (touchY < 1111 && touchY > 750)) {
                        Gdx.net.openURI("https://app-guide.example/guide");
                    }
                    // Past the last page: back to page 1, how-to hidden and the main scroll pane
                    // shown again.
                    if ((howToPage)>howToPages) {
                        howToPage = 1;
                        scrollPane.setVisible(true);
                        howToTable.setVisible(false);
                        howTo = false;
                        mainScreen = true;
                    }
                }
                return false;
            }});
        // Twice the project size in each direction, so the button overlaps the whole view and
        // catches a tap anywhere.
        howToTable.add(howToNextButton).width(project.x*2).height(project.y*2);
        howToTable.setVisible(false);

    }

    /**
     * Rebuilds the save/load view from scratch: clear() drops the old rows, then the close button,
     * header, save row and a fresh file list are added. It runs at start and again after a delete
     * or a declined overwrite, so the list matches the files on disk. load must be set before the
     * call, as it decides whether the save row shows and which files are listed.
     */
    public void makeSaveLoadTable() {
        saveLoadTable.clear();
        final TextButton closeButton = new TextButton("X", skin);
        closeButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                closeButton.setChecked(false);
                // Every view in viewStack is hidden and only the main scroll pane shown; viewStack
                // and scrollPane must be set before any such listener runs.
                for (Actor a : viewStack.getChildren()) a.setVisible(false);
                scrollPane.setVisible(true);
                stage.setKeyboardFocus(null);
            }});
        closeButton.getLabel().setFontScale(fontScale*1.5f);
        saveLoadTable.add(closeButton).right();
        saveLoadTable.row();
        saveLoadTable.add(makeHeader("Select Preset"));
        saveLoadTable.row();

        saveTable = new Table(skin);

        final TextField textField = new TextField("", skin);
        // Up to 21 typed characters, before the .fang extension the save adds.
        textField.setMaxLength(21);

        // Only characters that are safe in a file name are accepted
        textField.setTextFieldFilter(new TextField.TextFieldFilter() {
            @Override
            public boolean acceptChar (TextField textField, char key) {
                // The filter runs per typed character, so anything outside this list, such as / or
                // :, never enters the field.
                char[] chars = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-_. ".toCharArray();
                for (char c : chars) {
                    if (c == key) return true;
                }
                return false;

            }});
        saveTable.add(textField).width(project.x*0.666f).height(scrollPaneSize*1.333f);


        final TextButton textFieldSubmit = new TextButton("SAVE", skin);
        textFieldSubmit.getLabel().setFontScale(fontScale);
        textFieldSubmit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                textFieldSubmit.setChecked(false);
                // An empty name does nothing and leaves the view open; otherwise the name gets the
                // extension, so bass becomes bass.fang, written to external storage.
                if (!textField.getText().equals("")) {
                    saveFile(textField.getText() + ".fang");
                    for (Actor a : viewStack.getChildren()) a.setVisible(false);
                    scrollPane.setVisible(true);
                    stage.setKeyboardFocus(null);
                    mainScreen = true;
                    textField.setText("");
                    stage.setKeyboardFocus(null);
                    Gdx.input.setOnscreenKeyboardVisible(false);
                }
            }});
        saveTable.add(textFieldSubmit);

        saveLoadTable.add(saveTable).padTop(scrollPaneSize);

        saveLoadTable.row();

        // In load mode the save row is still built but hidden.
        if (load) {
            saveTable.setVisible(false);
        }
        // makeFileScrollPane assigns a new fileScrollPane, which the next line adds.
        makeFileScrollPane();
        saveLoadTable.add(fileScrollPane).width(project.x).growX();
        saveLoadTable.top();
    }

    /**
     * Lists the .fang files at the root of external storage as rows with a name button and a DEL
     * button, and in load mode the built-in presets in the internal fang folder, then wraps them
     * in a new fileScrollPane. Directories and other extensions are skipped: notes.txt is left
     * out, bass.fang becomes a row. The two path labels are plain text above the list.
     */
    public void makeFileScrollPane() {
        Table fileTable = new Table(skin);
        FileHandle[] files = Gdx.files.external("").list();
        fileTable.add(makeLabel("/Android/data/")).left();
        fileTable.row();
        fileTable.add(makeLabel("com.zalteria.fang/files/")).left();
        fileTable.row();
        for(FileHandle file: files) {
            // The extension test is case sensitive, so BASS.FANG is not listed.
            if (!Gdx.files.external(file.path()).isDirectory()&&file.extension().equals("fang")) {
                fileTable.add(makeFileButton(file.name())).left().padRight(scrollPaneSize);
                fileTable.row();
            }
        }
        // Built-in presets are offered for loading only, with no delete button.
        if (load) {

            FileHandle[] filesInternal = Gdx.files.internal("fang/").list();
            fileTable.add(makeLabel("Default presets:")).left();
            fileTable.row();

            for(FileHandle file: filesInternal) {
                if (!Gdx.files.internal(file.path()).isDirectory()&&file.extension().equals("fang")) {
                    fileTable.add(makeDefaultFileButton(file.name())).left().padRight(scrollPaneSize);
                    fileTable.row();
                }
            }
        }

        // A blank last row whose cell grows horizontally, stretching the table's column across the
        // pane.
        fileTable.add(makeLabel(" ")).growX();
        fileScrollPane = new ScrollPane(fileTable, skin);
        // These calls change the drawables of the style object the skin hands out, so the minimum
        // sizes apply to every scroll pane built from that style, not only this one.
        fileScrollPane.getStyle().background.setMinWidth(scrollPaneSize);
        fileScrollPane.getStyle().background.setMinHeight(scrollPaneSize);
        fileScrollPane.getStyle().vScroll.setMinWidth(scrollPaneSize);
        fileScrollPane.getStyle().vScroll.setMinHeight(scrollPaneSize);
        fileScrollPane.getStyle().hScrollKnob.setMinWidth(scrollPaneSize*2);
        fileScrollPane.getStyle().hScrollKnob.setMinHeight(scrollPaneSize);
        fileScrollPane.getStyle().vScrollKnob.setMinWidth(scrollPaneSize);
        fileScrollPane.getStyle().vScrollKnob.setMinHeight(scrollPaneSize);
        // Scroll bars stay visible instead of fading out.
        fileScrollPane.setFadeScrollBars(false);
    }

    /**
     * Label in the skin's default style, scaled by fontScale.
     */
    public Actor makeHeader(String text) {
        Label label = new Label(text, skin);
        label.setFontScale(fontScale);
        return label;
    }

    /**
     * Label in the skin's smaller style, scaled by fontScale.
     */
    public Actor makeLabel(String text) {
        Label label = new Label(text, skin, "smaller");
        label.setFontScale(fontScale);
        return label;
    }
    /**
     * Label in the named skin style, scaled by fontScale.
     */
    public Label makeLabel(String text, String style) {
        Label label = new Label(text, skin, style);
        label.setFontScale(fontScale);
        return label;
    }
    /**
     * Builds one row for an external preset: a name button and a DEL button. The name must end in
     * .fang; the button shows it without the last five characters, so bass.fang reads bass. In
     * load mode the name button loads the file, otherwise it asks before overwriting the file with
     * the current settings.
     */
    public Table makeFileButton(final String name) {
        Table table = new Table(skin);
        // Button text is the file name without the ".fang" extension
        final TextButton textButton = new TextButton(name.substring(0, name.length()-5), skin);
        textButton.getLabel().setFontScale(fontScale);
        textButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // In load mode the file is read from external storage and applied to every
                // registered control.
                if (load) {
                    loadFile(name, false);
                }
                else {
                    // This test keeps the change event caused by setChecked(false) at the end of
                    // this listener from opening a second dialog.
                    if (textButton.isChecked()) {
                        Dialog dialog = new Dialog("", skin)
                        {
                            protected void result(Object object)
                            {
                                float scrollPos= fileScrollPane.getScrollY();
                                fileScrollPane.setScrollY(scrollPos);
                                stage.setKeyboardFocus(null);
                                // Yes overwrites the file with the current settings and returns to
                                // the main pane.
                                if (object.toString().equals("Yes")) {
                                    saveFile(name);
                                    for (Actor a : viewStack.getChildren()) a.setVisible(false);
                                    scrollPane.setVisible(true);
                                }
                                else {
                                    // On No, the view is rebuilt, put back on the view stack and
                                    // shown again, as the code below had hidden it.
                                    makeSaveLoadTable();
                                    viewStack.add(saveLoadTable);
                                    for (Actor a : viewStack.getChildren()) a.setVisible(false);
                                    saveLoadTable.setVisible(true);
                                }

                            }
                        };
                        dialog.getTitleLabel().setFontScale(fontScale*2);

                        Label dialogLabel = new Label("Overwrite?", skin);
                        dialogLabel.setFontScale(fontScale*2);
                        dialog.text(dialogLabel);


                        TextButton dialogYes = new TextButton("Yes", skin);
                        dialogYes.getLabel().setFontScale(fontScale*1.5f);
                        dialog.button(dialogYes, "Yes");
                        final TextButton dialogNo = new TextButton("No", skin);
                        dialogNo.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                dialog.hide();
                            }});
                        dialogYes.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                dialog.hide();
                            }});
                        dialogNo.getLabel().setFontScale(fontScale*1.5f);
                        dialog.button(dialogNo, "No");
                        dialog.show(stage);
                    }
                }
                // Runs in both modes, right after the dialog is shown, so in save mode the
                // overwrite dialog opens over the main scroll pane rather than over the file list.
                textButton.setChecked(false);
                for (Actor a : viewStack.getChildren()) a.setVisible(false);
                scrollPane.setVisible(true);
                stage.setKeyboardFocus(null);
            }
        });
        table.add(textButton);
        final TextButton delButton = new TextButton("DEL", skin);
        delButton.getLabel().setFontScale(fontScale);
        // Asks before deleting the file named by this row.
        delButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Dialog dialog = new Dialog("", skin)
                {
                    protected void result(Object object)
                    {
                        float scrollPos= fileScrollPane.getScrollY();

                        // Yes deletes the file from external storage and rebuilds the view so its
                        // row disappears; No leaves the view unchanged.
                        if (object.toString().equals("Yes")) {
                            Gdx.files.external(name).delete();
                            makeSaveLoadTable();
                            for (Actor a : viewStack.getChildren()) a.setVisible(false);
                            saveLoadTable.setVisible(true);
                        }

                        // After Yes, fileScrollPane refers to the rebuilt pane, so the saved
                        // scroll position is applied to the new list.
                        fileScrollPane.setScrollY(scrollPos);
                        stage.setKeyboardFocus(null);

                    }
                };
                dialog.getTitleLabel().setFontScale(fontScale*2);

                Label dialogLabel = new Label("Delete?", skin);
                dialogLabel.setFontScale(fontScale*2);
                dialog.text(dialogLabel);


                TextButton dialogYes = new TextButton("Yes", skin);
                dialogYes.getLabel().setFontScale(fontScale*1.5f);
                dialog.button(dialogYes, "Yes");
                TextButton dialogNo = new TextButton("No", skin);
                dialogNo.getLabel().setFontScale(fontScale*1.5f);
                dialog.button(dialogNo, "No");


                // As with the name button, setChecked(false) below fires a second change event,
                // which this test keeps from showing another dialog.
                if (delButton.isChecked()) {

                    dialog.show(stage);

                }
                delButton.setChecked(false);

            }
        });
        table.add(delButton).padLeft(project.x/24);


        return table;
    }

    /**
     * Row for a built-in preset: loads fang/ plus the name from internal files and returns to the
     * main pane; it has no delete button.
     */
    public Table makeDefaultFileButton(final String name) {
        Table table = new Table(skin);
        final TextButton textButton = new TextButton(name.substring(0, name.length()-5), skin);
        textButton.getLabel().setFontScale(fontScale);
        textButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                loadFile("fang/"+name, true);
                textButton.setChecked(false);
                for (Actor a : viewStack.getChildren()) a.setVisible(false);
                scrollPane.setVisible(true);
                stage.setKeyboardFocus(null);
            }
        });
        table.add(textButton);
        return table;
    }
    @Override
    public void step() {
        super.step();

        for (HashMap.Entry<String, Vvcc> entry : vvccs.entrySet()) {
            entry.getValue().step();
        }
        // Split each accelerometer axis into a positive and a negative part, normalised to g
        if (Gdx.input.getAccelerometerX()>0) {
            accel_pos.x = Gdx.input.getAccelerometerX() / 9.8f;
            accel_neg.x = 0;
        }
        else {
            // Example: X = -4.9 gives accel_neg.x = 0.5 and accel_pos.x = 0. Exactly 0 takes this
            // branch and leaves both at 0. Values are not clamped, so a reading above 9.8 gives
            // more than 1.
            accel_neg.x = Math.abs(Gdx.input.getAccelerometerX() / 9.8f);
            accel_pos.x = 0;
        }
        if (Gdx.input.getAccelerometerY()>0) {
            accel_pos.y = Gdx.input.getAccelerometerY() / 9.8f;
            accel_neg.y = 0;
        }
        else {
            accel_neg.y = Math.abs(Gdx.input.getAccelerometerY() / 9.8f);
            accel_pos.y = 0;
        }
        // Four separate messages, one per axis direction, each zero or positive.
        pdInterface.sendFloat("accel_x_pos",accel_pos.x );
        pdInterface.sendFloat("accel_x_neg", accel_neg.x);
        pdInterface.sendFloat("accel_y_pos", accel_pos.y);
        pdInterface.sendFloat("accel_y_neg", accel_neg.y);
    }
    @Override
    public void draw() {
        super.draw();

        // Frame time is capped at 1/30 s, so one long frame advances the stage's actions by at
        // most about 33 ms.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
        if (howTo) {
            batch.begin();
            // howToPage is 1-based: page 1 draws howToTextures[0], stretched over 0,0 to
            // width,height.
            batch.draw(howToTextures[howToPage-1],0,0, width, height);
            batch.end();
        }
        for (HashMap.Entry<String, Vvcc> entry : vvccs.entrySet()) {
            entry.getValue().draw();
        }
    }
    /**
     * Frees the batch, the how-to pages, the extra texture, the stage and the skin; the skin also
     * frees the generated font and, when one was found, the atlas it holds. The font generator was
     * already disposed in initialize.
     */
    public void dispose () {
        batch.dispose();
        for (int i = 0; i < howToTextures.length; i++) {
            howToTextures[i].dispose();
        }
        buyFullTexture.dispose();

        stage.dispose();
        skin.dispose();
        super.dispose();
    }
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // true re-centres the camera on the resized viewport.
        stage.getViewport().update(width, height, true);
    }
    /**
     * Replaces the current settings with a preset. All three maps are cleared first, so a key the
     * file lacks falls back to each control's own default in its load(). Scroll panes are reset,
     * the key buttons unchecked and stop_voices banged before the file is parsed; only after
     * parsing does each registered control read its value back from preferences. internal picks
     * internal files, otherwise the path is on external storage.
     */
    public void loadFile(String path, boolean internal) {
        FileHandle fileHandle;
        if (internal) fileHandle = Gdx.files.internal(path);
        else fileHandle = Gdx.files.external(path);
        String text = fileHandle.readString();
        Scanner scanner = new Scanner(text);
        preferences.stringMap.clear();
        preferences.booleanMap.clear();
        preferences.floatMap.clear();
        seqScrollPane.setScrollY(0);
        arpScrollPane.setScrollY(0);
        keyScrollPane.setScrollY(0);
        synthScrollPane.setScrollY(0);
        oscAScrollPane.setScrollY(0);
        oscBScrollPane.setScrollY(0);
        filtScrollPane.setScrollY(0);
        effectsScrollPane.setScrollY(0);
        // The pattern pane starts at a fixed offset: for project.y = 1920 and scrollPaneSize =
        // 67.5, (1920 - 68.5) × 0.9 / 16 × 12 ≈ 1249.76.
        patternScrollPane.setScrollY((project.y-(scrollPaneSize+1))*.9f/16*12);
        keyButtons.uncheckAll();

        pdInterface.sendBang("stop_voices");
        // Each line is "<type> <key> <value>"
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            // Split on single spaces: float cutoff 0.5 gives float, cutoff and 0.5. A string value
            // comes from the third field only, so text after a further space is not kept, and a
            // string line with an empty value has no third field and fails the length check. Lines
            // with any other first word, and blank lines, are ignored.
            String[] lineSplit = line.split(" ");
            if (lineSplit[0].equals("float")) {
                // Text that is not a number throws NumberFormatException here, after the maps were
                // already cleared.
                preferences.putFloat(lineSplit[1], Float.parseFloat(lineSplit[2]));
            }
            else if (lineSplit[0].equals("string") && lineSplit.length>2) {
                preferences.putString(lineSplit[1], lineSplit[2]);
            }
            else if (lineSplit[0].equals("boolean")) {
                preferences.putBoolean(lineSplit[1], Boolean.parseBoolean(lineSplit[2]));
            }

        }
        scanner.close();
        // Each control reads its own keys, in the HashMap's unspecified order.
        for (HashMap.Entry<String, Vvcc> entry : vvccs.entrySet()) {
            entry.getValue().load();
        }

    }
    /**
     * Writes preferences to external storage after letting every control save its state into it.
     * The maps are not cleared first, so keys left from the last loaded preset are written out
     * again even when no control uses them. The file is deleted and then appended to line by line,
     * in the type key value format loadFile reads; line order follows HashMap iteration and is
     * unspecified.
     */
    public void saveFile(String file) {
        for (HashMap.Entry<String, Vvcc> entry : vvccs.entrySet()) {
            entry.getValue().save();
        }

        FileHandle fileHandle = Gdx.files.external(file);
        fileHandle.delete();
        for (HashMap.Entry entry : preferences.floatMap.entrySet()) {
            // Floats go through Float.toString, so 0.5 is written as 0.5 and 120 as 120.0, which
            // parseFloat reads back.
            fileHandle.writeString("float " + entry.getKey() + " " + entry.getValue().toString() + "\n", true);
        }
        for (HashMap.Entry entry : preferences.stringMap.entrySet()) {
            fileHandle.writeString("string " + entry.getKey() + " " + entry.getValue() + "\n", true);
        }
        for (HashMap.Entry entry : preferences.booleanMap.entrySet()) {
            fileHandle.writeString("boolean " + entry.getKey() + " " + entry.getValue().toString() + "\n", true);

        }

    }
    /**
     * The add helpers share one layout: each widget gets its own row, padded by one scrollPaneSize
     * on the left and half of one on the right, and every control but a label is sliderWidth wide.
     */
    public void addLabel(Table table, String text) {
        table.add(new Label(text, skin)).center()
            .padLeft(scrollPaneSize)
            .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * Plain 0 to 1 slider with step 0.01; the control registers itself, so only its table is kept
     * here.
     */
    public void addSliderVvcc(Table table, String name) {
        table.add(new SliderVvcc(name).sliderTable).width(sliderWidth)
            .padLeft (scrollPaneSize)
            .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * Range 0 to max with a step of one percent of max: max 2 gives steps of 0.02. setValue is the
     * starting value and the fallback when a preset lacks the key.
     */
    public void addSliderVvcc(Table table, String name, float max, float setValue) {
        table.add(new SliderVvcc(name, setValue, 0, max, max*0.01f, false).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * A base slider from 0 to 1 with four accelerometer mod sliders; each mod sends itself, under
     * name_mod1 to name_mod4.
     */
    public void addSliderAccVvcc(Table table, String name) {
        table.add(new SliderAccVvcc(name).sliderTable).width(sliderWidth)
            .padLeft (scrollPaneSize)
            .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * Returns the table of a new SliderAccVvcc, which is also registered in vvccs.
     */
    public Table makeSliderAccVvcc(String name) {
        return new SliderAccVvcc(name).sliderTable;
    }

    /**
     * max sets both the base range, 0 to max in steps of max / 255, and the mod ranges, -max to
     * max.
     */
    public void addSliderAccVvcc(Table table, String name, float max) {
        table.add(new SliderAccVvcc(name, max).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public Table makeSliderAccVvcc(String name, float max) {
        return new SliderAccVvcc(name, max).sliderTable;
    }
    public void addSliderAccVvcc(Table table, String name, float max, float setValue) {
        table.add(new SliderAccVvcc(name, max, setValue).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public Table makeSliderAccVvcc(String name, float max, float setValue) {
        return new SliderAccVvcc(name, max, setValue).sliderTable;
    }
    /**
     * Single numeric field; it sends its value on every edit.
     */
    public void addNumFieldVvcc(Table table, String name) {
        table.add(new NumFieldVvcc(name).textField).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addNumFieldVvcc(Table table, String name, float initValue) {
        table.add(new NumFieldVvcc(name, initValue).textField).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * A base field plus four mod fields, each sent on edit under its own key, name_mod1 to
     * name_mod4; no combined value is computed.
     */
    public void addNumFieldAGVvcc(Table table, String name) {
        table.add(new NumFieldAGVvcc(name).sliderTable).width(sliderWidth)
                .padLeft(scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addNumFieldAGVvcc(Table table, String name, float setValue) {
        table.add(new NumFieldAGVvcc(name,setValue).sliderTable).width(sliderWidth)
                .padLeft(scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * Same layout, but base + mods × accelerometer parts is sent every frame under the base name.
     */
    public void addNumFieldAGModJavVvcc(Table table, String name) {
        table.add(new NumFieldAGModJavVvcc(name).sliderTable).width(sliderWidth)
                .padLeft(scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addNumFieldAGModJavVvcc(Table table, String name, float setValue) {
        table.add(new NumFieldAGModJavVvcc(name,setValue).sliderTable).width(sliderWidth)
                .padLeft(scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }

    /**
     * options is the entry of values selected at start; each frame the selected index plus the
     * mods is sent.
     */
    public void addSelectBoxStringIndexAGModJavVvcc(Table table, String name, String options, String[] values) {

        table.add(new SelectBoxStringIndexAGModJavVvcc(name, options, values).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * The selected index, not the text, is sent on each change.
     */
    public void addSelectBoxStringIndexVvcc(Table table, String name, String options, String[] values) {

        table.add(new SelectBoxStringIndexVvcc(name, options, values).selectBox).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addArpRateBeatVvcc(Table table) {
        table.add(new ArpRateBeatVvcc().sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addListStringIndexAGModJavVvcc(Table table, String name, String options, String[] values) {
        table.add(new ListStringIndexAGModJavVvcc(name, options, values).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * initIndex picks the starting entry of values; the chosen float itself is sent.
     */
    public void addSelectBoxFloatVvcc(Table table, String name, int initIndex, float[] values) {

        table.add(new SelectBoxFloatVvcc(name, initIndex, values).selectBox).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    /**
     * Builds a SliderAccModJavVvcc, whose base and mods are combined and sent once per frame under
     * name.
     */
    public void addSliderModJavVvcc(Table table, String name) {
        table.add(new SliderAccModJavVvcc(name).sliderTable).width(sliderWidth)
            .padLeft (scrollPaneSize)
            .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addSliderModJavVvcc(Table table, String name, float setValue) {
        table.add(new SliderAccModJavVvcc(name, setValue).sliderTable).width(sliderWidth)
                .padLeft (scrollPaneSize)
                .padRight(scrollPaneSize*.5f);
        table.row();
    }
    public void addSliderModJavVvcc(Table table, String name, float max, float setValue) {
        table.add(new SliderAccModJavVvcc(name, max, setValue).sliderTable).width(sliderWidth)
                .padLeft(scrollPaneSize)
                .padRight(scrollPaneSize * 0.5f);
        table.row();
    }

    /**
     * Every key in this group starts with accsyn_ plus prefix plus an underscore: prefix a gives
     * accsyn_a_pitch and accsyn_a_mod, plus the envelope keys under accsyn_a_mod_env_. Blank
     * labels act as spacers.
     */
    public void addOsc(Table table, String prefix) {
        String oscPrefix = "accsyn_"+prefix+"_";
        addLabel(table, "Pitch");
        addNumFieldAGVvcc(table, oscPrefix+"pitch");
        addLabel(table, "Mod Tri->Saw");
        addSliderAccVvcc(table, oscPrefix+"mod", 1, 0.5f);
        addLabel(table, " ");
        addLabel(table, "Mod Env");
        addNormArVvcc(table, oscPrefix+"mod_env");
        addLabel(table, "To dry");
        addSliderAccVvcc(table, oscPrefix+"dry_amp", 1);
        addLabel(table, "To filter");
        addSliderAccVvcc (table, oscPrefix+"filt_amp", 0.5f, 1.0f);


    }

    /**
     * Slider keys prefix_a, _d, _s and _r, and a numeric prefix_ms starting at 500. Attack ranges
     * 0 to 0.5 and starts at 0; the other three range 0 to 1 and start at 0.5, 0.5 and 0.25.
     */
    public void addAdsrVvcc(Table table, String prefix) {
        addLabel(table, "Attack");
        addSliderAccVvcc(table, prefix + "_a", .5f);
        addLabel(table, "Decay");
        addSliderAccVvcc(table, prefix + "_d", 1, .5f);
        addLabel(table, "Sustain");
        addSliderAccVvcc(table, prefix + "_s", 1, .5f);
        addLabel(table, "Release");
        addSliderAccVvcc(table, prefix + "_r", 1, .25f);

        addLabel(table, "ms");
        addNumFieldAGVvcc(table, prefix + "_ms", 500);
    }
    /**
     * Like addArVvcc, except that Amount is a 0 to 1 accelerometer slider instead of a numeric
     * field group; ms starts at 250.
     */
    public void addNormArVvcc(Table table, String prefix) {
        addLabel(table, "Attack");
        addSliderAccVvcc(table, prefix + "_a", .5f);
        addLabel(table, "Release");
        addSliderAccVvcc(table, prefix + "_r", 1, .25f);
        addLabel(table, "ms");
        addNumFieldAGVvcc(table, prefix + "_ms", 250);
        addLabel(table, "Amount");
        addSliderAccVvcc(table, prefix + "_amount");
        addLabel(table, " ");
    }

    /**
     * Amount here is a numeric field group, so it takes any number rather than a 0 to 1 slider
     * value.
     */
    public void addArVvcc(Table table, String prefix) {
        addLabel(table, "Attack");
        addSliderAccVvcc(table, prefix + "_a", .5f);
        addLabel(table, "Release");
        addSliderAccVvcc(table, prefix + "_r", 1, .25f);
        addLabel(table, "ms");
        addNumFieldAGVvcc(table, prefix + "_ms", 250);
        addLabel(table, "Amount");
        addNumFieldAGVvcc(table, prefix + "_amount");
        addLabel(table, " ");

    }

    /**
     * Select box of beat fractions that sends a float under name. It sends nothing when built,
     * only on change or load, and stores the selected text rather than the float.
     */
    public class ArpBeatVvcc extends Vvcc {
        public final String name;
        public final SelectBox selectBox;
        public ArpBeatVvcc(String name, String checked) {
            this.name = name;
            selectBox = new SelectBox<String>(skin);
            Array<String> selections = new Array<>();
            selections.add("0");
            selections.add("1");
            selections.add("1/2");
            selections.add("1/4");
            selections.add("1/8");
            selections.add("1/16");
            selections.add("1/32");
            selections.add("1/64");

            selectBox.setItems(selections);
            selectBox.setSelected(checked);

            selectBox.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
        }

        /**
         * Mapping: 0 gives 0, 1 gives 4, 1/2 gives 2, 1/4 gives 1, 1/8 gives 0.25, 1/16 gives
         * 0.125; 1/32 and 1/64 keep the starting 0.0625.
         */
        public void sendFloat() {
            String str = (String) selectBox.getSelected();
            float f = 0.0625f;
            if (str.equals("0"))  f = 0;
            else if (str.equals("1")) { f = 4f; }
            else if (str.equals("1/2")) { f = 2f; }
            else if (str.equals("1/4")) { f = 1f; }
            else if (str.equals("1/8")) { f = 0.25f; }
            else if (str.equals("1/16")) { f = 0.125f; }
            pdInterface.sendFloat(name, f);
        }

        @Override
        public void save() {
            preferences.putString(name, (String) selectBox.getSelected());
        }
        @Override
        public void load() {
            // Reselects the stored text and sends its float.
            selectBox.setSelected(preferences.getString(name));
            sendFloat();
        }

    }
    /**
     * Select box of note lengths scaled by steps; it sends at construction, on change and on load,
     * and stores the selected text.
     */
    public class StepRateVvcc extends Vvcc {
        public final String name;
        public final SelectBox selectBox;
        public float steps;
        public final String selectedDefault;
        public StepRateVvcc(String name, String checked, float steps) {
            this.name = name;
            selectBox = new SelectBox<String>(skin);
            this.steps = steps;
            this.selectedDefault = checked;
            Array<String> selections = new Array<>();
            selections.add("4");
            selections.add("2");
            selections.add("1");
            selections.add("1/2");
            selections.add("1/4");
            selections.add("1/8");
            selections.add("1/16");
            selections.add("1/32");
            selections.add("1/64");

            selectBox.setItems(selections);
            selectBox.setSelected(selectedDefault);

            selectBox.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            sendFloat();
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
        }

        /**
         * Each choice becomes four times its fraction, then is multiplied by steps: 1/4 with steps
         * = 16 gives 0.25 × 4 × 16 = 16, and 4 gives 16 × 16 = 256. Text outside the list keeps
         * 0.0625.
         */
        public void sendFloat() {
            String str = (String) selectBox.getSelected();
            float f = 0.0625f;
            if (str.equals("4"))  f = 4f*4f;
            else if (str.equals("2")) { f = 2f*4f; }
            else if (str.equals("1")) { f = 1f*4f; }
            else if (str.equals("1/2")) { f = 0.5f*4f; }
            else if (str.equals("1/4")) { f = 0.25f*4f; }
            else if (str.equals("1/8")) { f = 0.125f*4f; }
            else if (str.equals("1/16")) { f = 0.0625f*4f; }
            else if (str.equals("1/32")) { f = 0.0625f*0.5f*4f; }
            else if (str.equals("1/64")) { f = 0.0625f*0.25f*4f; }
            pdInterface.sendFloat(name, f * steps);
        }

        @Override
        public void save() {
            preferences.putString(name, (String) selectBox.getSelected());
        }
        @Override
        public void load() {
            // A preset without this key resets the box to the constructor's default instead of
            // keeping the current choice.
            if (preferences.stringMap.containsKey(name)) selectBox.setSelected(preferences.getString(name));
            else selectBox.setSelected(selectedDefault);
            sendFloat();
        }

    }
    /**
     * Ten rate buttons, at most one checked, plus four numeric mod fields named arp_beat_in_mod0
     * to arp_beat_in_mod3. Each frame it sends the checked button's index plus the
     * accelerometer-scaled mods under arp_beat_in.
     */
    public class ArpRateBeatVvcc extends Vvcc {
        public String indexChecked;
        public Table sliderTable;
        public final NumFieldVvcc[] sliders = new NumFieldVvcc[4];
        public float value = 0;
        public Table buttonTable;
        public TextButton[] buttons;
        public ButtonGroup buttonGroup;
        public int index;
        public ArpRateBeatVvcc() {
            name = "arp_beat_in";
            buttonTable = new Table(skin);

            buttons = new TextButton[11];
            buttonGroup = new ButtonGroup<TextButton>();
            index = 0;
            makeButton("0");
            makeButton("1/32");
            makeButton("1/24");
            makeButton("1/16");
            makeButton("1/12");
            makeButton("1/8");
            makeButton("1/6");
            makeButton("1/4");
            makeButton("1/3");
            makeButton("1/2");
            // ButtonGroup.setChecked finds the button by its text, so 1/16, at index 3, starts
            // checked.
            buttonGroup.setChecked("1/16");
            buttonGroup.setMaxCheckCount(1);
            for (int i = 0; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));

            create();
        }
        /**
         * Adds one button in two columns (a row break after each odd index, giving five rows) and
         * records its text in indexChecked when it becomes checked. The name parameter hides the
         * control's name field inside this method.
         */
        void makeButton(String name) {
            buttons[index] = new TextButton(name, skin);
            // A fixed copy of index for the listener, since index keeps growing.
            final int indexLocal = index;
            buttons[index].addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Only a change to checked records the text; unchecking leaves the previous
                    // text.
                    if (buttons[indexLocal].isChecked()) indexChecked = name;
                }
            });

            buttonTable.add(buttons[index]).pad(1).growX();
            if (index%2==1) {
                buttonTable.row();
            }
            buttonGroup.add(buttons[index]);

            index++;
        }
        public void create() {
            sliderTable = new Table(skin);
            sliderTable.row();
            sliderTable.add(buttonTable).growX().padBottom(2).colspan(2);
            sliderTable.row();

            for (int i = 0; i < sliders.length; i++) {
                sliderTable.add(sliders[i].textField).growX().padBottom(1).padRight(3);
                if (i==1) sliderTable.row();
            }
            vvccs.put(name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
            // Index of the checked rate plus the accelerometer modulation
            value = buttonGroup.getCheckedIndex();
            value += sliders[0].getValue() * accel_pos.x;
            value += sliders[1].getValue() * accel_neg.x;
            value += sliders[2].getValue() * accel_pos.y;
            value += sliders[3].getValue() * accel_neg.y;
            pdInterface.sendFloat(name, value);
        }

        @Override
        public void save() {
            // The checked button's text is stored, and load checks the button again by that text.
            preferences.putString(name, indexChecked);
            logx(buttonGroup.getChecked().getName(), "asdfasdf");
            for (int i = 0; i < sliders.length; i++) sliders[i].save();
        }

        @Override
        public void load() {
            // Without a stored text the 0 button is checked and 0 sent once; step() sends the
            // combined value again on the next frame.
            if (preferences.stringMap.containsKey(name)) buttonGroup.setChecked(preferences.getString(name));
            else {
                buttonGroup.setChecked("0");
                pdInterface.sendFloat(name, 0);
            }
            for (int i = 0; i < sliders.length; i++) sliders[i].load();
        }
    }
    /**
     * Slider that sends its value on every event it receives. Its save and load do nothing, so
     * presets do not include it.
     */
    public class SliderResetVvcc extends Vvcc {
        public final Slider slider;
        public Table sliderTable;
        public Label label;
        public final float setValue;

        public SliderResetVvcc(String name, float setValue, float min, float max, float step, boolean vertical, Skin skin) {

            this.name = name;
            this.setValue = setValue;

            slider = new Slider(min, max, step, vertical, VvccVis.this.skin);
            slider.setValue(this.setValue);
            create();

        }
        public void create() {
            slider.addListener(new ChangeListener() {
                @Override
                public boolean handle(Event event) {
                    if (event.toString() == "touchUp") {

                        slider.setValue(setValue);
                    }

                    pdInterface.sendFloat(name, slider.getValue());
                    return true;
                }

                @Override
                public void changed(ChangeEvent event, Actor actor) {
                }});

            label = new Label(name, skin);
            sliderTable  = new Table(skin);
            sliderTable.add(label).fillX().expandX().center();
            sliderTable.row();
            sliderTable.add(slider).fillX();
            vvccs.put(this.name, this);
        }
        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }

        @Override
        public void save() {

        }

        @Override
        public void load() {

        }
    }
    /**
     * Slider sent on each change, and the base part of the accelerometer composites. initValue is
     * the starting value in one constructor and the fallback whenever a preset lacks the key.
     */
    public class SliderVvcc extends Vvcc {
        public float initValue = 0;
        public final Slider slider;
        public Table sliderTable;
        public Label label;
        public ChangeListener pdListener;
        /**
         * Starts at the slider's minimum; initValue stays 0, and as a fallback it is clamped into
         * the range.
         */
        public SliderVvcc(String name, float min, float max, float step, boolean vertical) {
            this.name = name;
            slider = new Slider(min, max, step, vertical, skin);
            create();
        }
        public SliderVvcc(String name, float initValue, float min, float max, float step, boolean vertical) {
            this.name = name;
            this.initValue = initValue;
            slider = new Slider(min, max, step, vertical, skin);
            slider.setValue(this.initValue);
            create();
        }
        public SliderVvcc(String name) {
            this.name = name;
            slider = new Slider(0, 1, 0.01f, false, skin);
            create();
        }
        public void create() {
            // Sends the starting value at once, so the receiver has it before any user input.
            pdInterface.sendFloat(name, slider.getValue());
            // Kept in a field so the composites can remove it and send a combined value instead.
            pdListener = new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    pdInterface.sendFloat(name, slider.getValue());
                }
            };
            slider.addListener(pdListener);
            label = new Label(name, VvccVis.this.skin, "smaller");
            label.setFontScale(fontScale);
            sliderTable  = new Table(skin);
            sliderTable.add(slider).growX();
            vvccs.put(this.name, this);
        }
        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }

        @Override
        public void save() {
            preferences.putFloat(name, slider.getValue());
        }

        @Override
        public void load() {
            if (preferences.floatMap.containsKey(name)) {
                // The slider's own value is sent rather than the stored float, because setValue
                // clamps it to the range and snaps it to the step.
                slider.setValue(preferences.getFloat(name));
                pdInterface.sendFloat(name, slider.getValue());
            }
            else {
                // setValue fires a change event only when the value actually changes, and
                // pdListener then sends it.
                slider.setValue(initValue);

            }

        }
    }
    /**
     * Symmetric slider from -max to max, starting at 0, with a step of max / 255: max 1 gives
     * steps of about 0.0039, 510 across the full range.
     */
    public class SliderZeroVvcc extends SliderVvcc {

        public SliderZeroVvcc(String name, float max) {
            super(name, 0, -max, max, max/255, false);

        }
        /**
         * Called from the SliderVvcc constructor, so slider and sliderTable already exist when the
         * reset button is appended beside the slider.
         */
        public void create() {
            super.create();
            Button resetButton = new Button(skin, "lightlightgrey");
            resetButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // Unchecks the button first; setting 0 then reaches the receiver through the
                    // slider's own listener or, in SliderAccModJavVvcc, through its step().
                    resetButton.setChecked(false);
                    slider.setValue(0);
                }
            });
            sliderTable.add(resetButton).height(sliderHeight).width(sliderHeight).pad(1);

        }

    }
    /**
     * Groups a base SliderVvcc under name with four SliderZeroVvcc mods under name_mod1 to
     * name_mod4; each part sends its own value on change and nothing is combined here. Its own
     * registration under name replaces the inner slider's, so save and load reach the base through
     * this class.
     */
    public class SliderAccVvcc extends Vvcc {
        public final SliderVvcc slider;
        public Table sliderTable;
        public Label label;
        public final SliderZeroVvcc[] modSliders = new SliderZeroVvcc[4];
        public SliderAccVvcc(String name) {
            this.name = name;
            slider = new SliderVvcc(name, 0, 1, 0.01f, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), 1);
            create();
        }
        public SliderAccVvcc(String name, float max) {
            this.name = name;
            slider = new SliderVvcc(name, 0, max, max/255, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), max);
            create();
        }
        public SliderAccVvcc(String name, float max, float setValue) {
            this.name = name;
            slider = new SliderVvcc(name, setValue, 0, max, max/255, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), max);
            create();
        }

        public void create() {
            Button resetButton = new Button(skin);
            resetButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    slider.slider.setValue(0);
                }
            });
            label = new Label(name, skin, "smaller");
            label.setFontScale(fontScale);
            sliderTable  = new Table(skin);
            sliderTable.row();
            // The base slider spans both columns; the mods follow in two rows of two.
            sliderTable.add(slider.sliderTable).growX().height(sliderHeight).padBottom(3).colspan(2);


            // Overlay letters for the four mods, in this order; in SliderAccModJavVvcc the same
            // order matches accel_pos.x, accel_neg.x, accel_pos.y and accel_neg.y.
            Label[] labels = {
                    new Label("L", skin, "space48", overSliderColor),
                    new Label("R", skin, "space48", overSliderColor),
                    new Label("B", skin, "space48", overSliderColor),
                    new Label("F", skin, "space48", overSliderColor),
            };

            for (Label label: labels) {
                // The letters ignore touches, so a touch on a stack reaches the mod slider
                // beneath.
                label.clearListeners();
                label.setTouchable(Touchable.disabled);
            }
            Stack stack;
            for (int i = 0; i < modSliders.length; i++) {
                if (i%2==0) sliderTable.row();
                // Stack draws later children on top, so each letter appears over its mod slider.
                stack = new Stack(modSliders[i].sliderTable);
                stack.add(labels[i]);
                sliderTable.add(stack).growX().height(sliderHeight).padBottom(1).padRight(3);
            }

            // Replaces the base slider's entry under the same name.
            vvccs.put(this.name, this);
        }
        @Override
        public void step() {
        }
        @Override
        public void save() {
            // The mods are also in vvccs under their own keys, so saveFile reaches them twice,
            // writing the same value.
            slider.save();
            for (int i = 0; i < modSliders.length; i++) modSliders[i].save();
        }
        @Override
        public void load() {
            slider.load();
            for (int i = 0; i < modSliders.length; i++) modSliders[i].load();
        }
        @Override
        public void draw() {

        }
    }
    /**
     * Same layout as SliderAccVvcc, but the base and mod sliders lose their own change listeners,
     * and step() sends one combined value under name every frame.
     */
    public class SliderAccModJavVvcc extends Vvcc {
        public Table sliderTable;
        public Label label;
        public final SliderZeroVvcc[] modSliders = new SliderZeroVvcc[4];
        public final SliderVvcc slider;
        public float value;

        public SliderAccModJavVvcc(String name) {
            this.name = name;
            slider = new SliderVvcc(name, 0, 1, 0.01f, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), 1);
            create();
        }
        public SliderAccModJavVvcc(String name, float max) {
            this.name = name;
            slider = new SliderVvcc(name, 0, max, max/255.0f, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), max);
            create();
        }
        public SliderAccModJavVvcc(String name, float max, float setValue) {
            this.name = name;
            slider = new SliderVvcc(name, setValue, 0, max, max/255.0f, false);
            for (int i = 0; i < modSliders.length; i++) modSliders[i] = new SliderZeroVvcc(name+"_mod"+Integer.toString(i+1), max);
            create();
        }
        public void create() {
            label = new Label(name, skin, "smaller");
            label.setFontScale(fontScale);
            sliderTable  = new Table(skin);
            sliderTable.row();
            sliderTable.add(slider.sliderTable).growX().height(sliderHeight).padBottom(3).colspan(2);
            // The combined value is sent from step() instead
            slider.slider.removeListener(slider.pdListener);

            Label[] labels = {
                    new Label("L", skin, "space48", overSliderColor),
                    new Label("R", skin, "space48", overSliderColor),
                    new Label("B", skin, "space48", overSliderColor),
                    new Label("F", skin, "space48", overSliderColor),
            };

            for (Label label: labels) {
                label.clearListeners();
                label.setTouchable(Touchable.disabled);
            }
            Stack stack;
            for (int i = 0; i < modSliders.length; i++) {
                // The mods' own listeners go too, so name_mod1 to name_mod4 are sent only once,
                // when their sliders are built.
                modSliders[i].slider.removeListener(modSliders[i].pdListener);
                if (i%2==0) sliderTable.row();
                stack = new Stack(modSliders[i].sliderTable);
                stack.add(labels[i]);
                sliderTable.add(stack).growX().height(sliderHeight).padBottom(1).padRight(3);
            }

            vvccs.put(this.name, this);
        }
        @Override
        public void step() {
            // Example: base 0.4, first mod 0.5 and accel_pos.x = 0.2 give 0.4 + 0.1 = 0.5; with
            // all four parts at 0 the base is sent as it is. The sum is not clamped to the
            // slider's range.
            value = slider.slider.getValue();
            value += modSliders[0].slider.getValue()*accel_pos.x;
            value += modSliders[1].slider.getValue()*accel_neg.x;
            value += modSliders[2].slider.getValue()*accel_pos.y;
            value += modSliders[3].slider.getValue()*accel_neg.y;

            pdInterface.sendFloat(name, value);
        }
        @Override
        public void save() {
            slider.save();
            for (int i = 0; i < modSliders.length; i++) modSliders[i].save();
        }
        @Override
        public void load() {
            slider.load();
            for (int i = 0; i < modSliders.length; i++) modSliders[i].load();
        }
        @Override
        public void draw() {

        }
    }
    /**
     * Text field holding a number, sent on every edit under name. It is saved as the raw text in
     * stringMap, so a preset keeps exactly what was typed.
     */
    public class NumFieldVvcc extends Vvcc {
        /**
         * Initialised before either constructor body runs, with the text 0.
         */
        public final TextField textField = new TextField("0", skin);
        public float initValue = 0;
        public NumFieldVvcc(String name) {
            this.name = name;
            textField.setTextFieldFilter(new NumericFilter());
            textField.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    pdInterface.sendFloat(name, getValue());
                }
            });
            // Sends 0 at once, matching the starting text.
            pdInterface.sendFloat(name, 0);
            textField.setAlignment(Align.center);
            vvccs.put(this.name, this);
        }
        public NumFieldVvcc(String name, float initValue) {
            this.initValue = initValue;
            this.name = name;
            // Whole numbers are shown without decimals: 500 shows as 500, 0.25 as 0.25.
            if (this.initValue % 1 == 0) textField.setText(String.format("%.0f", this.initValue));
            else textField.setText(Float.toString(this.initValue));
            textField.setTextFieldFilter(new NumericFilter());
            textField.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    pdInterface.sendFloat(name, getValue());
                }
            });
            pdInterface.sendFloat(name, getValue());
            textField.setAlignment(Align.center);
            vvccs.put(this.name, this);
        }
        public float getValue() {
            // Incomplete numbers count as zero
            if (textField.getText().length()==0||textField.getText().equals("-")||textField.getText().equals("-.")||textField.getText().equals(".")) return 0;
            else return Float.parseFloat(textField.getText());
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
        }
        @Override
        public void save() {
            // An empty field is stored as 0.
            if (textField.getText().equals("")) preferences.putString(name, "0");
            else preferences.putString(name, textField.getText());
        }
        @Override
        public void load() {

            // The stored text is applied unless the field currently holds only -, -. or .; without
            // a stored text, or in that case, initValue is written back in the constructor's
            // format.
            if (preferences.getString(name)!=null && !(textField.getText().equals("-")||textField.getText().equals("-.")||textField.getText().equals("."))) textField.setText(preferences.getString(name));
            else {
                if (initValue % 1 == 0) textField.setText(String.format("%.0f", initValue));
                else textField.setText(Float.toString(initValue));
            }
            // Sent in every case, stored or default.
            pdInterface.sendFloat(name, getValue());
        }
    }
    /**
     * Numeric field registered as global_tempo, starting at 120, whose own sends are floored at
     * 10.
     */
    public class TempoVvcc extends NumFieldVvcc {
        public TempoVvcc() {
            super("global_tempo", 120);
            textField.setTextFieldFilter(new NumericFilter(false));
            // Runs after the listener added by NumFieldVvcc, so on each edit the raw value goes
            // out first and the floored one last: typing 5 sends 5, then 10.
            textField.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendValue();
                }
            });
        }
        public void sendValue() {
            // Tempo never goes below 10
            pdInterface.sendFloat(name, getValue() > 10 ? getValue() : 10);
        }
        /**
         * Drops the fraction before adding: 120.7 plus 1 becomes 121.
         */
        public void addTempo(long amount) {
            textField.setText(Long.toString((long) getValue() + amount));
            sendValue();
        }
        @Override
        public void load() {
            super.load();
            // Presets may store the tempo under the key "tempo"
            if (preferences.stringMap.containsKey("tempo")) {
                textField.setText(preferences.getString("tempo"));
                // That value is sent as typed, without the floor of 10.
                pdInterface.sendFloat("global_tempo", Float.parseFloat(textField.getText()));
            }
        }
    }
    /**
     * A base field and four mod fields, sliders[1] to sliders[4] named name_mod1 to name_mod4;
     * each sends itself on edit and step() does nothing. The group's entry under name replaces the
     * base field's.
     */
    public class NumFieldAGVvcc extends Vvcc {
        public Table sliderTable;
        public Label label;
        public final NumFieldVvcc[] sliders = new NumFieldVvcc[5];
        public NumFieldAGVvcc(String name) {
            this.name = name;
            sliders[0] = new NumFieldVvcc(name);
            for (int i = 1; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }
        public NumFieldAGVvcc(String name, float setValue) {
            this.name = name;
            sliders[0] = new NumFieldVvcc(name, setValue);
            for (int i = 1; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }
        public void create() {
            label = new Label(name, skin, "smaller");
            label.setFontScale(fontScale);
            sliderTable  = new Table(skin);
            sliderTable.row();
            sliderTable.add(sliders[0].textField).growX().padBottom(2).colspan(2);
            sliderTable.row();
            // Mods go two per row: a row break follows i = 2 and i = 4.
            for (int i = 1; i < sliders.length; i++) {
                sliderTable.add(sliders[i].textField).growX().padBottom(1).padRight(3);
                if (i%2==0) sliderTable.row();

            }

            vvccs.put(this.name, this);
        }

        @Override
        public void step() {
        }
        @Override
        public void save() {
            for (int i = 0; i < sliders.length; i++) sliders[i].save();
        }
        @Override
        public void load() {
            for (int i = 0; i < sliders.length; i++) sliders[i].load();
        }
        @Override
        public void draw() {

        }
    }

    /**
     * Same fields and layout as NumFieldAGVvcc, but step() sends base + each mod × its
     * accelerometer part under name every frame. The fields still send their raw values on edit,
     * and the next frame's step overwrites the base name's value.
     */
    public class NumFieldAGModJavVvcc extends Vvcc {
        public Table sliderTable;
        public Label label;
        public final NumFieldVvcc[] sliders = new NumFieldVvcc[5];
        public float value = 0;
        public NumFieldAGModJavVvcc(String name) {
            this.name = name;
            sliders[0] = new NumFieldVvcc(name);
            for (int i = 1; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }
        public NumFieldAGModJavVvcc(String name, float setValue) {
            this.name = name;
            sliders[0] = new NumFieldVvcc(name, setValue);
            for (int i = 1; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }
        public void create() {
            label = new Label(name, skin, "smaller");
            label.setFontScale(fontScale);
            sliderTable  = new Table(skin);
            sliderTable.row();
            sliderTable.add(sliders[0].textField).growX().padBottom(2).colspan(2);
            sliderTable.row();
            for (int i = 1; i < sliders.length; i++) {
                sliderTable.add(sliders[i].textField).growX().padBottom(1).padRight(3);
                if (i%2==0) sliderTable.row();

            }

            vvccs.put(this.name, this);
        }

        @Override
        public void step() {
            // Example: base 440, first mod 100 and accel_pos.x = 0.5 give 490.
            value = sliders[0].getValue();
            value += sliders[1].getValue()*accel_pos.x;
            value += sliders[2].getValue()*accel_neg.x;
            value += sliders[3].getValue()*accel_pos.y;
            value += sliders[4].getValue()*accel_neg.y;
            pdInterface.sendFloat(name, value);
        }
        @Override
        public void save() {
            for (int i = 0; i < sliders.length; i++) sliders[i].save();
        }
        @Override
        public void load() {
            for (int i = 0; i < sliders.length; i++) sliders[i].load();
        }
        @Override
        public void draw() {

        }
    }
    /**
     * List of float choices that sends the chosen float and saves its index.
     */
    public class ListFloatVvcc extends Vvcc {
        public final String name;
        public final List list;
        public int initIndex;
        public float[] selections;
        public ListFloatVvcc(String name, int checked, float[] values) {
            this.name = name;
            this.initIndex = checked;
            list = new List(skin);
            this.selections = values;
            // Whole numbers are shown without a decimal part
            Array<Object> items = new Array<Object>();
            for (int i = 0; i < values.length; i++) {
                // E.g. values 0.5, 1 and 2 show as 0.5, 1 and 2, the whole numbers as strings and
                // 0.5 as a Float.
                if (values[i]%1==0) items.add(String.format("%.0f", values[i]));
                else items.add(values[i]);
            }
            list.setItems(items);
            list.setSelectedIndex(initIndex);

            list.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }
        public void sendFloat() {
            pdInterface.sendFloat(name, selections[list.getSelectedIndex()]);
        }

        @Override
        public void save() {
            // The index, not the value, is stored as a float and cast back on load, so a preset
            // depends on the order of values.
            preferences.putFloat(name, list.getSelectedIndex());
        }

        @Override
        public void load() {
            if (preferences.floatMap.containsKey(name)) {
                list.setSelectedIndex((int) preferences.getFloat(name));
                sendFloat();
            }
            else {
                list.setSelectedIndex(initIndex);
                sendFloat();

            }
        }
    }
    public class SelectBoxFloatVvcc extends Vvcc {
        public final String name;
        public final SelectBox selectBox;
        public int initIndex;
        public float[] selections;
        /**
         * Select box form of ListFloatVvcc; it also sends its starting choice when built.
         */
        public SelectBoxFloatVvcc(String name, int checked, float[] values) {
            this.name = name;
            this.initIndex = checked;
            selectBox = new SelectBox<Float>(skin);
            this.selections = values;
            // Whole numbers are shown without a decimal part
            Array<Object> items = new Array<Object>();
            for (int i = 0; i < values.length; i++) {
                if (values[i]%1==0) items.add(String.format("%.0f", values[i]));
                else items.add(values[i]);
            }
            selectBox.setItems(items);
            selectBox.setSelectedIndex(initIndex);

            selectBox.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            sendFloat();
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }
        public void sendFloat() {
            pdInterface.sendFloat(name, selections[selectBox.getSelectedIndex()]);
        }

        @Override
        public void save() {
            preferences.putFloat(name, selectBox.getSelectedIndex());
        }

        @Override
        public void load() {
            if (preferences.floatMap.containsKey(name)) {
                selectBox.setSelectedIndex((int) preferences.getFloat(name));
                sendFloat();
            }
            else {
                selectBox.setSelectedIndex(initIndex);
                sendFloat();

            }
        }
    }
    /**
     * List of strings that sends and saves the selected index. initValue is the entry selected at
     * start and whenever the preset's index is missing or out of range.
     */
    public class ListStringIndexVvcc extends Vvcc {
        public final String name;
        public final List list;
        public String initValue;
        public Array selections;
        public ListStringIndexVvcc(String name, String initValue, String[] selections) {
            this.name = name;
            this.initValue = initValue;
            list = new List(skin);
            this.selections = new Array<String>();
            for (int i = 0; i < selections.length; i++) this.selections.add(selections[i]);
            list.setItems(this.selections);
            list.setSelected(initValue);
            list.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }
        public void sendFloat() {
            pdInterface.sendFloat(name, list.getSelectedIndex());
        }

        @Override
        public void save() {
            preferences.putFloat(name, list.getSelectedIndex());
        }

        @Override
        public void load() {
            if (preferences.floatMap.containsKey(name)) {
                // The preset stores the selected index
                int index = (int) preferences.getFloat(name);
                // -1 is accepted and leaves nothing selected, which then sends -1; any other index
                // outside 0 to size - 1 falls back to initValue.
                if (index >= -1 && index < list.getItems().size) list.setSelectedIndex(index);
                else list.setSelected(initValue);
                sendFloat();
            }
            else {
                list.setSelected(initValue);
                sendFloat();
            }
        }
    }
    /**
     * Sends the selected index but saves the selected text, so a preset still matches after the
     * options are reordered but not after one is renamed. Nothing is sent until a change or a
     * load.
     */
    public class SelectBoxStringIndexVvcc extends Vvcc {
        public final String name;
        public final SelectBox selectBox;
        public String initValue;
        public Array selections;
        public SelectBoxStringIndexVvcc(String name, String initValue, String[] selections) {
            this.name = name;
            this.initValue = initValue;
            selectBox = new SelectBox<String>(skin);
            this.selections = new Array<String>();
            for (int i = 0; i < selections.length; i++) this.selections.add(selections[i]);
            selectBox.setItems(this.selections);
            selectBox.setSelected(initValue);
            selectBox.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    sendFloat();
                }});
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }
        public void sendFloat() {
            pdInterface.sendFloat(name, selectBox.getSelectedIndex());
        }

        @Override
        public void save() {
            preferences.putString(name, selectBox.getSelected().toString());
        }

        @Override
        public void load() {
            // The selection is restored by text and the resulting index sent.
            if (preferences.stringMap.containsKey(name)) {
                selectBox.setSelected(preferences.getString(name));
                sendFloat();
            }
            else {
                selectBox.setSelected(initValue);
                sendFloat();
            }
        }
    }
    /**
     * List plus four numeric mods named name_mod0 to name_mod3; every frame it sends the selected
     * index plus the accelerometer-scaled mods under name, having replaced the list's own entry in
     * vvccs.
     */
    public class ListStringIndexAGModJavVvcc extends Vvcc {
        public Table sliderTable;
        public ListStringIndexVvcc listStringIndexVvcc;
        public final NumFieldVvcc[] sliders = new NumFieldVvcc[4];
        public float value = 0;
        public ListStringIndexAGModJavVvcc(String name, String options, String[] values) {
            this.name = name;
            listStringIndexVvcc = new ListStringIndexVvcc(name, options, values);
            for (int i = 0; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }

        public void create() {
            sliderTable  = new Table(skin);
            sliderTable.row();
            sliderTable.add(listStringIndexVvcc.list).growX().padBottom(2).colspan(2);
            sliderTable.row();
            for (int i = 0; i < sliders.length; i++) {
                sliderTable.add(sliders[i].textField).growX().padBottom(1).padRight(3);
                if (i==1) sliderTable.row();
            }
            vvccs.put(name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
            // Example: index 2 with the first mod at 4 and accel_pos.x = 0.25 sends 3. The result
            // is a float and may fall between or beyond the indexes.
            value = listStringIndexVvcc.list.getSelectedIndex();
            value += sliders[0].getValue()*accel_pos.x;
            value += sliders[1].getValue()*accel_neg.x;
            value += sliders[2].getValue()*accel_pos.y;
            value += sliders[3].getValue()*accel_neg.y;
            pdInterface.sendFloat(name, value);
        }

        @Override
        public void save() {
            listStringIndexVvcc.save();
            for (int i = 0; i < sliders.length; i++) sliders[i].save();
        }

        @Override
        public void load() {
            listStringIndexVvcc.load();
            for (int i = 0; i < sliders.length; i++) sliders[i].load();
        }
    }

    /**
     * Select box counterpart of ListStringIndexAGModJavVvcc, with the same mod names and per-frame
     * send.
     */
    public class SelectBoxStringIndexAGModJavVvcc extends Vvcc {
        public Table sliderTable;
        public SelectBoxStringIndexVvcc selectBoxStringIndexVvcc;
        public final NumFieldVvcc[] sliders = new NumFieldVvcc[4];
        public float value = 0;
        public SelectBoxStringIndexAGModJavVvcc(String name, String options, String[] values) {
            this.name = name;
            selectBoxStringIndexVvcc = new SelectBoxStringIndexVvcc(name, options, values);
            for (int i = 0; i < sliders.length; i++) sliders[i] = new NumFieldVvcc(name+"_mod"+Integer.toString(i));
            create();
        }

        public void create() {
            sliderTable  = new Table(skin);
            sliderTable.row();
            sliderTable.add(selectBoxStringIndexVvcc.selectBox).growX().padBottom(2).colspan(2);
            sliderTable.row();
            for (int i = 0; i < sliders.length; i++) {
                sliderTable.add(sliders[i].textField).growX().padBottom(1).padRight(3);
                if (i==1) sliderTable.row();
            }
            vvccs.put(name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
            value = selectBoxStringIndexVvcc.selectBox.getSelectedIndex();
            value += sliders[0].getValue()*accel_pos.x;
            value += sliders[1].getValue()*accel_neg.x;
            value += sliders[2].getValue()*accel_pos.y;
            value += sliders[3].getValue()*accel_neg.y;
            pdInterface.sendFloat(name, value);
        }

        @Override
        public void save() {
            selectBoxStringIndexVvcc.save();
            for (int i = 0; i < sliders.length; i++) sliders[i].save();
        }

        @Override
        public void load() {
            selectBoxStringIndexVvcc.load();
            for (int i = 0; i < sliders.length; i++) sliders[i].load();
        }
    }
    /**
     * One step button of a grid: toggling sends a list of the note and 127 when on or 0 when off,
     * under name. It is registered and saved under name followed by the note, so step and 60 give
     * step60 and many steps can share one name.
     */
    public class SeqStepVvcc extends Vvcc {
        public final Button button;
        public final String name;
        public final int note;
        public SeqStepVvcc(String name, boolean dark, final int note) {
            this.button = new Button(skin, "default");
            this.name = name;
            if (dark) {
                // dark takes the style of a new Button built in the sky style.
                button.setStyle(new Button(skin, "sky").getStyle());
            }
            this.note = note;
            button.addListener(new ChangeListener() {
                // Last sent state: a change event that leaves the checked state as it was sends
                // nothing.
                boolean change = false;
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (button.isChecked()!=change) {
                        change = button.isChecked();
                        pdInterface.sendList(name,note,button.isChecked()?127f:0f);
                    }
                }});
            vvccs.put(this.name+Integer.toString(this.note), this);
        }
        @Override
        public void draw() {

        }

        @Override
        public void step() {

        }

        @Override
        public void save() {
            logx("save", name+Integer.toString(note));
            preferences.putBoolean(name+Integer.toString(note), button.isChecked());
        }

        @Override
        public void load() {
            logx("load", name+Integer.toString(note));
            // Cleared first, so a preset without this key leaves the step off, and 0 is then sent
            // for it.
            button.setChecked(false);
            if (preferences.booleanMap.containsKey(name+Integer.toString(note))) {
                button.setChecked(preferences.getBoolean(name+Integer.toString(note)));
                // Sent explicitly, even when setChecked already triggered a send through the
                // listener.
                pdInterface.sendList(name,note,button.isChecked()?127f:0f);
            }
            else pdInterface.sendList(name,note, 0f);
        }
    }
    /**
     * Toggle button with a caption, the name or the given text, that sends 1 or 0 under name; it
     * sends its starting state when built.
     */
    public class TextButtonVvcc extends Vvcc {
        public final TextButton button;
        boolean initValue;
        public TextButtonVvcc(String name) {
            this.name = name;

            button = new TextButton(this.name, skin);
            initValue = false;
            addButtonListener();
        }
        public TextButtonVvcc(String name, String text) {
            this.name = name;

            button = new TextButton(text, skin);
            initValue = false;
            addButtonListener();
        }

        void addButtonListener() {
            button.addListener(new ChangeListener() {
                // Last sent state: a change event that leaves the checked state as it was sends
                // nothing.
                boolean change = false;
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (button.isChecked()!=change) {
                        change = button.isChecked();
                        pdInterface.sendFloat(name, button.isChecked() ? 1 : 0);
                    }
                }});
            pdInterface.sendFloat(name,button.isChecked()?1:0);
            vvccs.put(this.name, this);
        }
        @Override
        public void draw() {

        }

        @Override
        public void step() {
        }

        @Override
        public void save() {
            preferences.putBoolean(name, button.isChecked());
        }

        @Override
        public void load() {
            if (preferences.booleanMap.containsKey(name)) {
                button.setChecked(preferences.getBoolean(name));
                pdInterface.sendFloat(name,button.isChecked()?1:0);
            }
            else button.setChecked(initValue);
        }
    }
    /**
     * Caption-less toggle that sends 1 or 0 under name on change, and nothing when built. The
     * button starts unchecked; initValue is applied only on load, when the preset lacks the key.
     */
    public class ToggleVvcc extends Vvcc {
        public final Button button;
        public boolean initValue;
        public ToggleVvcc(String name) {
            this.name = name;

            button = new Button(skin, "default");
            initValue = false;
            addButtonListener();
        }
        public ToggleVvcc(String name, boolean initValue) {
            this.name = name;

            button = new Button(skin, "default");
            this.initValue = initValue;
            addButtonListener();
        }
        void addButtonListener() {
            button.addListener(new ChangeListener() {
                boolean change = false;
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (button.isChecked()!=change) {
                        change = button.isChecked();
                        pdInterface.sendFloat(name, button.isChecked() ? 1 : 0);
                    }
                }});
            vvccs.put(this.name, this);
        }

        @Override
        public void draw() {

        }

        @Override
        public void step() {
        }

        @Override
        public void save() {
            preferences.putBoolean(name, button.isChecked());
        }

        @Override
        public void load() {
            if (preferences.booleanMap.containsKey(name)) {
                button.setChecked(preferences.getBoolean(name));
                pdInterface.sendFloat(name,button.isChecked()?1:0);
            }
            else button.setChecked(initValue);
        }
    }
    /**
     * Contract for every control: step and draw are called each frame, save copies state into
     * preferences, and load reads it back and resends it. name is the registry and preset key;
     * subclasses that declare their own name field hide this one.
     */
    public abstract class Vvcc extends Vis {
        public String name = "";

        public abstract void draw();

        public abstract void step();

        public abstract void save();

        public abstract void load();
    }
    /**
     * Three typed maps keyed by control name, shared by all controls; the same key may appear in
     * more than one map.
     */
    public class Preset {
        public HashMap<String, Float> floatMap;
        public HashMap<String, String> stringMap;
        public HashMap<String, Boolean> booleanMap;
        public Preset() {
            floatMap = new HashMap<String, Float>();
            stringMap = new HashMap<String, String>();
            booleanMap = new HashMap<String, Boolean>();

        }
        public void putFloat(String name, float value) {
            floatMap.put(name, value);
        }
        public void putString(String name, String value) {
            stringMap.put(name, value);
        }
        public void putBoolean(String name, boolean value) {
            booleanMap.put(name, value);
        }

        /**
         * Unboxes the stored value, so a missing key throws NullPointerException; each caller
         * checks floatMap.containsKey first.
         */
        public float getFloat(String name) {
            return floatMap.get(name);
        }
        /**
         * Returns null for a missing key.
         */
        public String getString(String name) {
            return stringMap.get(name);
        }
        /**
         * Unboxes like getFloat, so a missing key throws; each caller checks
         * booleanMap.containsKey first.
         */
        public boolean getBoolean(String name) {
            return booleanMap.get(name);
        }
    }

    public void makePlayButton() {
    }
}
