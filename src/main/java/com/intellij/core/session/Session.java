/*
 * A marker interface with no members.
 */
package com.intellij.core.session;

public interface Session {
}
