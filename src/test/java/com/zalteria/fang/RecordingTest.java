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

public class RecordingTest extends AppTest {
    @Test
    public void writeWavJoinsTheChunksIntoOneMonoFile() throws Exception {
        AndroidPd pd = launcher.androidPd;
        float[] first = new float[512];
        float[] second = new float[256];
        for (int i = 0; i < first.length; i++) first[i] = i / 512f;
        for (int i = 0; i < second.length; i++) second[i] = -i / 256f;
        pd.recording_data.add(first);
        pd.recording_data.add(second);
        assertSame(first, pd.getRecordArray());

        pd.writeWav();

        assertTrue(pd.recording_data.isEmpty());
        File[] wavs = new File(Gdx.files.getExternalStoragePath()).listFiles((dir, name) -> name.startsWith("fang_") && name.endsWith(".wav"));
        assertEquals(1, wavs.length);
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(wavs[0].toPath())).order(ByteOrder.LITTLE_ENDIAN);
        byte[] tag = new byte[4];
        wav.get(tag);
        assertArrayEquals("RIFF".getBytes(), tag);
        assertEquals(36 + 768 * 2, wav.getInt());
        wav.position(20);
        assertEquals(1, wav.getShort());
        assertEquals(1, wav.getShort());
        assertEquals(44100, wav.getInt());
        assertEquals(44100 * 2, wav.getInt());
        assertEquals(2, wav.getShort());
        assertEquals(16, wav.getShort());
        wav.get(tag);
        assertArrayEquals("data".getBytes(), tag);
        assertEquals(768 * 2, wav.getInt());
        assertEquals(0, wav.getShort());
        assertEquals(Math.round(32767 / 512.0), wav.getShort());
        wav.position(44 + 512 * 2 + 2);
        assertEquals(-Math.round(32767 / 256.0), wav.getShort());
        assertEquals(44 + 768 * 2, wav.capacity());
    }
}
