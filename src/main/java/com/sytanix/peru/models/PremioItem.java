/*
 * Holds prize-related values as a bean with only the implicit no-argument constructor, so every
 * instance starts empty and is filled field by field through the setters.
 */
package com.sytanix.peru.models;

public class PremioItem {
    String premio_user, premio_correo, premio_perfil, premio_hora, suerte_msg;
    /**
     * Both ints default to 0 until set, so a 0 cannot be told apart from a value that was never
     * assigned.
     */
    int premio_gemas, numero_suerte;
    /**
     * Defaults to false, and its getter uses the boolean is prefix, isNotifica, so bean-style
     * tools see the property as notifica.
     */
    boolean notifica;

    public String getPremio_user() {
        return premio_user;
    }

    public void setPremio_user(String premio_user) {
        this.premio_user = premio_user;
    }

    public String getPremio_correo() {
        return premio_correo;
    }

    public String getPremio_perfil() {
        return premio_perfil;
    }

    public String getPremio_hora() {
        return premio_hora;
    }

    public String getSuerte_msg() {
        return suerte_msg;
    }

    public void setPremio_hora(String premio_hora) {
        this.premio_hora = premio_hora;
    }

    public int getPremio_gemas() {
        return premio_gemas;
    }

    public void setPremio_gemas(int premio_gemas) {
        this.premio_gemas = premio_gemas;
    }

    public int getNumero_suerte() {
        return numero_suerte;
    }

    public void setNumero_suerte(int numero_suerte) {
        this.numero_suerte = numero_suerte;
    }

    public void setPremio_correo(String premio_correo) {
        this.premio_correo = premio_correo;
    }

    public void setPremio_perfil(String premio_perfil) {
        this.premio_perfil = premio_perfil;
    }

    public boolean isNotifica() {
        return notifica;
    }

    public void setNotifica(boolean notifica) {
        this.notifica = notifica;
    }
}
