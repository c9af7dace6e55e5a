/*
 * Tests the bit of value 8 in a flag word: 9 gives true, 7 gives false.
 */
package com.mivorio.dev648448.app713908;

public final class Flags {

  public static boolean isFlagSet(int flags) {
    return (flags & 0x8) != 0;
  }
}
