/*
 * Names where an ad can be placed; CONTENT is the only place so far.
 */
package com.mivorio.dev648448.app713908;

final class AdConfig {

    enum Placement {
        CONTENT
    }
}
