package com.net.connection;

/**
 * Connection nesne konfigurasyonu
 */
public class ConnectionConfig {
    private String host;
    private int port;
    private HandlerRegistry handlers;
    private TaskExecutor executor;
    private boolean useSsl = false;
    private boolean verifyCertificates = true;
    private int bufferSize = 16384;
    private boolean autoReconnect = true;
    private int maxReconnectDelay = 30000;
    public ConnectionListener onConnect = null;
    public ConnectionListener onDisconnect = null;
    public int readTimeout = 60000;
    public int pingInterval = 40000;

    /**
     * @return baglanti icin host
     */
    public String getHost() {
        return host;
    }

    /**
     * Sunucu adresi veya IP
     * @param host
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @return the TCP or SSL port on which to connect
     */
    public int getPort() {
        return port;
    }

    /**
     * Connect icin TCP veya SSL portu
     * @param port
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * mesaj handler for consuming received messages
     */
    public HandlerRegistry getHandlers() {
        return handlers;
    }

    /**
     * Handler icin gelen mesajlari tuketmek icin
     * @param handlers
     */
    public void setHandlers(HandlerRegistry handlers) {
        this.handlers = handlers;
    }

    /**
     * @return soket uclama icin SSL uygulamak istediginizde dogr
     */
    public boolean isUseSsl() {
        return useSsl;
    }

    /**
     * SSL kullanilacaksa true
     * @param useSsl
     */
    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    /**
     * Sertikayi dogrulamak istiyorsunuz
     * @param verifyCertificates dogrulamaya turu
     */
    public void setVerifyCertificates(boolean verifyCertificates) {
        this.verifyCertificates = verifyCertificates;
    }

    /**
     * @return SSL sertifikalari dogrulanacaksa true
     */
    public boolean isVerifyCertificates() {
        return verifyCertificates;
    }

    /**
     * write buffer size
     * yazma buffer'inin baslangic boyutu
     */
    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * @param bufferSize yazma buffer'inin baslangic boyutu
     */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Baglantinin otomatik yeniden baglanip baglanmadigini tanimlar
     */
    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * Otomatik yeniden baglanmayi acar veya kapatir
     */
    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * otomatik baglantilar icin en yuksek gecikme círiksi
     */
    public int getMaxReconnectDelay() {
        return maxReconnectDelay;
    }

    /**
     * executer havuzu donus gorevleri
     */
    public TaskExecutor getExecutor() {
        return executor;
    }

    /**
     * @param executor executes gorevi
     */
    public void setExecutor(TaskExecutor executor) {
        this.executor = executor;
    }

    /**
     * @return whenever a connect event happens
     */
    public ConnectionListener getOnConnect() {
        return onConnect;
    }

    /**
     * Baglanti kuruldugunda cagrilacak dinleyici
     * @param onConnect
     */
    public void setOnConnect(ConnectionListener onConnect) {
        this.onConnect = onConnect;
    }

    /**
     * @return disconnect event happens
     */
    public ConnectionListener getOnDisconnect() {
        return onDisconnect;
    }

    /**
     * ayirma olay gerçeklersa bici gondermek icin
     * @param onDisconnect
     */
    public void setOnDisconnect(ConnectionListener onDisconnect) {
        this.onDisconnect = onDisconnect;
    }

    /**
     * soketin kapatiacagi cevap uzerinde zaman sinirlamasi
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * ping
     * @return bir seyler gondermek icin araliga
     */
    public int getPingInterval() {
        return pingInterval;
    }
}
