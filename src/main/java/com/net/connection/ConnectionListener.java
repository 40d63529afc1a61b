package com.net.connection;

public interface ConnectionListener {
    /**
     * Odakladan olustugunda bu baglantiyi ortaya cikariyor
     * @param connection the connection which changed state
     */
    void onStateChanged(Connectable connection);
}
