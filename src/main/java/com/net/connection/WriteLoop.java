package com.net.connection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Sokete yazma dongusunu calistiran arka plan thread'i
 * season giden istekleri teslim ettigimiz bu thread bekler
 */
class WriteLoop extends Thread {
    final Connection connection;
    private final Socket socket;

    WriteLoop(Connection connection, String name, Socket socket) {
        super(name);
        this.connection = connection;
        this.socket = socket;
    }

    /**
     * Yazma işlemini gerceklelestirip thread'i olusturur
     */
    public void run() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(connection.config.getBufferSize());
        connection.writerRunning = true;
        try {
            OutputStream outputStream = socket.getOutputStream();
            while (connection.connected) {
                Message message = null;
                // Gonderilecek mesaji bekle
                while (message==null && connection.connected) {
                    if (connection.flushRequested) {
                        synchronized (connection.pendingQueue) {
                            message = (Message)connection.pendingQueue.poll();
                            if (message == null) {
                                try {
                                    connection.pendingQueue.wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    } else {
                        synchronized (connection.sendQueue) {
                            if (!connection.flushRequested) {
                                message = (Message) connection.sendQueue.poll();
                                if (message == null) {
                                    try {
                                        connection.sendQueue.wait();
                                    } catch (InterruptedException e) {
                                    }
                                }
                            }
                        }
                    }
                }
                if (message != null) {
                    connection.lastWriteTime = System.currentTimeMillis();
                    // Gonder mesaji seri hale getir
                    // Uygun olmak zorunda
                    if (message instanceof Keepalive) {
                        // ozel durum icin bos mesaj
                        outputStream.write(0);
                        outputStream.write(0);
                        outputStream.write(0);
                        outputStream.write(0);
                    } else {
                        // buffer'i sifirla
                        buffer.reset();
                        if (message instanceof Packet) {
                            // Talep paketlerle seri hale getirmek mesajlar kendisi.
                            DataOutputStream dataOutputStream = new DataOutputStream(buffer);
                            ((Packet)message).writeTo(dataOutputStream);
                            // format: 1 bit seri hale getirilmis, 31 bit uzunluk, 8 bit paket id si ve sonrasinda seri hale getirilmis veriler

                            int length = buffer.size() + 1; // paket idsi ekle
                            // uzunlugu big-endian yaz, ust bit paket formatini isaretler
                            outputStream.write((length >> 24) & 0xff | 0x80);
                            outputStream.write((length >> 16) & 0xff);
                            outputStream.write((length >> 8) & 0xff);
                            outputStream.write(length & 0xff);
                            outputStream.write(((Packet)message).getId() & 0xff);
                            outputStream.write(buffer.toByteArray(), 0, buffer.size());
                        } else {
                            // Java serilestirmesi ile yaz
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(buffer);
                            objectOutputStream.writeObject(message);
                            objectOutputStream.close();
                            // format: 1 bit seri hale getirme, uzunluk icin 31 bit ve sonrasinda seri hale getirilmis veriler

                            outputStream.write((buffer.size() >> 24) & 0xff);
                            outputStream.write((buffer.size() >> 16) & 0xff);
                            outputStream.write((buffer.size() >> 8) & 0xff);
                            outputStream.write(buffer.size() & 0xff);
                            outputStream.write(buffer.toByteArray(), 0, buffer.size());
                        }

                    }
                    // Her seyi gonderme flush
                    outputStream.flush();
                    socket.getOutputStream().flush();
                }
            }
        } catch (Exception e) {
            // Hata olursa baglantiyi kes
            connection.disconnect();
        }
        connection.writerRunning = false;
        synchronized (connection.self) {
            connection.self.notify();
        }
    }
}
