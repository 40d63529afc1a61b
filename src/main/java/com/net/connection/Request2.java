package com.net.connection;

/**
 * Istek ve yanit mesajlari icin temel sinif
 */
public class Request2 extends Message {
}
