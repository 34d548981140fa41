/*
 * Writes a 16-bit-style PCM WAVE file in one pass. newWavFile writes a header whose size fields
 * come from numFrames up front and returns a writer on a buffered stream. writeFrames then appends
 * interleaved samples, each clipped to -1..1, scaled and stored little-endian, and close flushes
 * and ends the file. The header is never rewritten, so the frames written in total should equal
 * numFrames.
 */
package com.zalteria.fang;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes PCM samples to a RIFF/WAVE file: the header for the given channels, frames, bits and
 * rate first, then each sample as a little-endian integer of validBits.
 */
public class WavFile {
    private OutputStream out;
    private int numChannels;
    private int bytesPerSample;
    private long maxValue;

    public static WavFile newWavFile(FileHandle file, int numChannels, long numFrames, int validBits, long sampleRate) throws IOException {
        WavFile wavFile = new WavFile();
        wavFile.numChannels = numChannels;
        // Rounds up to whole bytes: 12 or 16 bits give 2 bytes, 24 bits give 3.
        wavFile.bytesPerSample = (validBits + 7) / 8;
        // The largest positive value of a signed sample, 32767 for 16 bits; scaling is symmetric,
        // so -1 becomes -32767.
        wavFile.maxValue = (1L << (validBits - 1)) - 1;
        wavFile.out = new BufferedOutputStream(file.write(false));

        int blockAlign = wavFile.bytesPerSample * numChannels;
        long dataSize = numFrames * blockAlign;
        wavFile.out.write("RIFF".getBytes("US-ASCII"));
        // 36 counts the bytes after this field up to the data: "WAVE" (4), the fmt chunk header
        // (8), its body (16) and the data chunk header (8).
        wavFile.writeLE(36 + dataSize, 4);
        wavFile.out.write("WAVEfmt ".getBytes("US-ASCII"));
        wavFile.writeLE(16, 4);
        // Format code 1 is integer PCM; 16 is the fmt body length.
        wavFile.writeLE(1, 2);
        wavFile.writeLE(numChannels, 2);
        wavFile.writeLE(sampleRate, 4);
        // Byte rate: 44100 Hz stereo at 2 bytes is 44100 x 4 = 176400.
        wavFile.writeLE(sampleRate * blockAlign, 4);
        wavFile.writeLE(blockAlign, 2);
        wavFile.writeLE(validBits, 2);
        wavFile.out.write("data".getBytes("US-ASCII"));
        wavFile.writeLE(dataSize, 4);
        return wavFile;
    }

    private void writeLE(long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            // Negative values keep their two's-complement low bytes, so -1 in 2 bytes is FF FF.
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }

    /**
     * Writes numFrames frames of interleaved samples in -1..1, scaled to the full integer range.
     */
    public void writeFrames(double[] sampleBuffer, int numFrames) throws IOException {
        // The buffer must hold numFrames x numChannels interleaved entries.
        for (int i = 0; i < numFrames * numChannels; i++) {
            double sample = Math.max(-1, Math.min(1, sampleBuffer[i]));
            writeLE(Math.round(sample * maxValue), bytesPerSample);
        }
    }

    public void close() throws IOException {
        out.close();
    }
}
