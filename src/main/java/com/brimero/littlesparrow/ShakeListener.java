/*
 * Callback that ShakeDetector invokes when a shake gesture completes.
 */
package com.brimero.littlesparrow;

public interface ShakeListener {
    void onShake();
}
