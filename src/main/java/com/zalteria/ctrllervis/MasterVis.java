/*
 * Runs a libGDX application that steps and then draws a list of Vis objects each frame, and
 * exposes the touch position as Ctrller readings. render calls step, then endStep, then draw, so a
 * subclass can clear per-frame input in endStep after every Vis has seen it. Subclasses write the
 * touch fields and the inner Touch classes read them.
 */
package com.zalteria.ctrllervis;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.zalteria.ctrllervis.ctrller_fx.Accum;
import com.zalteria.ctrllervis.ctrller_fx.Adder;
import com.zalteria.ctrllervis.ctrller_fx.And;
import com.zalteria.ctrllervis.ctrller_fx.Multer;

import java.util.ArrayList;

public class MasterVis extends ApplicationAdapter {

	public float touchX;
	public float touchY;
	public float touchpX;
	public float touchpY;

	public boolean initialized = false;

	public void logx(String input)
	{
		Gdx.app.log("logx", input);
	}

	public void logx(float input)
	{
		Gdx.app.log("logx", Float.toString(input));
	}
	public void logx(String header, String input)
	{
		Gdx.app.log(header, input);
	}

	public Adder     adder      ( Ctrller a             , Ctrller b)
	{return new Adder(new Ctrller[]{a, b});}

	/**
	 * The float operand is wrapped in a new Ctrller, whose gvf returns it unchanged (value times 1
	 * plus 0).
	 */
	public Adder     adder      ( Ctrller a             , float   bv)
	{return new Adder(new Ctrller[]{a, new Ctrller(bv)});}

	public Multer    multer     ( Ctrller a             , Ctrller b)
	{return new Multer(new Ctrller[]{a, b});}

	public Multer    multer     ( Ctrller a             , float   bv)
	{return new Multer(new Ctrller[]{a, new Ctrller(bv)});}

	public And       and        ( Ctrller a             , Ctrller b)
	{return new And(new Ctrller[]{a, b});}

	/**
	 * Sets valueMult to -1 on the caller's own b, so every later read of b, anywhere it is used,
	 * gives its value negated.
	 */
	public Accum     contraster ( Ctrller a             , Ctrller b)
	{b.valueMult = -1f; return new Accum(new Ctrller[]{a, b});}

	/**
	 * These inner classes read the outer fields live and override only getValueFloat, so gvf, gvi
	 * and gvb follow from it. For example, touchX 540 over width 1080 gives 0.5.
	 */
	public class TouchX extends Ctrller {

		public float getValueFloat() {
			return touchX / width;
		}
	}

	public class TouchY extends Ctrller {
		public float getValueFloat() {
			return touchY / height;
		}
	}

	public class TouchpX extends Ctrller {

		public float getValueFloat() {
			return Math.abs(touchX - touchpX) / width;
		}
	}

	public class TouchpY extends Ctrller {
		public float getValueFloat() {
			return Math.abs(touchY - touchpY) / height;
		}
	}

	public class TouchSpanX extends Ctrller
	{
		public float getValueFloat()
		{
			if (touching) {
				// This reads where the current touch went down, which outlasts the per-frame list.
				return Math.abs(touchX - touchStart.x) / width;
			}
			return 0f;
		}
	}

	public class TouchSpanY extends Ctrller
	{
		public float getValueFloat()
		{
			if (touching) {
				return Math.abs(touchY - touchStart.y) / height;
			}
			return 0f;
		}
	}


	public int height;
	public int width;
	public ArrayList<Vis> vises;


	public ArrayList<Vector2> touchDown;
	public ArrayList<Vector2> touchUp;
	// The first touch-down of the frame in which the current touch began.
	public Vector2 touchStart;
	public boolean touching;


	@Override
	public void create () {
		// initialize sets the flag, so a repeated create call does not rebuild the list.
		if (!initialized) {
			initialize();
		}
	}

	public void initialize() {
		initialized = true;
		width = 1080;
		height = 1920;

		vises = new ArrayList<Vis>();
	}

	public int bpm = 120;
	/**
	 * 3750 / bpm is integer division done before the conversion to float: 3750 / 120 gives 31,
	 * which is stored as 31.0.
	 */
	public float SKIP_TICKS = 3750 / bpm;
	public float next_game_tick = TimeUtils.millis();

	public void step() {
		for (Vis vis : vises) {
			vis.step();
		}
		if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
			System.exit(1);
		}
	}

	public void draw() {
		for (Vis vis : vises) {
			vis.draw();
		}
	}

	@Override
	public void render () {
		step();
		endStep();
		next_game_tick += SKIP_TICKS;
		draw();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	public void endStep()
	{

	}
}
