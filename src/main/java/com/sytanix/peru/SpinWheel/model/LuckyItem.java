package com.sytanix.peru.SpinWheel.model;

/** One slice of the wheel: its two texts, text colour and fill colour. */
public class LuckyItem {
    public String topText;
    public String secondaryText;
    /**
     * ARGB ints as taken by Paint.setColor; an unset 0 is fully transparent.
     */
    public int textColor;
    public int color;
}
