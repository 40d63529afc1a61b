package com.net.connection;

/**
 * The ağ seviyesi mesajlar alinir ve gonderilir bir sinif.
 */
public interface Connectable {
}
