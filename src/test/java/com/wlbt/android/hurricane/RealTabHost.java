package com.wlbt.android.hurricane;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
// Empty shadow: the real TabHost code runs (Robolectric's own leaves getTabWidget() null).
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
  // Same for TabHost.TabSpec.
  @Implements(TabHost.TabSpec.class)
  public static class Spec {}
}
