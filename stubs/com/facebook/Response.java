// Stand-in for the Facebook SDK's Response: the outcome of a request.
package com.facebook;

public final class Response {
    private final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
