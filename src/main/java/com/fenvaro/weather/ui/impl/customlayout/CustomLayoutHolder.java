/*
 * Holds a single CustomLayoutStore instance that all code reaches through this static field.
 */
package com.fenvaro.weather.ui.impl.customlayout;

public abstract class CustomLayoutHolder  {

    public static final CustomLayoutStore layoutStore = new CustomLayoutStore();

}
