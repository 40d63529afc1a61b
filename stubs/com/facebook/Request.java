// Stand-in for the Facebook SDK's Request: answers the "me" request from the session itself, without a network.
package com.facebook;

import com.facebook.model.GraphUser;

public final class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    /** Each request's callback runs on the main thread: the session's user, or an error when it is not open. */
    public static void executeBatchAsync(Request... requests) {
        for (final Request request : requests) {
            Session.post(new Runnable() {
                public void run() {
                    if (request.session == null || !request.session.isOpened()) {
                        request.callback.onCompleted(null, new Response(new FacebookRequestError("session is not open")));
                    } else {
                        final String id = request.session.userId;
                        request.callback.onCompleted(new GraphUser() {
                            public String getId() {
                                return id;
                            }
                        }, new Response(null));
                    }
                }
            });
        }
    }
}
