/*
 * Recovers two BigInteger values, modulus and exponent, in the static initializer by
 * DES-decrypting chunks of a string and reading each as hexadecimal, and decrypt feeds them to
 * PayloadDecoder to produce a PlainResult. decrypt depends on the initializer having completed. A
 * static boolean flag, set to true during initialization, is exposed through a setter, a getter
 * and its negation.
 */
package com.intellij.crypto;

import app.table.KeyedTable;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class GuardedKeys {
   private static BigInteger modulus;
   private static BigInteger exponent;
   private static boolean enabled;

   public static void setEnabled(boolean state) {
      enabled = state;
   }

   public static boolean getEnabled() {
      return enabled;
   }

   /**
    * Reads the flag through getEnabled, so it is always the opposite of getEnabled.
    */
   public static boolean isDisabled() {
      return !getEnabled();
   }

   /**
    * Decodes payload with exponent and modulus, then parses header and body from the same bytes
    * with secret, filling a single PlainResult; DecryptionException from any step propagates.
    */
   public static PlainResult decrypt(String payload, String secret) throws DecryptionException {
      PlainResult result = new PlainResult();
      byte[] decoded = PayloadDecoder.decode(payload, result, exponent, modulus);
      PayloadDecoder.parseHeader(decoded, result, secret, 14);
      PayloadDecoder.parseBody(decoded, result, secret, -1);
      return result;
   }

   /**
    * Single bytes below 192 map straight to chars; leads 192–223 take one following byte, 224 and
    * up take two. Example: 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) | 0x2C = 0x20AC. A three-byte
    * lead near the end without two following bytes is skipped.
    */
   private static String decodeUtf8(byte[] data) {
      int outLen = data.length;
      char[] out = new char[outLen];
      int writePosition = 0;
      int index = 0;
      while (index < outLen) {
         int rawValue = 255 & data[index];
         if (rawValue < 192) {
            out[writePosition++] = (char)rawValue;
         } else if (rawValue < 224) {
            out[writePosition++] = (char)((char)(rawValue & 31) << 6 | (char)(data[++index] & 63));
         } else if (index < outLen - 2) {
            out[writePosition++] = (char)((char)(rawValue & 15) << 12 | (char)(data[++index] & 63) << 6 | (char)(data[++index] & 63));
         }
         index++;
      }
      return new String(out, 0, writePosition);
   }

   static {
      long seed = 279078261925524L;
      // DES key that unlocks the two hex-encoded key components below
      long key = KeyedTable.create(5748067103753301546L, 528497840280274481L, null).derive(seed) ^ 0x1a6c9ba769f2L;
      // The flag is turned on before the key material is read.
      setEnabled(true);
      String stub = "";
      String body = "";
      try {
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
         byte[] keyBytes = new byte[8];
         // Most significant byte first: key << i*8 >>> 56 keeps byte i, so 0x0102030405060708
         // yields 1 to 8.
         keyBytes[0] = (byte)(key >>> 56);
         for (int i = 1; i < 8; i++) {
            keyBytes[i] = (byte)(key << i * 8 >>> 56);
         }
         DESKeySpec spec = new DESKeySpec(keyBytes);
         SecretKey secret = factory.generateSecret(spec);
         IvParameterSpec iv = new IvParameterSpec(new byte[8]);
         // 2 is Cipher.DECRYPT_MODE.
         cipher.init(2, secret, iv);
         int totalLength = body.length();
         // The -1 start is undone by the increment at the loop top. The first chunk is 136 chars;
         // each next length is the char after the previous chunk, and that char is skipped, so
         // chunk two starts at 137.
         int offset = -1;
         int chunkSize = 136;
         String[] parts = new String[2];
         int partIndex = 0;
         while (true) {
            offset++;
            int endIndex = offset + chunkSize;
            String chunk = stub.substring(offset, endIndex);
            byte[] bytes = chunk.getBytes("ISO-8859-1");
            // Each doFinal resets the cipher, so every chunk decrypts independently with the same
            // IV.
            byte[] decrypted = cipher.doFinal(bytes);
            String decoded = decodeUtf8(decrypted).intern();
            parts[partIndex] = decoded;
            partIndex++;
            offset += chunkSize;
            if (offset >= totalLength) {
               break;
            }
            chunkSize = stub.charAt(offset);
         }
         String[] split = parts;
         // Part 0 becomes the modulus and part 1 the exponent, parsed as base 16.
         modulus = new BigInteger(split[0], 16);
         exponent = new BigInteger(split[1], 16);
      } catch (Throwable throwable) {
         // A failure here escapes class initialization, which the JVM reports as
         // ExceptionInInitializerError for non-Error throwables.
         throw rethrow(throwable);
      }
   }

   /**
    * Erasure makes the cast to T unchecked, so the original Throwable leaves unwrapped; the
    * declared return type just permits throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
