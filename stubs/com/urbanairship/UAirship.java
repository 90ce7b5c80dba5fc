/*
 * Stand-in for the Urban Airship SDK, which no registry here serves: the one member the app calls,
 * shared().getChannel().getId(). The device registers no push channel here, so the id stays null
 * until a test sets it.
 */
package com.urbanairship;

public class UAirship {

    private static final UAirship SHARED = new UAirship();

    private final Channel channel = new Channel();

    /**
     * Works without takeOff, which the real SDK requires before shared().
     */
    public static UAirship shared() {
        return SHARED;
    }

    public Channel getChannel() {
        return channel;
    }

    public static class Channel {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
