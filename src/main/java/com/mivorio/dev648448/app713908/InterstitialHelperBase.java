/*
 * Base for interstitial ad helpers. Subclasses report readiness and the redirect mode; this class
 * holds the redirect action and runs it according to the mode returned by getAdState.
 * showInterstitial stores the action and runs it at once in IMMEDIATE mode, when no ad is ready,
 * or in AFTER_SHOW mode. Otherwise it waits for onAdDismissed or onAdFailed. AdLoader.reset
 * follows every run. Static fields and a receiver keep audio state that the whole app shares.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	protected abstract boolean isAdReady();
	protected void onActivityReady(Activity activity) {}
	protected abstract boolean isAdLoaded();
	protected abstract int getAdState();
	protected abstract boolean showAd(Activity activity);

	private Runnable pendingAction;
	
	boolean adEnabled = true;

	static boolean resumeAudioPending = false;
    static AudioItem pausedAudio = null;

    static AudioServiceReceiver audioReceiver = null;
    static Context appContext = null;

    /**
     * Clears the action after running it, so it runs at most once per showInterstitial call.
     */
    private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}
	
	protected final void onAdDismissed() {
		// ON_DISMISS and ON_DISMISS_OR_FAIL both redirect on dismissal, but only
		// ON_DISMISS_OR_FAIL also redirects in onAdFailed.
		if (getAdState() == RedirectMode.ON_DISMISS || getAdState() == RedirectMode.ON_DISMISS_OR_FAIL) {
			runPendingAction();
		}
		AdLoader.reset();
	}

	protected final void onAdFailed() {
		if (getAdState() == RedirectMode.ON_DISMISS_OR_FAIL) {
			runPendingAction();
		}
		AdLoader.reset();
	}

	public final boolean showInterstitial(Runnable redirect) {

		pendingAction = redirect;

		// After an immediate run the action is null, so the run in the readiness check below does
		// nothing.
		if (getAdState() == RedirectMode.IMMEDIATE) {
			runPendingAction();
			AdLoader.reset();
		}

		boolean result = isAdReady();
		if (!result || getAdState() == RedirectMode.AFTER_SHOW) {
			runPendingAction();
			AdLoader.reset();
		}

		return result;

	}

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if ("".equals(intent.getAction())) {
                String stateValue = intent.getStringExtra("");
                PlaybackStates.State state = PlaybackStates.State.valueOf(stateValue);
                switch (state) {
                    case Paused : {
                        // Captures the paused item only when a resume was requested, then clears
                        // the flag so later pauses are ignored.
                        if (resumeAudioPending) {
                            pausedAudio = intent.getParcelableExtra("");
                            resumeAudioPending = false;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

}
