/*
 * Stores one persisted measurement of content the user met (content id, name, content type and an
 * optional event type) through ORMLite, stamped with its creation time and an enter, leave or none
 * type. A measurement can point to a parent measurement, and the second constructor copies the
 * parent's four descriptive fields into the new row. Equality and hashing look only at those four
 * descriptive fields, so rows for the same content compare equal whatever their type, time or
 * parent.
 */
package ch.srf.android.shortcut.entity;

import ch.srf.android.core.entity.Entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;
import java.util.Objects;

public class Measurement extends Entity {
    @DatabaseField(canBeNull = false)
    private String contentId;

    @DatabaseField(canBeNull = false)
    private String name;

    @DatabaseField(canBeNull = false)
    private String contentType;

    @DatabaseField
    private String eventType;

    @DatabaseField(canBeNull = false, dataType = DataType.DATE_LONG)
    private Date createdAt;

    @DatabaseField(canBeNull = false, dataType = DataType.ENUM_INTEGER, index = true)
    private Type type;

    /**
     * Stored as the m_id foreign key; ON DELETE CASCADE removes this row when the parent row is
     * deleted, and unique allows at most one row per parent.
     */
    @DatabaseField(columnName = "m_id", foreign = true, columnDefinition = "LONG CONSTRAINT m_id REFERENCES measurement(id) ON DELETE CASCADE", unique = true)
    private Measurement parent;

    /**
     * ORMLite builds rows through this no-argument constructor and fills the fields by reflection.
     */
    public Measurement() {
    }

    public Measurement(String contentId, String name, String contentType, String eventType, Type type) {
        super();
        createdAt = new Date();
        this.contentId = contentId;
        this.name = name;
        this.contentType = contentType;
        this.eventType = eventType;
        this.type = type;
    }

    /**
     * The parent is dereferenced at once, so it must not be null; only createdAt, type and the
     * parent link differ from the parent's values.
     */
    public Measurement(Measurement parent, Type type) {
        super();
        contentId = parent.getContentId();
        name = parent.getName();
        contentType = parent.getContentType();
        eventType = parent.getEventType();

        createdAt = new Date();
        this.type = type;
        this.parent = parent;
    }

    public String getContentId() {
        return contentId;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEventType() {
        return eventType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Type getType() {
        return type;
    }

    /**
     * Builds a new measurement rather than calling super.clone, so the copy gets a fresh createdAt
     * and no parent.
     */
    @Override
    public Measurement clone() {
        return new Measurement(getContentId(), getName(), getContentType(), getEventType(), getType());
    }

    @Override
    public int hashCode() {
        // Uses only the descriptive fields that equals compares.
        return Objects.hash(getContentId(), getName(), getContentType(), getEventType());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain Measurement.
        if (obj.getClass() != getClass()) {
            return false;
        }

        Measurement other = (Measurement) obj;
        return Objects.equals(getContentId(), other.getContentId())
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getContentType(), other.getContentType())
                && Objects.equals(getEventType(), other.getEventType());
    }

    /**
     * ENUM_INTEGER persists the ordinal, so reordering or inserting constants changes which stored
     * numbers map to which type.
     */
    public enum Type {
        NONE(0),
        ENTER(1),
        LEAVE(2);

        private int value;

        private Type(int value) {
            this.value = value;
        }
    }
}
