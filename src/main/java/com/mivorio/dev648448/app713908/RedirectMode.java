/*
 * Int codes an ad helper's getAdState returns to choose when the redirect runs.
 */
package com.mivorio.dev648448.app713908;

/**
 * When InterstitialHelperBase runs its redirect.
 */
final class RedirectMode {
    static final int IMMEDIATE = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_DISMISS = 2;
    static final int ON_DISMISS_OR_FAIL = 3;
}
