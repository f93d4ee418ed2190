// Stand-in for the Cardboard SDK's Viewport (a device SDK that no registry serves): a plain type
// handed to onFinishFrame.
package com.google.vrtoolkit.cardboard;

/**
 * Empty here; the SDK's Viewport carries x, y, width and height.
 */
public class Viewport {
}
