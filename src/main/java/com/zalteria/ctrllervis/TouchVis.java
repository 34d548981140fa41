/*
 * Sets up touch input, the camera and the shape renderer for MasterVis, and clears the screen
 * before drawing. Input callbacks convert screen points to camera coordinates and write the shared
 * touch fields. Touch-down and touch-up points collect in lists for one frame, and endStep
 * replaces the lists after every Vis has stepped. touchpX and touchpY hold the position before the
 * latest move or release.
 */
package com.zalteria.ctrllervis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class TouchVis extends MasterVis
{

    public OrthographicCamera camera;
    public Vector2 project;
    public ShapeRenderer shapeRenderer;
    public InputMultiplexer inputMultiplexer;

    public void initialize() {
        super.initialize();

        touchX = 0;
        touchY = 0;

        touchDown = new ArrayList<Vector2>();
        touchUp = new ArrayList<Vector2>();
        touching = false;

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // unproject maps screen pixels, with y downward, to camera coordinates, with y
                // upward. camera is assigned later in initialize, and this callback reads it only
                // when an event arrives.
                Vector3 ntouch = new Vector3(screenX, screenY, 0);
                ntouch = camera.unproject(ntouch);
                touchX = ntouch.x;
                touchY = ntouch.y;
                touchDown.add(new Vector2(ntouch.x, ntouch.y));
                touchStart = touchDown.get(0);
                touching = true;
                // Returning false lets the multiplexer pass the event on to any later processor.
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                // The old position is saved before it is overwritten, so TouchpX and TouchpY
                // measure the last movement.
                touchpX = touchX;
                touchpY = touchY;

                Vector3 ntouch = new Vector3(screenX, screenY, 0);
                ntouch = camera.unproject(ntouch);
                touchX = ntouch.x;
                touchY = ntouch.y;
                touchUp.add(new Vector2(ntouch.x, ntouch.y));

                touching = false;
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                touchpX = touchX;
                touchpY = touchY;

                Vector3 ntouch = new Vector3(screenX, screenY, 0);
                ntouch = camera.unproject(ntouch);
                touchX = ntouch.x;
                touchY = ntouch.y;
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {

                touchpX = touchX;
                touchpY = touchY;

                Vector3 ntouch = new Vector3(screenX, screenY, 0);
                ntouch = camera.unproject(ntouch);
                touchX = ntouch.x;
                touchY = ntouch.y;
                return false;
            }
        });
        Gdx.input.setInputProcessor(inputMultiplexer);

        camera = new OrthographicCamera();
        // false keeps y pointing up, and the view spans width by height, which is 1080 by 1920 as
        // set in MasterVis.initialize.
        camera.setToOrtho(false, width, height);
        // Stores the screen x of the point (width, 0) and the screen y of the point (0, height).
        project = new Vector2(camera.project(new Vector3(width, 0, 0)).x, camera.project(new Vector3(0, height, 0)).y);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);
        // Auto shape type lets begin be called without naming a shape type.
        shapeRenderer.setAutoShapeType(true);
    }

    public void step()
    {
        super.step();
        this.next_game_tick += SKIP_TICKS;
    }

    public void endStep()
    {
        touchDown = new ArrayList<Vector2>();
        touchUp = new ArrayList<Vector2>();
    }

    public void draw()
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        super.draw();
    }

    public void dispose()
    {
        shapeRenderer.dispose();
        super.dispose();
    }
}
