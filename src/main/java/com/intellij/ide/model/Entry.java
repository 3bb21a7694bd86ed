/*
 * A marker interface with no members.
 */
package com.intellij.ide.model;

public interface Entry {
}
