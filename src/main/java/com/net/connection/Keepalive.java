package com.net.connection;

/**
 * Baglantiyi acik tutmak icin gonderilen bos mesaj
 */
public class Keepalive extends Message {
}
