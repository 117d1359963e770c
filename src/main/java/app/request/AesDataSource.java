/*
 * Decrypts an upstream data source with AES/CBC: open builds the cipher and wraps the upstream in
 * a CipherInputStream, read pulls decrypted bytes from it, and close drops it and closes the
 * upstream; headers, URI and transfer listeners pass straight through to the upstream.
 */
package app.request;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import android.net.Uri;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDataSource implements DataSource {
    public CipherInputStream cipherStream;
    public final DataSource upstream;
    public final byte[] key;
    public final byte[] iv;

    public AesDataSource(DataSource dataSource, byte[] key, byte[] iv) {
        this.upstream = dataSource;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchPaddingException | NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; a key that is not 16, 24 or 32 bytes, or an IV that
            // is not 16 bytes, fails here and surfaces as a RuntimeException.
            cipher.init(2, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e2) {
            throw new RuntimeException(e2);
        }
        
        DataSourceInputStream inputStream = new DataSourceInputStream(this.upstream, dataSpec);
        // The stream field is set before the upstream is opened, so if opening throws, close still
        // sees it and closes the upstream.
        this.cipherStream = new CipherInputStream(inputStream, cipher);
        inputStream.open();
        
        // -1 reports an unknown length, since the decrypted length is not computed up front.
        return -1L;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final void close() {
        if (this.cipherStream != null) {
            this.cipherStream = null;
            // Guarded by the field, so a second close does not close the upstream again.
            this.upstream.close();
        }
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        CipherInputStream cipherInputStream = this.cipherStream;
        // Throws NullPointerException when read is called before open or after close.
        cipherInputStream.getClass();
        int read = cipherInputStream.read(bArr, i, i2);
        
        // Any negative result from the cipher stream becomes -1, marking end of input.
        if (read >= 0) {
            return read;
        }
        return -1;
    }
}
