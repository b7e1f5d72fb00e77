/*
 * Shared values: the article limit, and the extra names and broadcast actions that connect the
 * list factory with the widget provider.
 */
package ch.srf.android.widget;

public class Constants {

    public static class Params {
        public static final int WIDGET_LANDINGPAGE_ARTICLE_COUNT = 10;
        public static final String IS_SHOWN = "isShown";
        public static final String VIEW_ID = "viewId";
    }

    public static class Events {
        public static final String ACTION_UPDATE_COLLECTION = "ch.srf.android.widget.UPDATE_COLLECTION";
        public static final String ACTION_SHOW_PROGRESS = "ch.srf.android.widget.SHOW_PROGRESS";
    }
}
