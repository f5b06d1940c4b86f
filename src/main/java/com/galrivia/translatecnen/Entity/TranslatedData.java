/*
 * Holds one saved translation: the source text and its language code, and the translated text and
 * its language code. TranslatedDataDao stores it as a row of TRANSLATED_DATA and reads it back.
 */
package com.galrivia.translatecnen.Entity;

/**
 * One translation of the history; the types are 1 for Chinese and 2 for Vietnamese
 */
public class TranslatedData {
    /**
     * This is null for a translation that has not been saved yet. TranslatedDataDao then leaves
     * the _id column unbound, SQLite picks the row id, and updateKeyAfterInsert copies it back
     * here.
     */
    private Long id;
    private int fromType;
    private String fromText;
    private int toType;
    private String toText;

    /**
     * The argument order matches the column order that TranslatedDataDao.readEntity reads from a
     * cursor.
     */
    public TranslatedData(Long id, int fromType, String fromText, int toType, String toText) {
        this.id = id;
        this.fromType = fromType;
        this.fromText = fromText;
        this.toType = toType;
        this.toText = toText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }
}
