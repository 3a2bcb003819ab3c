/*
 * Stand-in for UltimateBarX's BarConfig (com.zackratos.ultimatebarx, not served by any registry): what the
 * statusBarOnly / statusBar blocks set for the status bar: its colour, whether its icons are dark (light = a
 * light bar) and whether the content fits below it (fitWindow) instead of being drawn behind it. Java so that
 * the blocks can use both property and setter forms (color = ..., setColor(...), light = ..., isLight = ...).
 */
package com.zackratos.ultimatebarx.ultimatebarx.bean;

import android.graphics.Color;

public class BarConfig {

    private int color = Color.TRANSPARENT;
    private boolean light;
    private boolean fitWindow;

    public int getColor() {
        return color;
    }

    public BarConfig setColor(int color) {
        this.color = color;
        return this;
    }

    /** A transparent bar. */
    public BarConfig transparent() {
        return setColor(Color.TRANSPARENT);
    }

    /** True for a light bar with dark icons and text. */
    public boolean getLight() {
        return light;
    }

    public boolean isLight() {
        return light;
    }

    public BarConfig setLight(boolean light) {
        this.light = light;
        return this;
    }

    public BarConfig light(boolean light) {
        return setLight(light);
    }

    /** True to lay the content out below the bar, false to draw it behind the bar. */
    public boolean getFitWindow() {
        return fitWindow;
    }

    public BarConfig setFitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public BarConfig fitWindow(boolean fitWindow) {
        return setFitWindow(fitWindow);
    }
}
