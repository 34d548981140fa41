/*
 * The host's part that Android's GL thread and touch screen play on a device: it gives the app
 * its surface (created, then changed to 1080x1920), draws frames, and taps actors with
 * MotionEvents sent into libGDX's view, with a frame after each.
 */
package com.zalteria.fang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;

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

    private static void touch(AndroidLauncher launcher, Actor actor, int action) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
        ((AndroidGraphics) launcher.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
        frame(launcher);
    }
}
