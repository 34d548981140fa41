/*
 * Android entry point that extracts the Pd patches, opens the main patch, and starts the libGDX
 * game Dragon with an AndroidPd bridge. onCreate runs setup in order: it requests storage
 * permission, initialises libpd audio, extracts and opens the patches, then creates the wake lock
 * and the bridge. The lifecycle methods start or stop libpd audio and keep the bridge's focus flag
 * in step with visibility.
 */
package com.zalteria.fang;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;
import java.io.IOException;

import org.puredata.android.io.AudioParameters;
import org.puredata.android.io.PdAudio;
import org.puredata.core.PdBase;
import org.puredata.core.utils.IoUtils;

public class AndroidLauncher extends AndroidApplication {
	PowerManager.WakeLock wakeLock;
	AndroidPd androidPd;
	int patch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// The request is asynchronous, so setup goes on before the user answers.
		filePermission();
		loadPatches();

		// The lock is only created here; AndroidPd acquires and releases it through
		// setScreenAlwaysOn.
		wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK,"fang::MyWakelockTag");

		androidPd = new AndroidPd(wakeLock);
		initialize(new Dragon(androidPd), config);
	}

	public void filePermission() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}
		}
	}


	public void loadPatches(){
		try {

			// Sets up zero input channels, two output channels and eight ticks per buffer, with
			// restart. AndroidPd.writeWav reads the same suggested rate for its file header.
			PdAudio.initAudio(AudioParameters.suggestSampleRate(), 0, 2, 8, true);
			File dir = getFilesDir();
			IoUtils.extractZipResource(getResources().openRawResource(R.raw.pdzip), dir, true);
			File[] files = dir.listFiles();

			// Each extracted directory joins the search path, so the patch can find abstractions
			// kept in subfolders; plain files are only logged.
			for(File f : files){
				if(f.isDirectory()){
					PdBase.addToSearchPath(f.getAbsolutePath());
				}
				Log.v("fang", f.getAbsolutePath());
			}

			File patchFile = new File(dir, "libpd_feng.pd");
			PdBase.addToSearchPath(dir.getAbsolutePath());
			// If extraction throws, patch keeps its default 0, and onDestroy still passes that
			// value to closePatch.
			patch = PdBase.openPatch(patchFile);
		}
		catch (IOException e) {
			Log.e("fang", "The patch could not be loaded", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		androidPd.setFocused(true);
		// onRestart is followed by onResume, so after a restart this start sequence runs twice.
		PdAudio.startAudio(this);
		PdBase.startAudio();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		androidPd.setFocused(true);
		PdAudio.startAudio(this);
		PdBase.startAudio();
	}

	@Override
	protected void onStop() {
		PdAudio.stopAudio();
		androidPd.setFocused(false);
		super.onStop();
	}

	@Override
	protected void onPause() {
		PdAudio.stopAudio();
		androidPd.setFocused(false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Closes the opened patch before releasing libpd; the wake lock is released only if still
		// held, because releasing an unheld lock throws.
		PdBase.closePatch(patch);
		PdBase.release();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}
}
