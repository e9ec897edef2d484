package com.sytanix.peru.models;

/**
 * One cash-out method of the "modalidad" node: its name and the url of its logo.
 */
public class ModalidadItem {
    String nombre, logo;

    /**
     * Required by Firebase's mapper, which builds the object empty and then calls the setters.
     */
    public ModalidadItem() {
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
