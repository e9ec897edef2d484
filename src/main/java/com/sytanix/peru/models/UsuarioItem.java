/*
 * Models a user record in the bean form the Firebase Realtime Database mapper works with. An empty
 * constructor plus getters and setters let the mapper read and write each field, and a 24-argument
 * constructor builds a full record. A static helper supplies the single update that stamps the
 * record with the server's clock, so timeStamp is filled only by that write or by setTimeStamp.
 */
package com.sytanix.peru.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

public class UsuarioItem {
    String correo, nombre, nick, token, ultima_sesion;
    /**
     * These boxed Longs stay null on an instance built empty, or mapped from data missing that
     * key, and unboxing one, for example when adding to gemas, then throws NullPointerException.
     */
    Long puntos, puntos_dia, puntos_sem, gemas, gemas_buy, gemas_ped, timeStamp;
    String telefono, modalidad, fecha_ped;
    /**
     * As primitive ints, unlike the Longs above, these read 0 when never set.
     */
    int intentos, intentos_ads;
    /**
     * All eight are plain Strings, so values such as hoyhora, juego_dia and version are stored as
     * given with no format check.
     */
    String notifica, canje_url, beneficiario, phoneinfo, hoyhora, juego_dia, version, url_perfil;

    /**
     * Holds whatever the server wrote, and after a write with ServerValue.TIMESTAMP it reads back
     * as milliseconds since the Unix epoch.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * This method is static and reads no instance state. Each call builds a new map that holds
     * only the timeStamp key, so passing it to a partial update such as updateChildren changes
     * that one child and leaves the user's other fields as they are.
     */
    @Exclude
    public static Map<String, Object> toMap() {
        // The value type is Object because the placeholder is itself a map rather than a number,
        // and it becomes a Long only once the server resolves it.
        HashMap<String, Object> result = new HashMap<>();
        // server-side timestamp placeholder
        result.put("timeStamp", ServerValue.TIMESTAMP);
        return result;
    }

    /**
     * The Firebase mapper needs this empty constructor to create an instance before filling it
     * through the setters, and at that point every Long and String field is null and both ints are
     * 0.
     */
    public UsuarioItem() {
    }

    /**
     * Takes every field except timeStamp, which stays null until setTimeStamp or a database read
     * fills it. With 24 positional arguments, a swapped adjacent pair such as puntos_dia and
     * puntos_sem compiles unnoticed.
     */
    public UsuarioItem(String correo, String nombre, String nick, String token, String ultima_sesion, Long puntos, Long puntos_dia, Long puntos_sem, Long gemas, Long gemas_buy, Long gemas_ped, String telefono, String modalidad, String fecha_ped, int intentos, int intentos_ads, String notifica, String canje_url, String beneficiario, String phoneinfo, String hoyhora, String juego_dia, String version, String url_perfil) {
        this.correo = correo;
        this.nombre = nombre;
        this.nick = nick;
        this.token = token;
        this.ultima_sesion = ultima_sesion;
        this.puntos = puntos;
        this.puntos_dia = puntos_dia;
        this.puntos_sem = puntos_sem;
        this.gemas = gemas;
        this.gemas_buy = gemas_buy;
        this.gemas_ped = gemas_ped;
        this.telefono = telefono;
        this.modalidad = modalidad;
        this.fecha_ped = fecha_ped;
        this.intentos = intentos;
        this.intentos_ads = intentos_ads;
        this.notifica = notifica;
        this.canje_url = canje_url;
        this.beneficiario = beneficiario;
        this.phoneinfo = phoneinfo;
        this.hoyhora = hoyhora;
        this.juego_dia = juego_dia;
        this.version = version;
        this.url_perfil = url_perfil;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUltima_sesion() {
        return ultima_sesion;
    }

    public void setUltima_sesion(String ultima_sesion) {
        this.ultima_sesion = ultima_sesion;
    }

    public Long getPuntos() {
        return puntos;
    }

    public void setPuntos(Long puntos) {
        this.puntos = puntos;
    }

    public Long getPuntos_dia() {
        return puntos_dia;
    }

    public void setPuntos_dia(Long puntos_dia) {
        this.puntos_dia = puntos_dia;
    }

    public Long getPuntos_sem() {
        return puntos_sem;
    }

    public void setPuntos_sem(Long puntos_sem) {
        this.puntos_sem = puntos_sem;
    }

    public Long getGemas() {
        return gemas;
    }

    public void setGemas(Long gemas) {
        this.gemas = gemas;
    }

    public Long getGemas_buy() {
        return gemas_buy;
    }

    public void setGemas_buy(Long gemas_buy) {
        this.gemas_buy = gemas_buy;
    }

    public Long getGemas_ped() {
        return gemas_ped;
    }

    public void setGemas_ped(Long gemas_ped) {
        this.gemas_ped = gemas_ped;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getModalidad() {
        return modalidad;
    }

    public void setModalidad(String modalidad) {
        this.modalidad = modalidad;
    }

    public String getFecha_ped() {
        return fecha_ped;
    }

    public void setFecha_ped(String fecha_ped) {
        this.fecha_ped = fecha_ped;
    }

    public int getIntentos() {
        return intentos;
    }

    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }

    public int getIntentos_ads() {
        return intentos_ads;
    }

    public void setIntentos_ads(int intentos_ads) {
        this.intentos_ads = intentos_ads;
    }

    public String getNotifica() {
        return notifica;
    }

    public void setNotifica(String notifica) {
        this.notifica = notifica;
    }

    public String getCanje_url() {
        return canje_url;
    }

    public void setCanje_url(String canje_url) {
        this.canje_url = canje_url;
    }

    public String getBeneficiario() {
        return beneficiario;
    }

    public void setBeneficiario(String beneficiario) {
        this.beneficiario = beneficiario;
    }

    public String getPhoneinfo() {
        return phoneinfo;
    }

    public void setPhoneinfo(String phoneinfo) {
        this.phoneinfo = phoneinfo;
    }

    public String getHoyhora() {
        return hoyhora;
    }

    public void setHoyhora(String hoyhora) {
        this.hoyhora = hoyhora;
    }

    public String getJuego_dia() {
        return juego_dia;
    }

    public void setJuego_dia(String juego_dia) {
        this.juego_dia = juego_dia;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The bean name getUrl_perfil gives the property url_perfil, the same name RankingData and
     * SuerteItem use for their own url_perfil fields.
     */
    public String getUrl_perfil() {
        return url_perfil;
    }

    public void setUrl_perfil(String url_perfil) {
        this.url_perfil = url_perfil;
    }
}
