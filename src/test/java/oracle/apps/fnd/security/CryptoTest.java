/*
 * Checks Crypto, CryptoContext and HMAC against round trips and against the JCE's standard MD5,
 * HmacMD5 and AES results, all under one 32-byte ASCII key. CryptoContext wraps and unwraps
 * numbers and strings, wraps fields bound to a table, column and key, and signs strings. Crypto
 * hands out encrypt, decrypt, hash and sign objects by algorithm name or constant. HMAC computes a
 * keyed MD5 over text in a chosen output form.
 */
package oracle.apps.fnd.security;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import oracle.apps.fnd.security.crypto.Crypto;
import oracle.apps.fnd.security.crypto.CryptoContext;
import org.junit.jupiter.api.Test;

/** HMAC, and encrypt/decrypt, hash and sign through Crypto and CryptoContext. */
class CryptoTest
{
  /**
   * The key is thirty-two ASCII bytes, so as the AES key in the JCE comparison below it gives
   * AES-256.
   */
  private static final byte[] KEY = "0123456789abcdef0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);

  @Test
  void sessionCryptoContextWrapsAndSigns()
  {
    // The same key is given as both arguments of the context.
    CryptoContext cc = new CryptoContext(KEY, KEY);
    BigDecimal n = new BigDecimal("-1234567890123");
    String wrapped = cc.numberWrap(n);
    assertEquals(n, cc.numberUnwrap(wrapped));
    String s = cc.stringWrap("user=SYSADMIN; ünïcode");
    assertNotEquals("user=SYSADMIN; ünïcode", s);
    assertEquals("user=SYSADMIN; ünïcode", cc.stringUnwrap(s));
    String f = cc.fieldWrap("FND_USER", "USER_ID", "k1", "1001");
    assertEquals("1001", cc.fieldUnwrap("FND_USER", "USER_ID", "k1", f));
    // A field wrapped under key k1 must not unwrap under k2, and fieldUnwrap then returns null
    // rather than throwing.
    assertNull(cc.fieldUnwrap("FND_USER", "USER_ID", "k2", f));
    String tag = cc.stringSign("payload");
    assertTrue(cc.stringCheck("payload", tag));
    // Adding one character to the payload must fail the signature check.
    assertFalse(cc.stringCheck("payload!", tag));
  }

  @Test
  void ciphersRoundTripAndMatchTheStandardOnes() throws Exception
  {
    byte[] msg = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.UTF_8);
    // Every algorithm name must change the message and give it back unchanged on decrypt.
    for (String alg : new String[] { "DES/CBC/PKCS5", "DES/CBC/ZERO", "AES/CBC/PKCS5", "AES/CBC/ZERO", "RC4" })
    {
      Crypto c = Crypto.getInstance(alg);
      byte[] enc = Crypto.getEncrypt(c, KEY).encrypt(msg, null);
      assertFalse(java.util.Arrays.equals(msg, enc), alg);
      assertArrayEquals(msg, Crypto.getDecrypt(c, KEY).decrypt(enc, null), alg);
    }
    // AES-CBC-PKCS5 with a zero IV is the standard cipher
    javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
    aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"),
             new javax.crypto.spec.IvParameterSpec(new byte[16]));
    // Encrypting with a null IV must give exactly the JCE cipher's bytes.
    assertArrayEquals(aes.doFinal(msg),
                      Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, KEY).encrypt(msg, null));
    // a number without padding comes back, sign and all
    BigInteger big = new BigInteger("-98765432109876543210");
    // Even without padding, the 20-digit negative number must encrypt to whole 8-byte blocks.
    byte[] enc = Crypto.getEncrypt(Crypto.CRYPT_DES_CBC_NONE, KEY).encrypt(big, null);
    assertEquals(0, enc.length % 8);
    assertEquals(big, Crypto.getDecrypt(Crypto.CRYPT_DES_CBC_NONE, KEY).decryptNumber(enc, null));
    // ECB is not among the accepted names, so getInstance throws.
    assertThrows(java.security.NoSuchAlgorithmException.class, () -> Crypto.getInstance("DES/ECB/PKCS5"));
  }

  @Test
  void hashSignAndHmacAreStandardMd5Based() throws Exception
  {
    byte[] data = "message".getBytes(StandardCharsets.UTF_8);
    assertArrayEquals(MessageDigest.getInstance("MD5").digest(data),
                      Crypto.getHash(Crypto.HASH_MD5).hash(data));
    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(new SecretKeySpec(KEY, "HmacMD5"));
    assertArrayEquals(mac.doFinal(data), Crypto.getSign(Crypto.HMAC_MD5, KEY).sign(data));
    // HMAC over the 8-bit form, with a key longer than a block (hashed first by Md5.State)
    byte[] longKey = new byte[100];
    // The key bytes are 0, 7, 14 and so on, wrapping past 127 as signed bytes; its length of 100
    // is what makes it longer than the 64-byte MD5 block.
    for (int i = 0; i < longKey.length; i++)
      longKey[i] = (byte) (i * 7);
    mac.init(new SecretKeySpec(longKey, "HmacMD5"));
    HMAC h = new HMAC(HMAC.HMAC_MD5);
    h.setKey(longKey);
    // Both results are upper-cased, so the case of the hex letters doesn't matter.
    assertEquals(Crypto.rawtohex(mac.doFinal(data)).toUpperCase(),
                 h.get8bitHMAC("message", Utils.HEX).toUpperCase());
    // A 15-byte key is refused with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> h.setKey(new byte[15]));
  }
}
