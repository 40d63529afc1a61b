// Stand-in for the Facebook SDK's SessionState: whether a sign-in session is open.
package com.facebook;

public enum SessionState {
    OPENED,
    CLOSED
}
