package com.net.connection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Packet soket bir arayüz tanimlar
 */
public interface Packet {
    /**
     * Ozel paket tipinin id gerekli sabit olmak zorunda
     * @return the id
     */
    byte getId();

    /**
     * deserializasyon metodu
     * @param in
     * @throws IOException
     */
    void readFrom(DataInputStream in) throws IOException;

    /**
     * serializasyon metodu
     * @param out
     * @throws IOException
     */
    void writeTo(DataOutputStream out) throws IOException;
}
