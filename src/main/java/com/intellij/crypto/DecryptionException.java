/*
 * A checked exception that carries only a message; PayloadDecoder throws it.
 */
package com.intellij.crypto;

public class DecryptionException extends Exception {
    public DecryptionException(String message) {
        super(message);
    }
}
