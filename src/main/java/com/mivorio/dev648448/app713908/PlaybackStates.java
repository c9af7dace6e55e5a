/*
 * Holds the playback state enum; its four values keep declaration order.
 */
package com.mivorio.dev648448.app713908;

public final class PlaybackStates {

  static enum State {

    Stopped,
    Preparing,
    Playing,
    Paused;

    private State() {}

  }
}
