/*
 * The host's part: Robolectric's ShadowActivity answers getCurrentFocus from a field that only a
 * test sets, where a phone answers with the focused view of the activity's window. This shadow
 * answers as the phone does. src/test/resources/robolectric.properties names it.
 */
package com.telrira.jokernew.host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class WindowFocusShadow extends ShadowActivity {

    @Implementation
    @Override
    protected View getCurrentFocus() {
        return realActivity.getWindow() == null ? null : realActivity.getWindow().getDecorView().findFocus();
    }
}
