// Stand-in for libGDX's UBJsonReader; the model loader stand-in parses nothing.
package com.badlogic.gdx.utils;

/**
 * An empty class; libGDX's one parses UBJSON.
 */
public class UBJsonReader {
}
