/*
 * Holds one topic as plain data with an optional tree of child topics. The fields are filled only
 * through the constructors and read through getters, with no setters. equals, hashCode and
 * toString each cover every field and recurse through the child list, because each child is itself
 * a Topic. Two topics with the same values and equal child trees therefore compare equal and hash
 * alike.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

import java.util.ArrayList;
import java.util.List;

public class Topic {

    private String id;
    private String vendor;
    private String transmission;
    private String urn;
    private String title;
    private String lead;
    private String description;
    private int viewedMedias;
    private ImageUrl imageUrl;
    private String imageTitle;
    private String imageCopyright;
    /**
     * This starts as an empty ArrayList, so a topic built with no arguments has no children rather
     * than a null list. Both field-taking constructors overwrite it with whatever list they are
     * given, which may be null.
     */
    private List<Topic> subTopicList = new ArrayList<>();

    /**
     * Every String and the ImageUrl stay null and viewedMedias stays 0, so only subTopicList has a
     * non-null value.
     */
    public Topic() {
    }

    public Topic(String id, String vendor, String transmission, String urn, String title, String lead, String description,
                 int viewedMedias, ImageUrl imageUrl, String imageTitle, String imageCopyright, List<Topic> subTopicList) {
        this.id = id;
        this.vendor = vendor;
        this.transmission = transmission;
        this.urn = urn;
        this.title = title;
        this.lead = lead;
        this.description = description;
        this.viewedMedias = viewedMedias;
        this.imageUrl = imageUrl;
        this.imageTitle = imageTitle;
        this.imageCopyright = imageCopyright;
        this.subTopicList = subTopicList;
    }

    /**
     * Only id, title, vendor, urn and the child list are set here. Transmission, lead, description
     * and the image fields stay null, and viewedMedias stays 0. Note that title comes before
     * vendor in this parameter order, unlike the full constructor.
     */
    public Topic(String id, String title, String vendor, String urn, List<Topic> subTopicList) {
        this.id = id;
        this.title = title;
        this.vendor = vendor;
        this.urn = urn;
        this.subTopicList = subTopicList;
    }

    public String getId() {
        return id;
    }

    public String getVendor() {
        return vendor;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getUrn() {
        return urn;
    }

    public String getTitle() {
        return title;
    }

    public String getLead() {
        return lead;
    }

    public String getDescription() {
        return description;
    }

    public int getViewedMedias() {
        return viewedMedias;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageCopyright() {
        return imageCopyright;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this topic's equals,
     * hashCode and toString.
     */
    public List<Topic> getSubTopicList() {
        return subTopicList;
    }

    @Override
    public String toString() {
        // The child list prints through its own toString, which prints each child Topic in turn,
        // so nested topics appear inline.
        return "Topic{" +
                "id='" + id + '\'' +
                ", vendor='" + vendor + '\'' +
                ", transmission='" + transmission + '\'' +
                ", urn='" + urn + '\'' +
                ", title='" + title + '\'' +
                ", lead='" + lead + '\'' +
                ", description='" + description + '\'' +
                ", viewedMedias=" + viewedMedias +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageTitle='" + imageTitle + '\'' +
                ", imageCopyright='" + imageCopyright + '\'' +
                ", subTopicList=" + subTopicList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, so no separate null check is needed.
        if (!(o instanceof Topic)) return false;

        Topic topic = (Topic) o;

        // The primitive count is compared first, since it is the cheapest check.
        if (viewedMedias != topic.viewedMedias) return false;
        if (id != null ? !id.equals(topic.id) : topic.id != null) return false;
        if (vendor != null ? !vendor.equals(topic.vendor) : topic.vendor != null) return false;
        if (transmission != null ? !transmission.equals(topic.transmission) : topic.transmission != null) return false;
        if (urn != null ? !urn.equals(topic.urn) : topic.urn != null) return false;
        if (title != null ? !title.equals(topic.title) : topic.title != null) return false;
        if (lead != null ? !lead.equals(topic.lead) : topic.lead != null) return false;
        if (description != null ? !description.equals(topic.description) : topic.description != null) return false;
        if (imageUrl != null ? !imageUrl.equals(topic.imageUrl) : topic.imageUrl != null) return false;
        if (imageTitle != null ? !imageTitle.equals(topic.imageTitle) : topic.imageTitle != null) return false;
        if (imageCopyright != null ? !imageCopyright.equals(topic.imageCopyright) : topic.imageCopyright != null) return false;
        // A null list equals only another null list. A non-null list compares its elements in
        // order, which calls equals on each child Topic.
        return subTopicList != null ? subTopicList.equals(topic.subTopicList) : topic.subTopicList == null;

    }

    @Override
    public int hashCode() {
        // A null field adds 0. For a topic built with no arguments, every step adds 0 until the
        // last, where an empty list's hash of 1 gives a final result of 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (vendor != null ? vendor.hashCode() : 0);
        result = 31 * result + (transmission != null ? transmission.hashCode() : 0);
        result = 31 * result + (urn != null ? urn.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (lead != null ? lead.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // viewedMedias is added as is, so a count of 5 with all earlier fields null makes result 5
        // at this step.
        result = 31 * result + viewedMedias;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (imageTitle != null ? imageTitle.hashCode() : 0);
        result = 31 * result + (imageCopyright != null ? imageCopyright.hashCode() : 0);
        result = 31 * result + (subTopicList != null ? subTopicList.hashCode() : 0);
        return result;
    }
}
