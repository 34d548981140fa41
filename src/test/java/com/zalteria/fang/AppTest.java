package com.zalteria.fang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.puredata.core.PdBase;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Starts the app as Android does before each test, and reads what reached the Pd stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;
    protected Dragon dragon;

    @Before
    public void startApp() {
        // Every test starts on a freshly launched activity.
        controller = Host.start();
        launcher = controller.get();
        dragon = Host.dragon(launcher);
    }

    @After
    public void closeApp() {
        // Some tests destroy the activity themselves, so it is closed only if it is still alive.
        if (!launcher.isDestroyed()) Host.close(controller);
    }

    /** Every message the Pd stand-in got, oldest first. */
    protected static List<String> sent() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PdBase.TAG)) messages.add(item.msg);
        return messages;
    }

    /** The messages to the given receivers that the Pd stand-in got while the action ran. */
    protected static List<String> sentDuring(Runnable action, String... receivers) {
        // Counting the messages first keeps only those sent during the action.
        int before = sent().size();
        action.run();
        List<String> all = sent();
        List<String> found = new ArrayList<String>();
        for (String message : all.subList(before, all.size())) {
            // The receiver is the second word, e.g. arp_bypass in "sendFloat arp_bypass 1.0".
            if (Arrays.asList(receivers).contains(message.split(" ")[1])) found.add(message);
        }
        return found;
    }

    protected void frame() {
        Host.frame(launcher);
    }

    /** The messages to the given receivers that the next frame sends. */
    protected List<String> nextFrame(String... receivers) {
        return sentDuring(this::frame, receivers);
    }

    /** Draws frames for half a second, so the UI's 0.4 s fades (a dialog hiding) finish. */
    protected void settle() {
        // Real sleeps: the backend measures frame times with the real clock, and the stage acts
        // at most 1/30 s a frame.
        for (int i = 0; i < 16; i++) {
            try {
                // 16 frames at 1/30 s each count 0.53 s, past the 0.4 s fade; 16 x 35 ms of real
                // time lets every frame count in full.
                Thread.sleep(35);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            frame();
        }
    }

    /** Taps the actor's centre, scrolling its page to it first as a user would. */
    protected void tap(Actor actor) {
        reveal(actor);
        Host.tap(launcher, actor);
    }

    protected void reveal(Actor actor) {
        // Only the nearest ScrollPane is scrolled; the extra frame lays out the new positions
        // before the tap.
        for (Actor pane = actor.getParent(); pane != null; pane = pane.getParent()) {
            if (pane instanceof ScrollPane) {
                // The scroll target is given in the pane's own widget coordinates.
                Vector2 corner = actor.localToActorCoordinates(((ScrollPane) pane).getActor(), new Vector2());
                ((ScrollPane) pane).scrollTo(corner.x, corner.y, actor.getWidth(), actor.getHeight(), true, true);
                ((ScrollPane) pane).updateVisualScroll();
                frame();
                return;
            }
        }
    }

    /** Every actor of the type on the stage, in drawing order. */
    protected <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(dragon.stage.getRoot(), type, found);
        return found;
    }

    /**
     * Depth first, with each parent ahead of its children, which matches drawing order.
     */
    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    /**
     * Shown means every ancestor is visible and the actor is on a stage.
     */
    protected static boolean shown(Actor actor) {
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) return false;
        }
        return actor.getStage() != null;
    }

    /** The How-To, Save and Load buttons sit under their labels, in that order. */
    protected Button squareButton(int index) {
        Label howTo = null;
        for (Label label : actors(Label.class)) {
            // The last label reading "How-To" wins.
            if (label.getText().toString().equals("How-To")) howTo = label;
        }
        int found = 0;
        for (Actor actor : howTo.getParent().getChildren()) {
            // The post-increment compares before counting, so index 0 is the first button.
            if (actor instanceof Button && found++ == index) return (Button) actor;
        }
        throw new AssertionError("no button " + index);
    }

    /**
     * Tilts the device: an accelerometer event through Android's sensor service. The first call
     * gives the device its accelerometer, which the app registers for when it resumes.
     */
    protected void tilt(float x, float y) {
        SensorManager manager = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
        // The first tilt adds the sensor and then pauses and resumes, so the app registers its
        // listener; the frame applies it.
        if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            controller.pause().resume();
            frame();
        }
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, 0}).build());
    }

    /** Opens the select box and taps the item in its list. */
    protected void choose(SelectBox<?> box, String item) {
        tap(box);
        com.badlogic.gdx.scenes.scene2d.ui.List<?> list = box.getList();
        int index = -1;
        for (int i = 0; i < list.getItems().size; i++) {
            if (String.valueOf(list.getItems().get(i)).equals(item)) index = i;
        }
        // Rows count from the top, but tap fractions count from the bottom: item 2 of height 20 in
        // a list 100 tall gives fromTop 50 and y 0.5.
        float fromTop = (index + 0.5f) * list.getItemHeight();
        Host.tap(launcher, list, 0.5f, 1 - fromTop / list.getHeight());
    }

    /** The first text button on the stage that shows the text and can be seen. */
    protected TextButton button(String text) {
        for (TextButton button : actors(TextButton.class)) {
            // Hidden buttons with the same text are skipped.
            if (button.getText().toString().equals(text) && shown(button)) return button;
        }
        throw new AssertionError("no visible button " + text);
    }
}
