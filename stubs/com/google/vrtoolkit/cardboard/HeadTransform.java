// Stand-in for the Cardboard SDK's HeadTransform (a device SDK that no registry serves): this
// stand-in tracks no head, so it holds nothing.
package com.google.vrtoolkit.cardboard;

/**
 * Empty here; the SDK's HeadTransform reports the head pose.
 */
public class HeadTransform {
}
