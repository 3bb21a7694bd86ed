/*
 * Calls decrypt on three key classes with the same arguments. The test passes only if each call
 * ends in DecryptionException or in a LinkageError raised while the class loads.
 */
package com.intellij.crypto;

import static org.junit.Assert.fail;

import org.junit.Test;

public class LicenceRefusedTest {
    @Test
    public void everyDecryptIsRefused() {
        // The loop index picks the class; reaching fail means that call returned normally.
        for (int i = 0; i < 3; i++) {
            try {
                if (i == 0) {
                    EntryKeys.decrypt("payload", "key");
                } else if (i == 1) {
                    GuardedKeys.decrypt("payload", "key");
                } else {
                    IntBufferKeys.decrypt("payload", "key");
                }
                fail("decrypt " + i + " succeeded");
            } catch (DecryptionException | LinkageError expected) {
                // the key blocks fail at class load, and the decoder refuses
            }
        }
    }
}
