/*
 * Checks the WAV file that AndroidPd.writeWav builds from the float chunks queued in
 * recording_data. The checks cover the header fields, the conversion of samples to 16-bit and the
 * joining of chunks in order. They also check the sample rate, which comes from
 * AudioParameters.suggestSampleRate. The second test replaces that rate with 48000 through a
 * Robolectric shadow.
 */
package com.zalteria.fang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.puredata.android.io.AudioParameters;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class RecordingTest extends AppTest {
    /** A device whose audio runs at 48 kHz. */
    @Implements(AudioParameters.class)
    public static class ShadowAudioParameters {
        @Implementation
        protected static int suggestSampleRate() {
            // The header test expects exactly this rate at offsets 24 and 28.
            return 48000;
        }
    }

    /** The one WAV file that writeWav wrote, read whole. */
    private static ByteBuffer writtenWav() throws Exception {
        // Asserts that exactly one fang_*.wav file is in external storage, so the tests do not
        // depend on the file's timestamped name.
        File[] wavs = new File(Gdx.files.getExternalStoragePath()).listFiles((dir, name) -> name.startsWith("fang_") && name.endsWith(".wav"));
        assertEquals(1, wavs.length);
        // WAV header fields and samples are little-endian.
        return ByteBuffer.wrap(Files.readAllBytes(wavs[0].toPath())).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void writeWavJoinsTheChunksIntoOneMonoFile() throws Exception {
        AndroidPd pd = launcher.androidPd;
        float[] first = new float[512];
        float[] second = new float[256];
        for (int i = 0; i < first.length; i++) first[i] = i / 512f;
        for (int i = 0; i < second.length; i++) second[i] = -i / 256f;
        pd.recording_data.add(first);
        pd.recording_data.add(second);
        // getRecordArray returns the first chunk queued.
        assertSame(first, pd.getRecordArray());

        pd.writeWav();

        // Writing empties the queue of chunks.
        assertTrue(pd.recording_data.isEmpty());
        ByteBuffer wav = writtenWav();
        byte[] tag = new byte[4];
        wav.get(tag);
        assertArrayEquals("RIFF".getBytes(), tag);
        // The RIFF size is 36 plus the data bytes: 512 + 256 = 768 samples at 2 bytes each gives
        // 1536, so 1572 in all.
        assertEquals(36 + 768 * 2, wav.getInt());
        // Offset 20 holds the format tag 1 (PCM), then the channel count 1 (mono).
        wav.position(20);
        assertEquals(1, wav.getShort());
        assertEquals(1, wav.getShort());
        // Rate 44100, byte rate 44100 * 2 = 88200, block align 2 and 16 bits per sample.
        assertEquals(44100, wav.getInt());
        assertEquals(44100 * 2, wav.getInt());
        assertEquals(2, wav.getShort());
        assertEquals(16, wav.getShort());
        wav.get(tag);
        assertArrayEquals("data".getBytes(), tag);
        assertEquals(768 * 2, wav.getInt());
        assertEquals(0, wav.getShort());
        // The second sample, 1/512, scales to round(32767 / 512) = 64.
        assertEquals(Math.round(32767 / 512.0), wav.getShort());
        // 44 + 1024 bytes skips the header and the first chunk; the extra 2 bytes skips sample 0
        // of the second chunk.
        wav.position(44 + 512 * 2 + 2);
        assertEquals(-Math.round(32767 / 256.0), wav.getShort());
        // Nothing follows the data: 44 + 1536 bytes.
        assertEquals(44 + 768 * 2, wav.capacity());
    }

    @Test
    @Config(shadows = ShadowAudioParameters.class, instrumentedPackages = "org.puredata.android.io")
    public void theHeaderGivesTheRateTheAudioRunsAt() throws Exception {
        // Four silent samples are enough for a header to be written.
        launcher.androidPd.recording_data.add(new float[4]);
        launcher.androidPd.writeWav();
        ByteBuffer wav = writtenWav();
        assertEquals(48000, wav.getInt(24));
        assertEquals(48000 * 2, wav.getInt(28));
    }
}
