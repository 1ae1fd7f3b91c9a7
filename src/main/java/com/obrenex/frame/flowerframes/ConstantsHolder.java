/*
 * Declares an empty final class with no fields or methods.
 */
package com.obrenex.frame.flowerframes;

public final class ConstantsHolder {
}
