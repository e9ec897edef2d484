/*
 * Pairs two text values with two int counters, filled either by the four-argument constructor or
 * by setters after the empty constructor.
 */
package com.sytanix.peru.models;

public class MegustaItem {
    String correo, codigo;
    /**
     * These are plain ints, so an item built empty, or mapped from data that lacks these values,
     * reads 0 rather than null.
     */
    int megusta, nogusta;

    public MegustaItem(String correo, String codigo, int megusta, int nogusta) {
        this.correo = correo;
        this.codigo = codigo;
        this.megusta = megusta;
        this.nogusta = nogusta;
    }

    public MegustaItem() {
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public int getMegusta() {
        return megusta;
    }

    public void setMegusta(int megusta) {
        this.megusta = megusta;
    }

    public int getNogusta() {
        return nogusta;
    }

    public void setNogusta(int nogusta) {
        this.nogusta = nogusta;
    }
}
