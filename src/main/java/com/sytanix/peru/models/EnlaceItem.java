/*
 * A plain data holder. Each getter and setter pair maps one stored key, and the key is taken from
 * the method name, so renaming an accessor changes which key is read. The String fields stay null
 * and the int fields stay 0 when their keys are absent.
 */
package com.sytanix.peru.models;

/**
 * One link of the "Enlace1" node, filled by Firebase's reflection mapper through the setters; color
 * holds "alpha red green blue" and visitas counts the clicks.
 */
public class EnlaceItem {
    /**
     * Package-private fields, so the mapper reaches them only through the public accessors.
     */
    String codigo, nombre, prefijo, url, url_pro, flag, imagen, color;
    /**
     * Counts as ints; a key missing from the node leaves the default 0.
     */
    int visitas, megusta, nogusta;

    /**
     * The no-argument constructor the mapper needs to create instances before calling the setters.
     */
    public EnlaceItem() {
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPrefijo() {
        return prefijo;
    }

    public void setPrefijo(String prefijo) {
        this.prefijo = prefijo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The underscore carries into the property name, so this pair maps the key url_pro as written.
     */
    public String getUrl_pro() {
        return url_pro;
    }

    public void setUrl_pro(String url_pro) {
        this.url_pro = url_pro;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getVisitas() {
        return visitas;
    }

    public void setVisitas(int visitas) {
        this.visitas = visitas;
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
