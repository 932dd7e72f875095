/*
 * Orientation values accepted by EngineOptions; portrait is the only one.
 */
package com.brimero.engine.core.options;

public enum ScreenOrientation {
    PORTRAIT
}
