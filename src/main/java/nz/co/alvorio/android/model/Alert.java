package nz.co.alvorio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

/**
 * Model of an alert about the user's account
 *
 */
public class Alert extends BaseModel {

    // Alert types
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * Known alert_type strings, kept only at source level. alertType is a plain String and is
         * not checked against them.
         */
        String METER_READ_WANTED = "meter_read_wanted";
        String FINAL_METER_READ_NEEDED = "final_meter_read_needed";
        String AUTO_PURCHASE_PENDING = "auto_purchase_pending";
        String AUTO_PAYMENT_PENDING = "auto_payment_pending";
        String SWITCH_YOUR_MATES = "switch_your_mates";
        String NO_FALLBACK_PAYMENT_METHOD = "no_fallback_payment_method";
    }

    /**
     * The alert's consumer ID
     */
    @SerializedName("consumer_id")
    public final int consumerId;

    /**
     * The type defining the alert
     *
     * @see Alert.Type#METER_READ_WANTED
     * @see Alert.Type#FINAL_METER_READ_NEEDED
     * @see Alert.Type#AUTO_PURCHASE_PENDING
     * @see Alert.Type#AUTO_PAYMENT_PENDING
     * @see Alert.Type#SWITCH_YOUR_MATES
     * @see Alert.Type#NO_FALLBACK_PAYMENT_METHOD
     */
    @SerializedName("alert_type")
    public final String alertType;

    /**
     * The alert's title
     */
    @SerializedName("title")
    public final String title;

    /**
     * The alert's subtitle
     */
    @SerializedName("subtitle")
    public final String subtitle;

    /**
     * The alert message
     */
    @SerializedName("content")
    public final String message;

    /**
     * The date at which the alert occurred
     */
    @SerializedName("occurred_at")
    public final Date occurredAt;

    /**
     * Whether the alert uses the fixed payment user experience
     */
    @SerializedName("fixed_payment_ux")
    public final boolean fixedPaymentUx;

    /**
     * IDs for the true and false case in parcelables
     */
    private static String TRUE_ID = "true";
    private static String FALSE_ID = "false";

    /**
     * Constructor to create an Alert model using all members
     *
     * @see Alert#consumerId
     * @see Alert#alertType
     * @see Alert#title
     * @see Alert#subtitle
     * @see Alert#message
     * @see Alert#occurredAt
     * @see Alert#fixedPaymentUx
     */
    public Alert(int consumerId, String alertType, String title, String subtitle, String message, Date occurredAt,
                 boolean fixedPaymentUx) {
        super();
        this.consumerId = consumerId;
        this.alertType = alertType;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.occurredAt = occurredAt;
        this.fixedPaymentUx = fixedPaymentUx;
    }

    @Override
    public boolean equals(Object alert) {
        // Alerts are equal whenever their hashCode values match. occurredAt and fixedPaymentUx are
        // not part of the hash, so alerts differing only in those are equal.
        return alert instanceof Alert ? ((Alert) alert).hashCode() == this.hashCode() : super.equals(alert);
    }

    /**
     * @return true if {@link Alert#message} is not empty
     */
    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }

    /**
     * @return true if {@link Alert#subtitle} is not empty
     */
    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    @Override
    public int hashCode() {
        // The seed is 23 * 31 = 713 plus consumerId, so consumerId 5 starts at 718. Each non-null
        // string then folds in as hash * 31 + its hash. A null field folds in as 0 (hash * 31).
        int hash = 23 * 31 + consumerId;

        if (alertType != null) {
            hash = 31 * hash + alertType.hashCode();
        } else {
            hash = 31 * hash;
        }

        if (title != null) {
            hash = 31 * hash + title.hashCode();
        } else {
            hash = 31 * hash;
        }

        if (subtitle != null) {
            hash = 31 * hash + subtitle.hashCode();
        } else {
            hash = 31 * hash;
        }

        if (message != null) {
            hash = 31 * hash + message.hashCode();
        } else {
            hash = 31 * hash;
        }

        return hash;
    }

    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeInt(consumerId);
        dest.writeString(alertType);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(message);
        // -1 marks a null date. The reader turns -1 back into null, so a date of exactly -1 ms
        // also reads back as null.
        dest.writeLong(occurredAt != null ? occurredAt.getTime() : -1);
        // The boolean travels as a string. On reading, anything other than "true" becomes false.
        dest.writeString(fixedPaymentUx ? TRUE_ID : FALSE_ID);
    }

    public Alert(Parcel source) {
        consumerId = source.readInt();
        alertType = source.readString();
        title = source.readString();
        subtitle = source.readString();
        message = source.readString();
        long value = source.readLong();
        occurredAt = value == -1 ? null : new Date(value);
        fixedPaymentUx = TRUE_ID.equals(source.readString());
    }
}
