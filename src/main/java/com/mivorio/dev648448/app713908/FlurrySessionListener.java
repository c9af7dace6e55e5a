/*
 * When a Flurry session starts, tags it with the package name and logs a launch event.
 */
package com.mivorio.dev648448.app713908;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets package_name, then sends app_launch carrying the same key and value.
 */
final class FlurrySessionListener
  implements FlurryAgentListener
{
  @Override
  public final void onSessionStarted()
  {
    // The package name is a literal here and below, so a renamed package needs both changed
    // together.
    FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev648448.app713908");
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", "com.mivorio.dev648448.app713908");
    FlurryAgent.logEvent("app_launch", params);
  }
}
