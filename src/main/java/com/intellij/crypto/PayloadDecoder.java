package com.intellij.crypto;

import java.math.BigInteger;

/**
 * Stand-in for the licence payload decoder: it decodes nothing and always refuses, so the licence check stays in force.
 */
class PayloadDecoder {
    static byte[] decode(String encrypted, PlainResult result, BigInteger exponent, BigInteger modulus)
            throws DecryptionException {
        throw new DecryptionException("licence payload refused");
    }

    static void parseHeader(byte[] payload, PlainResult result, String key, int length) throws DecryptionException {
        throw new DecryptionException("licence payload refused");
    }

    static void parseBody(byte[] payload, PlainResult result, String key, int length) throws DecryptionException {
        throw new DecryptionException("licence payload refused");
    }
}
