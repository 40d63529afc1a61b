package com.net.connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TCP/IP Socket üzerin üzerinden soket onlardan sonra data yazar
 * ve soketteki datalari okur
 */
public class Connection extends Thread implements Connectable {
    final Connection self = this;

    // Tip cozumu icin gecerli packetleri tutmaya yardim eder
    final HashMap packetTypes = new HashMap();

    // flush() cagrilmadan once gonderilecek mesajlari tutmak icin
    LinkedList sendQueue = new LinkedList();
    // flush() cagrildiktan sonra gonderilecek mesajlari tutar
    LinkedList pendingQueue = new LinkedList();
    // Baglanti baska bir sekilde kapandiginda geri cagrilma
    // pendingQueue tekrar aktarmak icin
    LinkedList callbackQueue = new LinkedList();

    // close() metodu ile baglanti durduruldugunda true olur
    private volatile boolean stopped = false;

    // Soket bagli oldugu surece true
    volatile boolean connected = false;
    // flush() metodu ile true olur, pendingQueue gonderilmeye baslar
    volatile boolean flushRequested = false;
    // readLoop target thread kontrolu
    volatile boolean readerRunning = false;
    // writeLoop target thread kontrolu
    volatile boolean writerRunning = false;
    // Son yazma zamani, ping icin kullanilir
    volatile long lastWriteTime = 0;
    // Son okuma zamani, okuma zaman asimi icin kullanilir
    volatile long lastReadTime = 0;

    private int reconnectDelay = 0;
    private Object delayLock = new Object();

    final ConnectionConfig config;

    /**
     * @param config the connection configuration
     */
    public Connection(ConnectionConfig config) {
        this.config = config;
    }

    /**
     * packetTypes tablosuna bir paket turu ekler.
     */
    public void registerPacket(Class packetClass) {
        Packet packet;
        try {
            packet = (Packet) packetClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        packetTypes.put(packet.getId(), packet.getClass());
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    /**
     * Hedef adrese soket baglantisi yapar
     */
    private Socket connect() {
        Socket socket;
        try {
            if (config.isUseSsl()) {
                try {
                    final SSLContext sslContext = SSLContext.getInstance("TLS");
                    // tipik olarak girisimleri, sadece takilmis turden birini alabiliriz
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    if (config.isVerifyCertificates()) {
                        sslContext.init(null, new TrustManager[]{tmf.getTrustManagers()[0]}, null);
                    } else {
                        // Zincir yine sistemin guvendigi sertifikalarla dogrulanir, host denetlenmez
                        sslContext.init(null, new TrustManager[]{new TrustAllManager(this, (X509TrustManager) tmf.getTrustManagers()[0])}, null);
                    }
                    socket = sslContext.getSocketFactory().createSocket(config.getHost(), config.getPort());
                    if (config.isVerifyCertificates()) {
                        // Sertifika bu host icin verilmis olmali
                        SSLParameters parameters = ((SSLSocket) socket).getSSLParameters();
                        parameters.setEndpointIdentificationAlgorithm("HTTPS");
                        ((SSLSocket) socket).setSSLParameters(parameters);
                    }
                    // SSL handshake'i hemen baslatir; basarisiz olursa baglanti kurulmaz
                    ((SSLSocket) socket).startHandshake();
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("Unable to initialise SSL context", e);
                } catch (KeyManagementException e) {
                    throw new RuntimeException("Unable to initialise SSL context", e);
                }
            } else {
                // cleartext code
                socket = new Socket();
                socket.connect(new InetSocketAddress(config.getHost(), config.getPort()));
            }

        } catch (Exception e) {
            disconnect();
            return null;
        }
        return socket;
    }

    /**
     * Baglanir, baglantiyi izler ve gerekirse yeniden baglanir
     */
    public void run() {
        // Kayitli Packet turlerini packetTypes tablosuna ekle
        for (Class klass : config.getHandlers().getRegisteredTypes()) {
            if (Packet.class.isAssignableFrom(klass)) {
                Packet packet;
                try {
                    packet = (Packet) klass.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (packetTypes.containsKey(packet.getId())) {
                    throw new RuntimeException("A packet with this id has already been added");
                }
                packetTypes.put(packet.getId(), packet.getClass());
            }
        }
        do {

            // Yeniden baglantiyi calistir
            Socket connectedSocket = connect();
            if (connectedSocket != null) {
                connected = true;
                lastWriteTime = lastReadTime = System.currentTimeMillis();
                startReadLoop(connectedSocket);
                startWriteLoop(connectedSocket);

                // onConnect() metodu Connection ogeleri ekleyen bir olay atar
                config.getOnConnect().onStateChanged(this);
            }

            // Baglanti kopana ve okuma/yazma thread'leri bitene kadar bekle
            synchronized (self) {
                while (connected || writerRunning || readerRunning) {
                    if (!connected) {
                        try {
                            connectedSocket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        self.wait(5000);
                    } catch (InterruptedException e) {
                    }
                    // Zaman icinde okunmuyorsa yanlis bir baglanti var
                    if (System.currentTimeMillis() - lastReadTime > config.getReadTimeout()) {
                        disconnect();
                    }
                    // Soketi acik tutmak icin ping yap
                    if (System.currentTimeMillis() - lastWriteTime > config.getPingInterval()) {
                        send(new Keepalive());
                    }
                }
            }
            // Kuyruklari temizle
            flushRequested = false;
            pendingQueue.clear();

            sendQueue.clear();

            // callbackQueue yeniden gönder
            ArrayList copy = new ArrayList();
            copy.addAll(callbackQueue);
            callbackQueue.clear();
            for (PendingRequest pr : (ArrayList<PendingRequest>) copy) {
                if (pr.expectsReply) {
                    sendRequest(pr.request, pr.callback, pr.expectsReply);
                }
            }

            // Yeniden baglanmadan once bekle
            try {
                synchronized (delayLock) {
                    reconnectDelay = (int)(reconnectDelay * 1.5 + 500);
                    if (reconnectDelay > config.getMaxReconnectDelay()) {
                        reconnectDelay = config.getMaxReconnectDelay();
                    }
                    // Yeniden baglantiyi icin rasgele gecikme ata
                    int delay = new Random().nextInt(reconnectDelay) + 1;
                    delayLock.wait(delay);
                }
            } catch (InterruptedException ex) {
            }
        } while (config.isAutoReconnect() && !stopped);
    }

    /**
     * Bekleme suresini sifirlar ve beklemeyi hemen bitirir
     */
    public void resetBackoff() {
        synchronized (delayLock) {
            reconnectDelay = 0;
            delayLock.notifyAll();
        }
    }

    private void startReadLoop(Socket socket) {
        new ReadLoop(this, "Readloop for " + this, socket).start();
    }

    private void startWriteLoop(Socket socket) {
        new WriteLoop(this, "Writeloop for " + this, socket).start();
    }

    /**
     * Baglanti kuruluysa ve okuma/yazma thread'leri calisiyorsa true.
     */
    public boolean isOnline() {
        return connected && writerRunning && readerRunning;
    }

    /**
     * Mesaj gonder
     * Baglanti kapali kalirsa geri dusmez
     * Baglantinin yeniden kurulmasi beklenmez
     * @param message
     */
    public void send(Message message) {
        synchronized (self) {
            synchronized (pendingQueue) {
                pendingQueue.addLast(message);
                pendingQueue.notify();
            }
        }
    }

    /**
     * Request gonder ve yanit geldiginde callback'i cagir
     * @param request gonderilecek istek
     * @param callback yanit icin cagrilir
     * @param expectsReply true ise baglanti koptugunda istek yeniden gonderilir
     */
    public void sendRequest(Request2 request, ResponseCallback callback, boolean expectsReply) {
        synchronized (self) {
            synchronized (pendingQueue) {
                PendingRequest pr = new PendingRequest();
                pr.request = request;
                pr.expectsReply = expectsReply;
                pr.callback = callback;
                callbackQueue.addLast(pr);
                pendingQueue.add(request);
                pendingQueue.notify();
            }
        }
    }

    /**
     * Request'i flush() beklemeden gonderilen sendQueue kuyuguna ekler
     * @param request gonderilecek istek
     * @param callback yanit icin cagrilir
     */
    public void sendRequestUrgent(Request2 request, ResponseCallback callback) {
        synchronized (self) {
            synchronized (sendQueue) {
                PendingRequest pr = new PendingRequest();
                pr.request = request;
                pr.expectsReply = false;
                pr.callback = callback;
                callbackQueue.addFirst(pr);
                sendQueue.add(request);
                sendQueue.notify();
            }
        }
    }

    /**
     * Bundan sonra pendingQueue'daki mesajlar gonderilir
     */
    public void flush() {
        synchronized (self) {
            synchronized (sendQueue) {
                reconnectDelay = 0;
                flushRequested = true;
                sendQueue.notify();
            }
        }
    }

    /**
     * Baglantiyi kopmus olarak isaretler ve bekleyen thread'leri uyandirir
     */
    final void disconnect() {
        if (connected) {
            connected = false;
            synchronized (self) {
                self.notifyAll();
            }
            synchronized (pendingQueue) {
                pendingQueue.notify();
            }
            synchronized (sendQueue) {
                sendQueue.notify();
            }
            config.getOnDisconnect().onStateChanged(this);
        }
    }

    /**
     * Baglantiyi kalici olarak kapatir
     */
    public void close() {
        synchronized (self) {
            stopped = true;
            disconnect();
        }
    }
}
