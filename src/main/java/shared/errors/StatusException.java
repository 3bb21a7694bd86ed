/*
 * An unchecked exception with only the default constructor, so it has no message.
 */
package shared.errors;

public class StatusException extends RuntimeException {
}
