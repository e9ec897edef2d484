/*
 * Holds one ranking entry, five text values plus two boxed numbers, set either through the
 * seven-argument constructor or through setters on an empty instance.
 */
package com.sytanix.peru.models;

public class RankingData {
        /**
         * In this class notifica is kept as a String, so any value is stored without conversion.
         */
        String iduser, usuario, nick, url_perfil, notifica;
        /**
         * These are boxed Longs, so a missing value stays null, and unboxing a null puntos, for
         * example when comparing scores as long, throws NullPointerException.
         */
        Long puntos, timeStamp;
/**
 * The five String parameters bind by position, so swapping iduser and usuario compiles without
 * warning.
 */
public RankingData(String iduser, String usuario, String nick, String url_perfil, String notifica, Long puntos, Long timeStamp) {
        this.iduser = iduser;
        this.usuario = usuario;
        this.nick = nick;
        this.url_perfil = url_perfil;
        this.notifica = notifica;
        this.puntos = puntos;
        this.timeStamp = timeStamp;
}
public RankingData() {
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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUrl_perfil() {
        return url_perfil;
    }

    public void setUrl_perfil(String url_perfil) {
        this.url_perfil = url_perfil;
    }

    public String getNotifica() {
        return notifica;
    }

    public void setNotifica(String notifica) {
        this.notifica = notifica;
    }

    public Long getPuntos() {
        return puntos;
    }

    public void setPuntos(Long puntos) {
        this.puntos = puntos;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
