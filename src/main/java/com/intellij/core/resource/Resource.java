/*
 * A marker interface with no members.
 */
package com.intellij.core.resource;

public interface Resource {
}
