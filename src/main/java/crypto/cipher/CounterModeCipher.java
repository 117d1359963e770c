/*
 * Applies an AES counter-mode keystream in place to a byte range, walking it in 16-byte chunks.
 * For each chunk it first copies the untouched bytes into the OutputBuffer's
 * ByteArrayOutputStream. It then writes the current counter into counterBlock, encrypts that block
 * with the engine's round keys and tables into keyStream, XORs the keystream over the chunk, and
 * advances the counter. The counter, counterBlock, keyStream and the engine's four state words are
 * fields that persist across calls. Successive calls therefore continue one keystream, and two
 * calls sharing an instance at the same time would overwrite each other's state.
 */
package crypto.cipher;

import aes.AesEngine;
import buffers.OutputBuffer;
import exceptions.CipherException;

import java.io.ByteArrayOutputStream;

public final class CounterModeCipher implements CipherTransform {
    /**
     * Receives a copy of every chunk before the XOR. transform casts its stream to
     * ByteArrayOutputStream, so it must be one.
     */
    public OutputBuffer buffer;
    /**
     * Scratch block of at least 16 bytes, rewritten for every chunk. Only bytes 0 to 3 carry the
     * counter.
     */
    public byte[] counterBlock;
    /**
     * Block counter, raised once per chunk, including a partial last chunk, and kept between
     * calls. As an int it wraps after 2^32 blocks.
     */
    public int counter;
    public AesEngine aesEngine;
    /**
     * Receives the 16 encrypted counter bytes. If it is shorter than 16, transform throws after
     * the current chunk has already been buffered.
     */
    public byte[] keyStream;

    // Counter mode: each 16-byte block is XORed with the AES encryption of the counter block.
    // The incoming bytes are also copied into the buffer, which is flushed past 4096 bytes.
    @Override
    public final int transform(int inOff, int len, byte[] buf) throws CipherException {
        int i = inOff;
        // Exclusive end of the range. For example, inOff 10 and len 40 give end 50 and chunks
        // starting at 10, 26 and 42, of 16, 16 and 8 bytes.
        int i2 = inOff + len;
        while (true) {
            if (i >= i2) {
                // Returns len unchanged. A len of 0 returns at once, without buffering anything or
                // moving the counter.
                return len;
            }
            int next = i + 16;
            int len2;
            if (next <= i2) {
                len2 = 16;
            } else {
                len2 = i2 - i;
            }
            OutputBuffer outputBuffer = this.buffer;
            ByteArrayOutputStream stream = (ByteArrayOutputStream) outputBuffer.stream;
            try {
                // Flushes with argument 0 before any write that would take the stream past 4096
                // bytes. For example, 4090 buffered bytes plus a 16-byte chunk give 4106, so the
                // flush comes first.
                if (stream.size() + len2 > 4096) {
                    outputBuffer.flush(0);
                }
                // The original bytes are buffered here, before the XOR below overwrites them in
                // buf.
                stream.write(buf, i, len2);
            } catch (IllegalStateException e) {
                // An IllegalStateException from the flush or the write surfaces unchecked, not as
                // a CipherException.
                throw new RuntimeException(e);
            }

            // little-endian counter in the first four bytes, the rest zeroed
            int counterValue = this.counter;
            byte[] block = this.counterBlock;
            block[0] = (byte) counterValue;
            block[1] = (byte) (counterValue >> 8);
            block[2] = (byte) (counterValue >> 16);
            block[3] = (byte) (counterValue >> 24);
            for (int i3 = 4; i3 <= 15; i3++) {
                block[i3] = 0;
            }

            AesEngine engine = this.aesEngine;
            int[][] workingKey = engine.workingKey;
            // The engine's round keys must be set before the first chunk is processed.
            if (workingKey == null) {
                throw new CipherException("AES engine not initialised");
            }
            if (16 > block.length) {
                throw new CipherException("input buffer too short");
            }
            byte[] out = this.keyStream;
            if (16 > out.length) {
                // Leaves the loop to throw "output buffer too short" at the end, after this chunk
                // has already been copied into the buffer.
                break;
            }

            // Reads the block as four little-endian 32-bit words. The top byte needs no mask,
            // because shifting it left by 24 pushes its sign-extension bits out of the int.
            int s0 = engine.state0 = block[0] & 0xff | (block[1] & 0xff) << 8 | (block[2] & 0xff) << 16
                    | block[3] << 24;
            int s1 = engine.state1 = block[4] & 0xff | (block[5] & 0xff) << 8 | (block[6] & 0xff) << 16
                    | block[7] << 24;
            int s2 = engine.state2 = block[8] & 0xff | (block[9] & 0xff) << 8 | (block[10] & 0xff) << 16
                    | block[11] << 24;
            int s3 = engine.state3 = block[12] & 0xff | (block[13] & 0xff) << 8 | (block[14] & 0xff) << 16
                    | block[15] << 24;
            int[] firstKey = workingKey[0];
            // Initial key addition with round key 0.
            engine.state0 = s0 ^ firstKey[0];
            engine.state1 = firstKey[1] ^ s1;
            engine.state2 = firstKey[2] ^ s2;
            engine.state3 = s3 ^ firstKey[3];

            // two full rounds per pass
            int round = 1;
            int[] table;
            while (true) {
                int lastRound = engine.rounds - 1;
                table = AesEngine.tTable;
                // With rounds = 10 the loop stops at 9, so passes run for round 1, 3, 5 and 7 and
                // cover rounds 1 to 8. Round 9 and the final round with key 10 then follow below
                // the loop.
                if (round >= lastRound) {
                    break;
                }
                int t0 = table[engine.state0 & 0xff] ^ AesEngine.rotate(table[engine.state1 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.state2 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.state3 >> 24 & 0xff], 8) ^ workingKey[round][0];
                int t1 = table[engine.state1 & 0xff] ^ AesEngine.rotate(table[engine.state2 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.state3 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.state0 >> 24 & 0xff], 8) ^ workingKey[round][1];
                int t2 = table[engine.state2 & 0xff] ^ AesEngine.rotate(table[engine.state3 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.state0 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.state1 >> 24 & 0xff], 8) ^ workingKey[round][2];
                int t3 = AesEngine.rotate(table[engine.state0 >> 8 & 0xff], 24) ^ table[engine.state3 & 0xff]
                        ^ AesEngine.rotate(table[engine.state1 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.state2 >> 24 & 0xff], 8) ^ workingKey[round][3];
                int nextRound = round + 1;
                engine.state0 = AesEngine.rotate(table[t1 >> 8 & 0xff], 24) ^ table[t0 & 0xff]
                        ^ AesEngine.rotate(table[t2 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[t3 >> 24 & 0xff], 8) ^ workingKey[nextRound][0];
                engine.state1 = table[t1 & 0xff] ^ AesEngine.rotate(table[t2 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[t3 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[t0 >> 24 & 0xff], 8) ^ workingKey[nextRound][1];
                engine.state2 = table[t2 & 0xff] ^ AesEngine.rotate(table[t3 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[t0 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[t1 >> 24 & 0xff], 8) ^ workingKey[nextRound][2];
                int u3 = table[t3 & 0xff] ^ AesEngine.rotate(table[t0 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[t1 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[t2 >> 24 & 0xff], 8);
                round += 2;
                engine.state3 = u3 ^ workingKey[nextRound][3];
            }

            // One more full table round using key index round, leaving t0 to t3 as the input to
            // the final round.
            int t0 = table[engine.state0 & 0xff] ^ AesEngine.rotate(table[engine.state1 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.state2 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.state3 >> 24 & 0xff], 8) ^ workingKey[round][0];
            int t1 = table[engine.state1 & 0xff] ^ AesEngine.rotate(table[engine.state2 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.state3 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.state0 >> 24 & 0xff], 8) ^ workingKey[round][1];
            int t2 = table[engine.state2 & 0xff] ^ AesEngine.rotate(table[engine.state3 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.state0 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.state1 >> 24 & 0xff], 8) ^ workingKey[round][2];
            int t3 = table[engine.state3 & 0xff] ^ AesEngine.rotate(table[engine.state0 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.state1 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.state2 >> 24 & 0xff], 8) ^ workingKey[round][3];

            // final round through the S-box
            byte[] sBox = AesEngine.sBox;
            // The final round looks up sBox alone, with no table mixing, and reassembles the bytes
            // with the same rotation of word positions.
            int r0 = sBox[t0 & 0xff] & 0xff ^ (sBox[t1 >> 8 & 0xff] & 0xff) << 8
                    ^ (sBox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t3 >> 24 & 0xff] << 24;
            // Index of the last round key, for example 10 when rounds is 10.
            int[] lastKey = workingKey[round + 1];
            int out0 = r0 ^ lastKey[0];
            engine.state0 = out0;
            int out1 = sBox[t1 & 0xff] & 0xff ^ (sBox[t2 >> 8 & 0xff] & 0xff) << 8
                    ^ (sBox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t0 >> 24 & 0xff] << 24 ^ lastKey[1];
            engine.state1 = out1;
            int out2 = sBox[t2 & 0xff] & 0xff ^ (sBox[t3 >> 8 & 0xff] & 0xff) << 8
                    ^ (sBox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t1 >> 24 & 0xff] << 24 ^ lastKey[2];
            engine.state2 = out2;
            int low3 = sBox[t3 & 0xff] & 0xff;
            int out3 = (sBox[t0 >> 8 & 0xff] & 0xff) << 8 ^ low3 ^ (sBox[t1 >> 16 & 0xff] & 0xff) << 16
                    ^ sBox[t2 >> 24 & 0xff] << 24 ^ lastKey[3];
            engine.state3 = out3;

            // Writes the output words little-endian, matching the order in which the block was
            // read.
            out[0] = (byte) out0;
            out[1] = (byte) (out0 >> 8);
            out[2] = (byte) (out0 >> 16);
            out[3] = (byte) (out0 >> 24);
            out[4] = (byte) out1;
            out[5] = (byte) (out1 >> 8);
            out[6] = (byte) (out1 >> 16);
            out[7] = (byte) (out1 >> 24);
            out[8] = (byte) out2;
            out[9] = (byte) (out2 >> 8);
            out[10] = (byte) (out2 >> 16);
            out[11] = (byte) (out2 >> 24);
            out[12] = (byte) out3;
            out[13] = (byte) (out3 >> 8);
            out[14] = (byte) (out3 >> 16);
            out[15] = (byte) (out3 >> 24);

            // Only len2 keystream bytes are used, so a short final chunk discards the rest of the
            // block.
            for (int k = 0; k < len2; k++) {
                buf[i + k] ^= out[k];
            }

            // The counter advances even after a partial chunk, so the next call starts a fresh
            // block and never reuses leftover keystream bytes.
            this.counter++;
            i = next;
        }
        throw new CipherException("output buffer too short");
    }

}
