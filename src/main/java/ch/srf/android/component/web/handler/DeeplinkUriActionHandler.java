/*
 * Parses a URI into a deeplink schema object and runs every custom handler registered for that
 * deeplink's type. The default handler runs instead when parsing fails, when no handler is
 * registered, or when any handler returns false. The default handler parses the URI again for its
 * own deeplink URI, falls back to the raw URI when that is null, and launches a view command that
 * animates bottom to top. Custom handlers are kept per type in registration order.
 */
package ch.srf.android.component.web.handler;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.util.Deeplink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unused")
public class DeeplinkUriActionHandler extends AbstractUriActionHandler {
    private Map<Class<? extends ch.srf.android.deeplink.schema.Deeplink>, List<OnDeeplink<?>>> customHandles = new HashMap<>();
    /**
     * This parse uses a different flag set from onHandleUri, and it goes through
     * Functions.uncheckedException.
     */
    private OnUri defaultHandle = (context, uri) -> {
        Uri deeplinkUri = Functions.uncheckedException(() -> Deeplink.toSchemaObject(uri, false, true).getUri());
        deeplinkUri = deeplinkUri == null ? uri.toUri() : deeplinkUri;
        return new ViewCommand(deeplinkUri).bottomToTop().launch(context);
    };

    public void addCustom(Class<? extends ch.srf.android.deeplink.schema.Deeplink> type, OnDeeplink<?> handler) {
        // The list is created on the first registration of a type, and later calls append to it,
        // so a handler can be registered twice.
        if (customHandles.get(type) == null) {
            customHandles.put(type, new ArrayList<>());
        }
        Objects.requireNonNull(customHandles.get(type)).add(handler);
    }

    public void setDefault(OnUri handler) {
        this.defaultHandle = handler;
    }

    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        // Accepts any non-resource URI that is not a login URI.
        return !isResource && !mTyped.isLogin();
    }

    @Override
    protected boolean onHandleUri(TypedUri mTyped, Context context, Referrer referrer) {
        try {
            ch.srf.android.deeplink.schema.Deeplink deeplink = Deeplink.toSchemaObject(mTyped, false);

            boolean isDeeplinkHandled = doHandleDeeplink(context, deeplink);

            if (!isDeeplinkHandled) {
                isDeeplinkHandled = defaultHandle.onUri(context, mTyped);
            }

            return isDeeplinkHandled;
        } catch (SchemaParserException e) {
            // A URI that does not parse as a deeplink still reaches the default handler.
            return defaultHandle.onUri(context, mTyped);
        }
    }

    private boolean doHandleDeeplink(Context context, ch.srf.android.deeplink.schema.Deeplink deeplink) {
        boolean isHandled = false;

        Class<?>[] interfaces = deeplink.getClass().getInterfaces();
        // The lookup key is the first interface declared directly by the concrete deeplink class,
        // so registrations must use that interface. A class declaring no interface makes
        // interfaces[0] throw.
        Class<?> deeplinkType = interfaces[0];

        if (customHandles.get(deeplinkType) != null) {
            // Every handler must return true. For example, handlers returning true, false and true
            // run only twice and yield false.
            isHandled = true;
            for (OnDeeplink delegate : Objects.requireNonNull(customHandles.get(deeplinkType))) {
                isHandled = isHandled && delegate.onDeeplink(context, deeplink);
                if (!isHandled) {
                    break;
                }
            }
        }

        return isHandled;
    }

    public interface OnUri {
        boolean onUri(Context context, TypedUri uri);
    }

    public interface OnDeeplink<T extends ch.srf.android.deeplink.schema.Deeplink> {
        boolean onDeeplink(Context context, T deeplink);
    }
}
