/*
 * Trampoline that starts the intent last passed to setTarget, if any, then finishes itself at
 * once.
 */
package ch.srf.android.media.activity;

import android.content.Intent;
import android.os.Bundle;

import ch.srf.android.core.activity.SrfActivity;

public class CastRouterActivity extends SrfActivity {
    /**
     * Static and shared by every instance; nothing here ever clears it.
     */
    private static Intent target;

    public static void setTarget(Intent target) {
        CastRouterActivity.target = target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (target != null) {
            startActivity(target);
        }

        finish();
    }
}
