/*
 * Stateless single instance, created when Holder is first used.
 */
package com.mivorio.dev648448.app713908;

public final class Singleton {

    private Singleton() {
    }

    static final class Holder {

        public static final Singleton INSTANCE = new Singleton();

    }
}
