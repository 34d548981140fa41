/*
 * The host's part that Android's GL thread and touch screen play on a device: it gives the app
 * its surface (created, then changed to 1080x1920), draws frames, and taps actors with
 * MotionEvents sent into libGDX's view, with a frame after each.
 */
package com.zalteria.fang;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public final class Host {
    /** A GL10 whose glGetString answers a GL ES 2.0 version; every other call does nothing. */
    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == String.class) return "OpenGL ES 2.0";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return null;
            });

    private Host() {
    }

    /** Starts AndroidLauncher as Android does, gives it its surface and draws the first frame. */
    public static ActivityController<AndroidLauncher> start() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 1080, 1920);
        frame(controller.get());
        return controller;
    }

    /**
     * Pauses, stops and destroys the activity. Meanwhile the GL thread keeps drawing frames, as
     * a device's does: a finishing activity waits in onPause for a frame that disposes the game.
     */
    public static void close(ActivityController<AndroidLauncher> controller) {
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        GLSurfaceView view = (GLSurfaceView) graphics.getView();
        AtomicBoolean closed = new AtomicBoolean();
        Thread frames = new Thread(() -> {
            while (!closed.get()) {
                view.queueEvent(() -> graphics.onDrawFrame(GL));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        frames.start();
        try {
            controller.pause().stop().destroy();
        } finally {
            closed.set(true);
        }
    }

    public static Dragon dragon(AndroidLauncher launcher) {
        return (Dragon) launcher.getApplicationListener();
    }

    /** Draws one frame, then runs what the frame posted to the main thread. */
    public static void frame(AndroidLauncher launcher) {
        ((AndroidGraphics) launcher.getGraphics()).onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a finger down at the actor's centre, with a frame after. */
    public static void down(AndroidLauncher launcher, Actor actor) {
        touch(launcher, actor, MotionEvent.ACTION_DOWN);
    }

    /** Lifts the finger from the actor's centre, with a frame after. */
    public static void up(AndroidLauncher launcher, Actor actor) {
        touch(launcher, actor, MotionEvent.ACTION_UP);
    }

    /** Taps the actor's centre as a user does. */
    public static void tap(AndroidLauncher launcher, Actor actor) {
        down(launcher, actor);
        up(launcher, actor);
    }

    /** Taps the actor at a fraction of its width and height (0 to 1, from its bottom left). */
    public static void tap(AndroidLauncher launcher, Actor actor, float fractionX, float fractionY) {
        Vector2 point = screenPoint(actor, fractionX, fractionY);
        tapAt(launcher, point.x, point.y);
    }

    /** Taps a point of the screen (pixels, y down) as a user does. */
    public static void tapAt(AndroidLauncher launcher, float screenX, float screenY) {
        touch(launcher, screenX, screenY, MotionEvent.ACTION_DOWN);
        touch(launcher, screenX, screenY, MotionEvent.ACTION_UP);
    }

    /** Presses and releases a key, with a frame after. */
    public static void key(AndroidLauncher launcher, int keyCode) {
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame(launcher);
    }

    /** Types text as the soft keyboard sends it ('\b' deletes), with a frame after. */
    public static void type(AndroidLauncher launcher, String text) {
        View view = ((AndroidGraphics) launcher.getGraphics()).getView();
        view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
        frame(launcher);
    }

    private static void touch(AndroidLauncher launcher, Actor actor, int action) {
        Vector2 point = screenPoint(actor, 0.5f, 0.5f);
        touch(launcher, point.x, point.y, action);
    }

    /** The screen point (pixels, y down) at a fraction of the actor's width and height. */
    private static Vector2 screenPoint(Actor actor, float fractionX, float fractionY) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fractionX, actor.getHeight() * fractionY));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    /** Sends one touch action at a point of the screen (pixels, y down), with a frame after. */
    public static void touch(AndroidLauncher launcher, float screenX, float screenY, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screenX, screenY, 0);
        ((AndroidGraphics) launcher.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
        frame(launcher);
    }
}
