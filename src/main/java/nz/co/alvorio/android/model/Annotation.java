package nz.co.alvorio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import dates.DateUtils;

/**
 * A Model representing an Annotation object
 *
 */
public class Annotation extends BaseModel implements Comparable<Annotation> {

    @SerializedName("id")
    private int id;
    @SerializedName("started_at")
    private Date startDate;
    /**
     * Kept as a String and parsed again on every getEndDate call.
     */
    @SerializedName("ended_at")
    private String endDate;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("description")
    private String description;
    /**
     * These three have no JSON name. They are set through setters and carried in the parcel.
     */
    private Category category;
    private int usagePeriod;
    private boolean isOverlapping = false;

    public Annotation(int id, Date startDate, String endDate, int categoryId, String description) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.categoryId = categoryId;
        this.description = description;
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    public Annotation(Parcel in) {
        id = in.readInt();
        long time = in.readLong();
        // -1 stands for a null start date, mirroring writeToParcel.
        startDate = time == -1 ? null : new Date(time);
        endDate = in.readString();
        categoryId = in.readInt();
        description = in.readString();
        category = in.readParcelable(Category.class.getClassLoader());
        usagePeriod = in.readInt();
        isOverlapping = in.readByte() != 0;
    }

    /**
     * Get the category of the annotation
     *
     * @return The category of the annotation
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Get the category id of the annotation
     *
     * @return The category id of the annotation
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Get the description of the annotation
     *
     * @return The description of the annotation
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the end date of the annotation
     *
     * @return The end date of the annotation
     */
    public Date getEndDate() {
        // Returns null when endDate is empty or parsing fails. Parse errors are printed, not
        // thrown.
        try {
            if (!TextUtils.isEmpty(endDate)) {
                return DateUtils.parseAlvorioISO8601(endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the id of the annotation
     *
     * @return The id of the annotation
     */
    public int getId() {
        return id;
    }

    /**
     * Get the start date of the annotation
     *
     * @return The start date of the annotation
     */
    public Date getStartDate() {
        return startDate;
    }
    
    public int getUsagePeriod() {
        return usagePeriod;
    }

    public boolean isOverlapping() {
        return isOverlapping;
    }

    /**
     * Set the category of the annotation
     *
     * @param category of the annotation
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    public void setIsOverlapping(boolean isOverlapping) {
        this.isOverlapping = isOverlapping;
    }
    
    public void setUsagePeriod(int usagePeriod) {
        this.usagePeriod = usagePeriod;
    }
    
    public static final Parcelable.Creator<Annotation> CREATOR = new Parcelable.Creator<Annotation>() {

        @Override
        public Annotation createFromParcel(Parcel in) {
            return new Annotation(in);
        }

        @Override
        public Annotation[] newArray(int size) {
            return new Annotation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeString(endDate);
        dest.writeInt(categoryId);
        dest.writeString(description);
        dest.writeParcelable(category, flags);
        dest.writeInt(usagePeriod);
        // Written as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (isOverlapping ? 1 : 0));
    }

    @Override
    public int compareTo(Annotation other) {
        // Orders by start date, earliest first. A null start date on either side throws
        // NullPointerException.
        return getStartDate().compareTo(other.getStartDate());
    }
}
