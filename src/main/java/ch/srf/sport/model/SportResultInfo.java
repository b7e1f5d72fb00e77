/*
 * Describes one sport result entry for display: its key, sport key, name and URL, plus flags for
 * whether it is a sub item or a single item. Instances come from the constructor or from a
 * SportResultItem through the from factory.
 */
package ch.srf.sport.model;

/**
 * The definition of a sport result.
 */
public class SportResultInfo {

    /**
     * Name and key start as empty strings, while sport key and URL start as null when the
     * no-argument constructor is used.
     */
    private String mKey = "";
    private String mSportKey;
    private String mName = "";
    private String url;

    private boolean mIsSubItem;
    private boolean mIsSingleItem;

    public SportResultInfo() {
    }

    public SportResultInfo(String name, String key, boolean isSubItem, boolean isSingleItem, String sportKey) {
        mName = name;
        mKey = key;
        mSportKey = sportKey;
        mIsSubItem = isSubItem;
        mIsSingleItem = isSingleItem;
    }

    public static SportResultInfo from(SportResultItem sportResultItem, boolean isSubItem, boolean isSingleItem, String sportKey) {
        // The name comes from SportResultItem.getName, which never returns null. The key, the
        // flags and the sport key are copied as given.
        SportResultInfo sportResultInfo = new SportResultInfo(sportResultItem.getName(), sportResultItem.getKey(), isSubItem, isSingleItem, sportKey);
        sportResultInfo.setUrl(sportResultItem.getUrl());
        return sportResultInfo;
    }

    /**
     * The stored key is returned as the contest key. setKey therefore changes what this method
     * returns.
     */
    public String getContestKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getSportKey() {
        return mSportKey;
    }

    public void setSportKey(String sportKey) {
        mSportKey = sportKey;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isSubItem() {
        return mIsSubItem;
    }

    public boolean isSingleItem() {
        return mIsSingleItem;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
