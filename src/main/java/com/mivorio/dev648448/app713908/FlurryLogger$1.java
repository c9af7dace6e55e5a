package com.mivorio.dev648448.app713908;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets package_name, then sends app_launch carrying the same key and value.
 */
final class FlurryLogger$1
  implements com.flurry.android.b
{
  @Override
  public final void a()
  {
    com.flurry.android.a.a("package_name", "com.mivorio.dev648448.app713908");
    Map<String, String> localMap = new HashMap<String, String>();
    localMap.put("package_name", "com.mivorio.dev648448.app713908");
    com.flurry.android.a.a("app_launch", localMap);
  }
}
