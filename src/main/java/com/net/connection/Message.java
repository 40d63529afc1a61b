package com.net.connection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * Tenmel bir mesaj sinifi
 * Bir nesne seri hale getiren gonderir gonderir
 */
public abstract class Message implements Serializable {
    /**
     * Serkili bir dizeyi UTF-8 karsilik gelir
     * Dize uzunlugu java int turunde destekliyor ama nesne kapali degil
     * Bu nedenle uzunluk -1 ise bu dizi ifade null
     *
     * @param out
     * @param value
     * @throws IOException
     */
    public void writeString(DataOutputStream out, String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
        } else {
            //String Javada unicodede UTF-16 degerine karsilik gelir her karakter en az 16 bitlik degere karsilik gelir
            //ama tum karakterler icin gecerli degil
            //yani eger UTF-8 yapraklanirsa her karakter en az 8 bitlik degere denk gelir ama 24bite kadar cikabilir
            byte[] utf8bytes = value.getBytes("UTF-8"); // UTF-8 degerine denk gelen byte dizisi elde ediyoruz
            out.writeInt(utf8bytes.length);//boyutu yaziyoruz
            out.write(utf8bytes);//byteları yaziyoruz
        }
    }

    /**
     * String degerini deserializasyonu yapar
     * Uzunluk negatifse null doner
     * @param in objenin donusumu olacak InputStream in
     * @return deserilaize edilmis string byte arrayi donusturulecek
     */
    public String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        String value = null;
        if (length >= 0) {
            byte[] utf8bytes = new byte[length];
            in.readFully(utf8bytes);
            value = new String(utf8bytes, "UTF-8");
        }
        return value;
    }

    /**
     * long degerinden tarihi okur, -1 ise (writeDate'in null'u) null doner
     * @param in
     * @return
     * @throws IOException
     */
    public Date readDate(DataInputStream in) throws IOException {
        long time = in.readLong();
        Date date = null;
        if (time != -1) date = new Date(time);
        return date;
    }

    /**
     * long turunde degeri yaziyor
     * @param out donusumun etkilenecegi outputstream
     * @param date bir nesneye donusmeyecek tarih degeri
     * @throws IOException
     */
    public void writeDate(DataOutputStream out, Date date) throws IOException {
        if (date == null) {
            out.writeLong(-1);
        } else {
            out.writeLong(date.getTime());
        }
    }

    /**
     * Bu bir enum degerini aldiktan sonra onun ifadesi (string karsiligini) serilestirilmek zorundadir
     * @param out nesnenin donusturulecegi outputsteam
     * @param value degerinin string donusumu
     * @throws IOException
     */
    public void writeEnum(DataOutputStream out, Enum value) throws IOException {
        if (value == null) {
            writeString(out, null);
        } else {
            writeString(out, value.name());
        }
    }

    /**
     * Enum string olarak serilestirilir
     * @param in serilestirilecek nesneyi barindiyor
     * @param enumType enum classinin ifadesi, donusumu dogru enum seklini biliyor
     * @return karsiligina enum degerini donduruyor
     * @throws IOException
     */
    public Enum readEnum(DataInputStream in, Class enumType) throws IOException {
        Enum value = null;
        String name = readString(in);
        if (name != null) {
            // Statik metodu yapiyor
            value = Enum.valueOf(enumType, name);
        }
        return value;
    }
}
