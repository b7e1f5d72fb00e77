/*
 * Shows toasts one at a time on the main thread: each stays up for 3 seconds, and texts requested
 * meanwhile wait in a static queue shared by every Toaster.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ch.srf.android.core.helper.AbstractHelper;

import java.util.ArrayList;
import java.util.List;

public class Toaster extends AbstractHelper {
    private static ToastHolder toastHolder = new ToastHolder(new Handler(Looper.getMainLooper()));
    private Handler executor = new Handler(Looper.getMainLooper());
    
    public Toaster(Context context) {
        setContext(context);
    }

    public Toaster() {
        this(null);
    }

    public void show(int resId, Object... args) {
        show(new StringResource(resId, args));
    }

    public void show(String resString, Object... args) {
        show(new StringResource(resString, args));
    }

    public void show(StringResource stringResource) {
        // Posting to the main Looper makes show callable from any thread; getContext is read when
        // the post runs.
        executor.post(() -> toastHolder.showToast(getContext(), stringResource));
    }

    static class ToastHolder {
        static List<StringResource> queue = new ArrayList<>();
        Toast toast;
        boolean show;
        Handler executor;

        ToastHolder(Handler executor) {
            this.executor = executor;
        }

        void showToast(Context context, StringResource stringResource) {
            if (show) {
                // While a toast is up, the text is queued instead of shown over it.
                queue.add(stringResource);
                return;
            }

            toast = Toast.makeText(context, stringResource.compile(context), Toast.LENGTH_LONG);
            toast.show();
            show = true;
            executor.postDelayed(() -> {
                hideToast();
                if (!queue.isEmpty()) {
                   // Queued texts are compiled with the Context of the toast that just ended, not
                   // the one passed when they were queued.
                   showToast(context, queue.remove(0));
                }
            }, 3000);
        }

        void hideToast() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            show = false;
        }
    }
}
