package com.zalteria.ctrllervis;

//master object. step is run before draw.
public class Vis
{

    /**
     * Both hooks do nothing by default. Callers run step before draw each frame.
     */
    public void step() {};

    public void draw() {};

}
