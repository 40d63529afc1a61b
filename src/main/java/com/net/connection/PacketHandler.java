package com.net.connection;

/**
 * Packet Handler mesajin uygulanmasi icin tanimlanan bir arayüz*
 */
public interface PacketHandler {
    /**
     * alinan bir mesaji isler
     * @param message islenecek mesaj
     */
    void handle(Message message);
}
