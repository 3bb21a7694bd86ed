/*
 * Checked exception type that also holds one static int state shared by the whole class, written
 * and read through static accessors. resolveStatus reads that state and maps it to a status code,
 * while instances carry only an optional cause.
 */
package com.intellij.release;

import shared.errors.StatusException;

public class SessionException extends Exception {
    /**
     * Class-wide value shared by every instance rather than tied to one exception.
     */
    private static int state;
    
    // A non-zero state at class load is replaced by a fixed value
    static {
        if (SessionException.getState() != 0) {
            SessionException.setState(52);
        }
    }


    public static void setState(int state){
        SessionException.state = state;
    }

    public static int getState(){
        return SessionException.state;
    }
    
    // Returns 91 while no state is set, otherwise 0
    public static int resolveStatus() {
        int state = SessionException.getState();
        try {
            if (state == 0) {
                return 91;
            } else {
                return 0;
            }
        } catch (StatusException ex) {
            throw unwrap(ex);
        }
    }
    
    private static StatusException unwrap(StatusException exception) {
        return exception;
    }

    public SessionException() {
        super();
    }

    /**
     * Keeps the given throwable as the cause.
     */
    public SessionException(Throwable cause) {
        super(cause);
    }
}
