/*
 * Checks that SessionException.resolveStatus depends on the static state set through setState,
 * giving 91 for state 0 and 0 for state 7.
 */
package com.intellij.release;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionExceptionTest {
    @Test
    public void statusFollowsState() {
        SessionException.setState(0);
        assertEquals(91, SessionException.resolveStatus());
        SessionException.setState(7);
        assertEquals(0, SessionException.resolveStatus());
        // The state is put back to 0 so later tests start from the same value.
        SessionException.setState(0);
    }
}
