/*
 * Format keys for integer editors; it adds nothing beyond the inherited RANGE key.
 */
package app.binding;

interface IntegerFormatKeys extends FormatKeys {
}
