/*
 * Holds an isShow flag and a list of PayRecordsBean records, each with a channel id, name, icon
 * and jump URLs, a start time and an int state. Only PayRecordsBean implements Parcelable, so
 * single records can travel in a Parcel but the outer holder cannot. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order.
 */
package com.syritra.pandora.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudyReportChooseBean {
    private boolean isShow;
    private List<PayRecordsBean> payRecords;

    public List<PayRecordsBean> getPayRecords() {
        return payRecords;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setPayRecords(List<PayRecordsBean> payRecords) {
        this.payRecords = payRecords;
    }

    public static class PayRecordsBean implements Parcelable{

        /**
         * Android looks up this public static CREATOR to unparcel records. createFromParcel
         * delegates to the Parcel constructor, and newArray returns an array of the requested size
         * whose slots are all null.
         */
        public static final Creator<PayRecordsBean> CREATOR = new Creator<PayRecordsBean>() {
            @Override
            public PayRecordsBean createFromParcel(Parcel parcel) {
                return new PayRecordsBean(parcel);
            }

            @Override
            public PayRecordsBean[] newArray(int i) {
                return new PayRecordsBean[i];
            }
        };
        private String channelId;
        private String iconUrl;
        private String jumpUrl;
        private String name;
        private long startTime;
        private int state;

        public String getChannelId() {
            return channelId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }


        /**
         * Kept next to the Parcel constructor so a record can also be built empty and then filled
         * through the setters.
         */
        public PayRecordsBean() {
        }

        @Override
        public int describeContents() {

            // 0 reports that the parcelled data holds no special contents such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is name, channelId, startTime, state, iconUrl, jumpUrl, which
            // differs from the declaration order. The constructor below must read in exactly this
            // order; reading channelId first, for example, would put the name into channelId.
            parcel.writeString(name);
            parcel.writeString(channelId);
            parcel.writeLong(startTime);
            parcel.writeInt(state);
            parcel.writeString(iconUrl);
            parcel.writeString(jumpUrl);
        }

        /**
         * Mirrors writeToParcel field by field, so a new field must be added at the same position
         * in both.
         */
        protected PayRecordsBean(Parcel parcel) {
            name = parcel.readString();
            channelId = parcel.readString();
            startTime = parcel.readLong();
            state = parcel.readInt();
            iconUrl = parcel.readString();
            jumpUrl = parcel.readString();
        }

    }
}
