/*
 * Builds four shared static objects once, when the class is first initialised, from the
 * XChaCha20Poly1305 key type URL, this package's key manager base class, FlagKeys and an
 * IndexedFunction built with 21. The URL is turned into ImmutableBytes a single time, and that
 * same value feeds both keyTemplateHolder and primitiveSetEntry.
 */
package crypto.xchacha;

import cryptoutil.ImmutableBytes;

import support.IndexedFunction;

public abstract class XChaCha20Poly1305Registry {
  public static final com.google.crypto.tink.internal.m_2 keyManagerWrapper;
  public static final com.google.crypto.tink.internal.l_2 keyTemplateHolder;
  public static final com.google.crypto.tink.internal.e_2 keyManagerFactory;
  public static final com.google.crypto.tink.internal.c_2 primitiveSetEntry;

  static {
    ImmutableBytes keyTemplate =
        com.google.crypto.tink.internal.v_2.b("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    keyManagerWrapper = new com.google.crypto.tink.internal.m_2(XChaCha20Poly1305KeyManagerBase.class);
    keyTemplateHolder = new com.google.crypto.tink.internal.l_2(keyTemplate);
    keyManagerFactory = new com.google.crypto.tink.internal.e_2(FlagKeys.class);
    IndexedFunction parserFunction = new IndexedFunction(21);
    primitiveSetEntry = new com.google.crypto.tink.internal.c_2(keyTemplate, parserFunction);
  }
}
