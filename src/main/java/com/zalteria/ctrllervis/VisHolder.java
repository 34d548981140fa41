/*
 * Groups Vis objects so that one step or draw call passes on to each of them in list order.
 */
package com.zalteria.ctrllervis;

import java.util.ArrayList;

//accesses and stores multiple vis objects.
class VisHolder extends Vis {

    ArrayList<Vis> visArr;

    VisHolder()
    {
        visArr = new ArrayList<>();
    }
    VisHolder(ArrayList<Vis> visArr)
    {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.visArr = visArr;
    }
    public void add(Vis vis)
    {
        visArr.add(vis);
    }

    public void step()
    {
       for (Vis vis : visArr)
       {
           vis.step();
       }
    }

    public void draw()
    {
        for (Vis vis : visArr)
        {
            vis.draw();
        }
    }
}
