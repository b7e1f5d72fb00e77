/*
 * One DisposableEffectResult class performs several different cleanups. The id given at
 * construction decides how dispose casts and releases the stored object. Case 0 restores the
 * system UI on a Window; the other cases unregister an activity result launcher, remove back
 * callbacks, clear lazy-layout and permission references, hide a text selection toolbar, and tear
 * down dialogs and popups. The target is held as Object, so an id that does not match its target
 * fails with ClassCastException only when dispose runs.
 */
package ch.srf.sport;

import android.view.Window;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.compose.BackHandlerKt$BackHandler$backCallback$1$1;
import androidx.activity.compose.PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1;
import androidx.activity.result.ActivityResultRegistry$register$2;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory$CachedItemContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ModalBottomSheetDialogWrapper;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry;
import androidx.compose.ui.window.DialogWrapper;
import androidx.compose.ui.window.PopupLayout;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import ch.srf.android.util.ActivityUtilsKt;

import com.google.accompanist.permissions.MutablePermissionState;

public final class HideSystemUIKt$HideSystemUI$lambda$2$lambda$1$$inlined$onDispose$1 implements DisposableEffectResult {
    public final int $r8$classId;
    /**
     * Despite its name, this holds the target for whichever case the id selects, not only a
     * Window.
     */
    public final Object $window$inlined;

    public HideSystemUIKt$HideSystemUI$lambda$2$lambda$1$$inlined$onDispose$1(int classId, Object target) {
        this.$r8$classId = classId;
        this.$window$inlined = target;
    }

    @Override
    public final void dispose() {
        switch (this.$r8$classId) {
            case 0: {
                Window window = (Window) this.$window$inlined;
                // Only this branch tolerates a null target; every other branch dereferences its
                // target directly.
                if (window != null) {
                    ActivityUtilsKt.showSystemUI(window);
                }
                return;
            }
            case 1: {
                ActivityResultRegistry$register$2 launcher = ((ActivityResultLauncherHolder) this.$window$inlined).launcher;
                // Disposing before the holder's launcher has been set fails here with
                // IllegalStateException instead of silently doing nothing.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.unregister();
                return;
            }
            case 2:
                ((BackHandlerKt$BackHandler$backCallback$1$1) this.$window$inlined).remove();
                return;
            case 3:
                ((PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1) this.$window$inlined).remove();
                return;
            case 4:
                ((LazyLayoutItemContentFactory$CachedItemContent) this.$window$inlined)._content = null;
                return;
            case 5:
                ((LazyLayoutPrefetchState) this.$window$inlined).prefetchHandleProvider = null;
                return;
            case 6:
                ((LazyLayoutPinnableItem) this.$window$inlined).isDisposed = true;
                return;
            case 7:
                ((TextFieldSelectionManager) this.$window$inlined).hideSelectionToolbar$foundation_release();
                return;
            case 8: {
                ModalBottomSheetDialogWrapper wrapper = (ModalBottomSheetDialogWrapper) this.$window$inlined;
                // The dialog is dismissed first, then its layout's composition is disposed; case
                // 10 follows the same order for DialogWrapper.
                wrapper.dismiss();
                wrapper.dialogLayout.disposeComposition();
                return;
            }
            case 9:
                ((DisposableSaveableStateRegistry) this.$window$inlined).onDispose.invoke();
                return;
            case 10: {
                DialogWrapper wrapper = (DialogWrapper) this.$window$inlined;
                wrapper.dismiss();
                wrapper.dialogLayout.disposeComposition();
                return;
            }
            case 11: {
                PopupLayout layout = (PopupLayout) this.$window$inlined;
                layout.disposeComposition();
                // The popup's composition is disposed and its lifecycle owner cleared before
                // removeViewImmediate takes the view out of the window synchronously.
                ViewTreeLifecycleOwner.set(layout, null);
                layout.windowManager.removeViewImmediate(layout);
                return;
            }
            // Any id above 11, or below 0, runs this branch and treats the target as a
            // MutablePermissionState.
            default:
                ((MutablePermissionState) this.$window$inlined).launcher = null;
                return;
        }
    }
}
