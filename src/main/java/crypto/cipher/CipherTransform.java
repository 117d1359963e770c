package crypto.cipher;

import exceptions.CipherException;

/**
 * Contract for an in-place byte transform over buf from inOff for len bytes, which may fail with
 * CipherException.
 */
public interface CipherTransform {
    int transform(int inOff, int len, byte[] buf) throws CipherException;
}
