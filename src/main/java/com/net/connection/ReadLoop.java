/*
 * Reads frames from the connection's socket until the connection is marked disconnected or a read
 * fails. Each frame starts with a four-byte int whose top bit selects either a compact packet,
 * decoded via a one-byte id looked up in packetTypes, or Java serialization limited to message
 * types. Request2 messages with no registered handler are treated as replies and paired with the
 * head of callbackQueue; all others go to their handler, both through the executor. On exit it
 * clears readerRunning and wakes Connection's run loop, which waits on the same monitor.
 */
package com.net.connection;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;

/**
 * Soketi okuyan arka plan thread'i.
 */
class ReadLoop extends Thread {
    final Connection connection;
    private final Socket socket;

    ReadLoop(Connection connection, String name, Socket socket) {
        super(name);
        this.connection = connection;
        this.socket = socket;
    }

    /**
     * Okuma islemio thread icin
     */
    public void run() {
        // Connection.run keeps waiting while this flag is true, so it is raised before the first
        // read.
        connection.readerRunning = true;
        try {
            DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
            // Tested once per frame; a blocked readInt returns only when data arrives or the
            // socket is closed, which run does once connected is false.
            while (connection.connected) {
                // Example: bytes 80 00 00 05 give isCompact true and length 5, one id byte plus
                // four payload bytes; 00 00 00 00 is a keepalive. The length is only tested for
                // zero, and the payload is consumed by readFrom or readObject, not counted.
                int lengthId = dataInputStream.readInt(); // uzunluk ve compact biti
                // en ust bit: paket (compact) formati
                boolean isCompact = (lengthId & 0x80000000) != 0;
                // kalan 31 bit uzunluk
                int length = lengthId & 0x7fffffff;
                // uzunluk 0 ise bos mesajdir (keepalive)
                if (length > 0) {
                    Message message;
                    if (isCompact) {
                        byte id = dataInputStream.readByte();
                        // Paketin turunu bulmak icin coz
                        Class klass = (Class) connection.packetTypes.get(id);
                        // An unknown id throws, and the catch below turns that into a disconnect.
                        if (klass == null) {
                            throw new RuntimeException("Packet not supported. Id="+id);
                        }
                        // Each packet class needs an accessible no-argument constructor; a fresh
                        // instance is filled for every frame.
                        Packet packet = (Packet) klass.newInstance();
                        packet.readFrom(dataInputStream);
                        // Paket uygulamasi mesajin
                        message = (Message)packet;
                    } else {
                        // Mesaj deserialisation yapacak; yalnizca mesaj siniflari ve basit alanlari okunur
                        ObjectInputStream objectInputStream = new ObjectInputStream(dataInputStream) {
                            @Override
                            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                Class klass = super.resolveClass(desc);
                                // Array types are unwrapped to their element type, so a Message[]
                                // passes; only primitives, enums, Enum itself and Message
                                // subclasses resolve, and anything else throws
                                // InvalidClassException, which disconnects.
                                Class type = klass;
                                while (type.isArray()) type = type.getComponentType();
                                if (!(type.isPrimitive() || type.isEnum() || type == Enum.class || Message.class.isAssignableFrom(type))) {
                                    throw new InvalidClassException(desc.getName(), "not a message");
                                }
                                return klass;
                            }
                        };
                        // A new ObjectInputStream per frame matches WriteLoop, which writes a
                        // fresh stream header for each message.
                        message = (Message) objectInputStream.readObject();
                    }

                    // Yanitlari bekleyen isteklerle eslestir
                    if (message instanceof Request2 && connection.config.getHandlers().findHandler(message) == null) {
                        // Mesaj cevapsa callbackQueue ile eslestir; bekleyen istek yoksa cevap atilir
                        PendingRequest pendingRequest = (PendingRequest) connection.callbackQueue.poll();
                        if (pendingRequest != null) {
                            connection.config.getExecutor().execute(new ReadResponseTask(this, pendingRequest, message));
                        }
                    } else {
                        // findHandler tries the exact class, then its direct superclass; if
                        // neither is registered, the throw disconnects.
                        PacketHandler packetHandler = (PacketHandler) connection.config.getHandlers().findHandler(message);
                        if (packetHandler == null) {
                            throw new RuntimeException("Cannot find packetHandler for "+ message);
                        }
                        // Mesajı işlemle
                        connection.config.getExecutor().execute(new DispatchTask(this, packetHandler, message));
                    }
                }
                // Updated for every frame, keepalives included, which keeps run's read-timeout
                // check from dropping an idle but live link.
                connection.lastReadTime = System.currentTimeMillis(); // son okuma zamani
            }
        } catch (Exception e) {
            // Hata olursa baglantiyi kes
            connection.disconnect();
        }
        connection.readerRunning = false;
        // Wakes run's five-second wait early, so it sees that this thread has stopped.
        synchronized (connection.self) {
            connection.self.notify();
        }
    }
}
