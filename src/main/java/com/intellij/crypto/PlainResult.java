/*
 * An empty class; PayloadDecoder's methods take one as an argument.
 */
package com.intellij.crypto;

public class PlainResult {
}
