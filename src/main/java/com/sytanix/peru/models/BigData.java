/*
 * Carries one record of six text values, built either through the full constructor or empty and
 * then filled through the setters, with a getter and setter per field and no validation.
 */
package com.sytanix.peru.models;

public class BigData {

    /**
     * Every field is a String, fechahora included, so its date format is neither parsed nor
     * checked.
     */
    String iduser, usuario, menu, evento, consulta, fechahora;
    /**
     * Arguments are all Strings and bind by position, so swapping two of them still compiles.
     */
    public BigData(String iduser, String usuario, String menu, String evento, String consulta, String fechahora) {
        this.iduser = iduser;
        this.usuario = usuario;
        this.menu = menu;
        this.evento = evento;
        this.consulta = consulta;
        this.fechahora = fechahora;
    }
    public BigData() {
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

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public String getConsulta() {
        return consulta;
    }

    public void setConsulta(String consulta) {
        this.consulta = consulta;
    }

    public String getFechahora() {
        return fechahora;
    }

    public void setFechahora(String fechahora) {
        this.fechahora = fechahora;
    }
}
