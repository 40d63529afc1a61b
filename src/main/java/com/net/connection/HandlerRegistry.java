package com.net.connection;

import java.util.HashMap;

/**
 * Mesaj handler icin bir kayit
 */
public class HandlerRegistry {
    private HashMap handlerMap = new HashMap();

    /**
     * Bir mesaj turunu assit edilmis bir mesaj isleyicisiyle kaydet
     * @param messageType typr of message
     * @param handler mesaj handler for messages of the Istenen tipte mesajlar
     */
    public void register(Class messageType, Object handler) {
        try {
            handlerMap.put(messageType, handler);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return isleyici kallari registre
     */
    public Class[] getRegisteredTypes() {
        return (Class[]) handlerMap.keySet().toArray(new Class[0]);
    }

    /**
     * Ozel mesaj türü için handler bul
     * @param message bakilacak mesaj
     * @return karsilik gelen handler ya da hic biri null
     */
    public Object findHandler(Message message) {
        Object handler = handlerMap.get(message.getClass());
        if (handler == null) {
            handler = handlerMap.get(message.getClass().getSuperclass());
        }
        return handler;
    }
}
