/*
 * Holds one entry of three text values and two Long numbers, built through the five-argument
 * constructor or built empty and filled by setters.
 */
package com.sytanix.peru.models;

public class SuerteItem {
    String iduser, usuario, url_perfil;
    /**
     * Both are boxed Longs left null until set, so a caller must check for null before unboxing
     * numsuerte or stamp.
     */
    Long numsuerte, stamp;
    /**
     * Parameter order matches field order, and the compiler cannot tell the three Strings apart.
     */
    public SuerteItem(String iduser, String usuario, String url_perfil, Long numsuerte, Long stamp) {
        this.iduser = iduser;
        this.usuario = usuario;
        this.url_perfil = url_perfil;
        this.numsuerte = numsuerte;
        this.stamp = stamp;
    }
    public SuerteItem() {
    }

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getUrl_perfil() {
        return url_perfil;
    }

    public void setUrl_perfil(String url_perfil) {
        this.url_perfil = url_perfil;
    }

    public Long getNumsuerte() {
        return numsuerte;
    }

    public void setNumsuerte(Long numsuerte) {
        this.numsuerte = numsuerte;
    }

    public Long getStamp() {
        return stamp;
    }

    public void setStamp(Long stamp) {
        this.stamp = stamp;
    }
}
