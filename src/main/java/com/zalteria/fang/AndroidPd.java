/*
 * Forwards floats, bangs, symbols and lists to libpd, and turns buffered sample chunks into a
 * dated WAV file. It also toggles the screen wake lock passed in by the launcher. The launcher
 * calls setFocused on pause and resume. recording_data is the state shared by getRecordArray and
 * writeWav.
 */
package com.zalteria.fang;

import android.os.PowerManager;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.puredata.android.io.AudioParameters;
import org.puredata.core.PdBase;

public class AndroidPd implements PdInterface {
    WavFile wavFile;
    public boolean isFocused;
    public AndroidPd( PowerManager.WakeLock wakelock){
        setFocused(true);
        wakeLock = wakelock;
    }

    public void sendFloat(String msg, float input){
        PdBase.sendFloat(msg,input);
    }
    public void sendBang(String msg){
        PdBase.sendBang(msg);
    }
    public void sendSymbol(String msg, String sym) {
        PdBase.sendSymbol(msg, sym);
    }
    public void sendList(String msg, Object... args){
        PdBase.sendList(msg, args);
    }

    public PowerManager.WakeLock wakeLock;

    /**
     * Returns the first chunk only and throws IndexOutOfBoundsException when the list is empty.
     */
    public float[] getRecordArray(){
        return recording_data.get(0);
    }

    int recording_size;

    /**
     * Chunks are kept in arrival order; writeWav writes them back to back and then empties the
     * list.
     */
    public ArrayList<float[]> recording_data = new ArrayList<float[]>();

    public void appendWave(){

    }
    public void closeWave(){

    }

    public void setFocused(boolean focused){
        isFocused = focused;
    }

    /** Returns whether the file was written; a failed write keeps the chunks. */
    public boolean writeWav(){
        try {

            // The total frame count is summed first because the WAV header needs the length before
            // any data. For example, chunks of 512 and 256 samples give 768 frames.
            long frames = 0;
            for(float[] chunk : recording_data){
                frames+= chunk.length;
            }

            // The pattern gives month, day, AM/PM marker, 12-hour hour, minute and second. Two
            // writes in the same second produce the same name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd__aa-hh-mm-ss");
            Date date = new Date(TimeUtils.millis());
           // Mono, 16-bit, at the rate the audio was initialised with, named by date and time in
           // external storage.
           wavFile = WavFile.newWavFile(new FileHandle(Gdx.files.getExternalStoragePath() + "fang_" + dateFormat.format(date) + ".wav"), 1, frames, 16, AudioParameters.suggestSampleRate());
            for(float[] chunk : recording_data) {
                // Each float is widened to double because writeFrames takes a double array.
                double[] samples = new double[chunk.length];
                for(int i = 0; i < samples.length; i++){
                    samples[i] = chunk[i];
                }
                wavFile.writeFrames(samples, chunk.length);
                Log.d("fang",Integer.toString(chunk.length));
            }

            //Close the wavFile
            wavFile.close();

            recording_data.clear();
            return true;
        }
        catch(Exception err){
            System.err.println(err);
            return false;
        }
    }

    @Override
    public void setScreenAlwaysOn(boolean on) {
        // Unlike onDestroy, there is no held check here, so calls with true and false must
        // alternate.
        if(on)
            wakeLock.acquire();
        else
            wakeLock.release();
    }
}
