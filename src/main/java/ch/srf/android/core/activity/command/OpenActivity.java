package ch.srf.android.core.activity.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a SRF internal activity, most of the time SrfActivity. */
public class OpenActivity extends ActivityCommand
{
    private Class<?> clazz;

    public OpenActivity(Class<? extends Activity> clazz)
    {
        this.clazz = clazz;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        // Explicit component, so launch stops every PiP activity except one of this class.
        return new Intent(context, clazz);
    }

}
