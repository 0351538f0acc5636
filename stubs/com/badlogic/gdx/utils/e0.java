// Stand-in for libGDX's UBJsonReader (obfuscated name); the model loader stand-in parses nothing.
package com.badlogic.gdx.utils;

public class e0 {
}
