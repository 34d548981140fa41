/*
 * Lets the shared game code talk to Pd, fetch recorded samples and keep the screen awake, without
 * platform imports.
 */
package com.zalteria.fang;

public interface PdInterface{
    public void sendFloat(String msg, float input);
    public void sendBang(String msg);
    void sendSymbol(String msg, String sym);
    void sendList(String msg, Object... arg);
    float[] getRecordArray();
    void setScreenAlwaysOn(boolean on);
}
