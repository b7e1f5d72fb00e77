/*
 * Bridges the page's script and native UI. An instance registered under the name srfandroid
 * receives calls from the page through its JavascriptInterface methods, turns their JSON into
 * objects and pushes named events on the EventBus. ViewPagerSupport consumes those events together
 * with ViewPager page changes, so the page decides whether the pager may swipe or scroll
 * horizontally. inject loads the script from a raw resource into the page. Invalid JSON is logged
 * and produces no event.
 */
package ch.srf.android.component.web.javascript;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.viewpager.widget.ViewPager;

import ch.srf.android.R;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.web.Injectable;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.UUID;

public class SrfAndroid extends JSCallback<SrfAndroid.WebPageProperties>  implements Injectable, EventBus.Consumer {


    /**
     * Page state posted by the script as JSON. Gson fills the fields by their serialized names, so
     * a key missing from the JSON leaves its field at the default of null, false or 0.
     */
    public static class WebPageProperties {

        @SerializedName("uuid")
        private UUID uuid;

        /**
         * The JSON key isViewportScrollX is mapped onto canScrollHorizontal, which
         * ViewPagerSupport reads to allow or block horizontal scrolling of the pager.
         */
        @SerializedName("isViewportScrollX")
        private boolean canScrollHorizontal;

        @SerializedName("windowScrollX")
        private float windowScrollX;

        @SerializedName("windowScrollY")
        private float windowScrollY;

        @SerializedName("url")
        private String url;

        @SerializedName("title")
        private String title;

        public UUID getUuid() {
            return uuid;
        }

        /**
         * Rounds the float offset to the nearest int, with halves going upward: 12.5 gives 13 and
         * -12.5 gives -12.
         */
        public int getWindowScrollX() {
            return Math.round(windowScrollX);
        }

        public int getWindowScrollY() {
            return Math.round(windowScrollY);
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public boolean canScrollHorizontal() {
            return canScrollHorizontal;
        }


        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("url = ");
            sb.append(url);
            sb.append(", ");
            sb.append("title = ");
            sb.append(title);
            sb.append(", ");
            sb.append("canScrollHorizontal = ");
            sb.append(canScrollHorizontal);
            sb.append(", ");
            sb.append("windowScrollX = ");
            sb.append(windowScrollX);
            sb.append(", ");
            sb.append("windowScrollY = ");
            sb.append(windowScrollY);
            return sb.toString();
        }
    }


    public SrfAndroid() {
        this(null);
    }


    public SrfAndroid(Callback<JSCallback.Result<WebPageProperties>> receiver) {
        super("srfandroid", receiver);
    }


    @Override
    public final void onEventBusEvent(EventBus.Event event) {}


    @JavascriptInterface
    public void onPagePropertiesUpdate(String json) {
        WebPageProperties dto;
        try {
            dto = onMapResult(json);
        } catch (JsonParseException e) {
            LogHelper.log(this, LogHelper.WARN, "Invalid page properties", e);
            onReceiveValue(1, json);
            return;
        }
        onReceiveValue(1, json);
        new EventBus(this).push("event.component.web.webPagePropertiesUpdate", dto);
    }


    @Override
    protected WebPageProperties onMapResult(String json) {
        return new Gson().fromJson(json, WebPageProperties.class);
    }


    @Override
    public void inject(WebViewFacade facade) {
        // Reads the raw script resource into a string and hands it to the facade to run in the
        // page.
        facade.injectJsContent(AppUtil.getFileContentFromRaw(facade.getContext(), R.raw.srfandroid));
    }


    @JavascriptInterface
    public void enableNativeSwiping() {
        LogHelper.log(this, LogHelper.DEBUG, "WebView enabled native swiping");
        new EventBus(this).push("event.component.web.enableNativeSwiping");
    }


    @JavascriptInterface
    public void disableNativeSwiping() {
        LogHelper.log(this, LogHelper.DEBUG, "WebView disabled native swiping");
        new EventBus(this).push("event.component.web.disableNativeSwiping");
    }


    @JavascriptInterface
    public void onImageClick(String value) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(byte[].class, new Base64Deserializer());
        Gallery gallery;
        try {
            gallery = gsonBuilder.create().fromJson(value, Gallery.class);
        } catch (RuntimeException e) {
            LogHelper.log(this, LogHelper.WARN, "Invalid gallery data", e);
            return;
        }
        new EventBus(this).push("event.component.web.webGalleryImageClick", gallery);
    }



    /**
     * Gson adapter that turns a JSON Base64 string into bytes using the default Android alphabet;
     * a JSON null yields a null array.
     */
    private static class Base64Deserializer implements JsonDeserializer<byte[]> {

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (!json.isJsonNull()) {
                return Functions.uncheckedException(() -> Base64.decode(json.getAsString(), Base64.DEFAULT));
            }
            return null;
        }
    }


    /**
     * Keeps a pager's swiping in step with the page shown in its current item. It listens both to
     * the bridge's events and to page selection. Each listener works only between attach and
     * detach, so these two calls must be paired with the pager's lifecycle.
     */
    public static class ViewPagerSupport implements EventBus.Consumer, ViewPager.OnPageChangeListener {

        private ch.srf.android.component.view.ViewPager viewPager;
        private EventBus eventBus;

        /**
         * Index of the page whose properties count. It is set by the constructor and then by
         * onPageSelected, so the initial value must match the pager's current item.
         */
        private int currentPage;


        public ViewPagerSupport(ch.srf.android.component.view.ViewPager viewPager, int currentPage) {
            this.viewPager = viewPager;
            this.currentPage = currentPage;
            eventBus = new EventBus(this);
        }


        public void attach() {
            viewPager.addOnPageChangeListener(this);
            // Without this attach call, no bridge events reach onEventBusEvent.
            eventBus.attach();
        }


        public void detach() {
            viewPager.removeOnPageChangeListener(this);
            eventBus.detach();
        }


        @Override
        public void onEventBusEvent(EventBus.Event event) {
            switch (event.getName()) {

                // An update is applied only when its URL equals the current page's facade URI, so
                // reports from neighbouring pages held by the adapter do not change scrolling. A
                // null URI becomes the text null in this comparison.
                case "event.component.web.webPagePropertiesUpdate":
                    WebPageProperties dto = (WebPageProperties) event.getDto();
                    if (viewPager.getAdapter() instanceof ViewPagerSupport.WebViewFacadeProvider) {
                        WebViewFacade webViewFacade = ((ViewPagerSupport.WebViewFacadeProvider) viewPager.getAdapter()).getWebViewFacade(currentPage);
                        if (webViewFacade != null) {
                            if (String.valueOf(webViewFacade.getUri()).equals(dto.getUrl())) {
                                viewPager.setCanScrollHorizontally(dto.canScrollHorizontal());
                            }
                        }

                    } else {
                        LogHelper.log(this, LogHelper.WARN, "WebViewFacadeProvider expected", viewPager.getAdapter());
                    }
                    break;

                // Enabling and disabling switch the whole pager on or off, separately from the
                // horizontal-scroll flag.
                case "event.component.web.enableNativeSwiping" :
                    viewPager.setEnabled(true);
                    break;

                case "event.component.web.disableNativeSwiping" :
                    viewPager.setEnabled(false);
                    break;
            }

        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            if (viewPager.getAdapter() instanceof ViewPagerSupport.WebViewFacadeProvider) {
                WebViewFacade webViewFacade = ((ViewPagerSupport.WebViewFacadeProvider) viewPager.getAdapter()).getWebViewFacade(currentPage);
                if (webViewFacade != null) {
                    WebViewFacade.fetchWebPageProperties(webViewFacade, false);
                } else {
                    viewPager.setCanScrollHorizontally(false);
                }
            } else {
                LogHelper.log(this, LogHelper.WARN, "WebViewFacadeProvider expected", viewPager.getAdapter());
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }


        /**
         * The pager's adapter must implement this interface; with any other adapter, both handlers
         * only log a warning.
         */
        public interface WebViewFacadeProvider {
            WebViewFacade getWebViewFacade(int position);
        }
    }
}
