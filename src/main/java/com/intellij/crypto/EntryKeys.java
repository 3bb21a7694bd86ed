/*
 * Recovers two BigInteger values, modulus and exponent, in the static initializer by
 * DES-decrypting length-prefixed chunks of a string and parsing each result as hexadecimal, then
 * uses them in decrypt to turn an encrypted string into a PlainResult through PayloadDecoder. The
 * initializer must finish before decrypt runs, because decrypt reads both values. An Entry array
 * is also kept in a static field with a plain getter and setter.
 */
package com.intellij.crypto;

import app.table.KeyedTable;

import com.intellij.ide.model.Entry;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EntryKeys {
   private static BigInteger modulus;
   private static BigInteger exponent;
   private static Entry[] entries;

   public static void setEntries(Entry[] newEntries) {
      entries = newEntries;
   }

   public static Entry[] getEntries() {
      return entries;
   }

   /**
    * Runs three PayloadDecoder steps in order on one PlainResult: decode with exponent and modulus
    * into bytes, then parse a header and a body from those bytes using key, with 14 and -1 passed
    * unchanged; any DecryptionException propagates.
    */
   public static PlainResult decrypt(String encrypted, String key) throws DecryptionException {
      PlainResult result = new PlainResult();
      byte[] payload = PayloadDecoder.decode(encrypted, result, exponent, modulus);
      PayloadDecoder.parseHeader(payload, result, key, 14);
      PayloadDecoder.parseBody(payload, result, key, -1);
      return result;
   }

   /**
    * Bytes below 192 become a char of the same value; 192–223 starts a two-byte form and 224 and
    * up a three-byte form. Example: 0xC3 0xA9 gives ((0xC3 & 31) << 6) | (0xA9 & 63) = 0xE9. A
    * three-byte lead with fewer than two bytes after it is dropped.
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
      long seed = 255624750588509L;
      // DES key that unlocks the two hex-encoded key components below
      long key = KeyedTable.create(6583139906429583195L, 7076427642775311844L, null).derive(seed) ^ 0x7be59cd2f844L;
      // entries starts as a one-element array whose only slot is null.
      Entry[] temp = {null};
      setEntries(temp);
      String stub = "";
      String body = "";
      try {
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
         byte[] keyBytes = new byte[8];
         // Splits the key into eight bytes, most significant first: shifting left by i*8 then
         // unsigned right by 56 isolates byte i, so 0x0102030405060708 gives 1 through 8.
         keyBytes[0] = (byte)(key >>> 56);
         for (int i = 1; i < 8; i++) {
            keyBytes[i] = (byte)(key << i * 8 >>> 56);
         }
         DESKeySpec spec = new DESKeySpec(keyBytes);
         SecretKey secret = factory.generateSecret(spec);
         IvParameterSpec iv = new IvParameterSpec(new byte[8]);
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(2, secret, iv);
         int totalLength = body.length();
         // offset starts at -1 because each pass increments it first; the first chunk is 136
         // chars, then each length is read from the char right after the previous chunk. Trace:
         // chars 0–135, offset 136, length from charAt(136), next chunk starts at 137.
         int offset = -1;
         int chunkSize = 136;
         String[] parts = new String[2];
         int partIndex = 0;
         while (true) {
            offset++;
            int endIndex = offset + chunkSize;
            String chunk = stub.substring(offset, endIndex);
            byte[] bytes = chunk.getBytes("ISO-8859-1");
            // doFinal returns the cipher to its initialized state, so each chunk is decrypted on
            // its own from the same IV.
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
         // The first part is the modulus and the second the exponent, both base 16; a non-hex part
         // throws NumberFormatException, which the catch rethrows.
         modulus = new BigInteger(split[0], 16);
         exponent = new BigInteger(split[1], 16);
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /**
    * The cast to T is erased, so the original Throwable is thrown unwrapped even if checked; the
    * RuntimeException return type only allows writing throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
