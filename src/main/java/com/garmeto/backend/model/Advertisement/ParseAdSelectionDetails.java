/*
 * Models an advertisement-selection response whose payload holds three template slots.
 * ParseAdSelectionDetails only wraps a DataBean. DataBean can be sent through an Android Parcel:
 * writeToParcel writes template1, template2 and template3 in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.garmeto.backend.model.Advertisement;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmeto.backend.model.BaseModel2;

public class ParseAdSelectionDetails extends BaseModel2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Each of the three slots may be null; a null written with writeParcelable is read back as
     * null by readParcelable, so empty slots survive a round trip.
     */
    public static class DataBean implements Parcelable {
        private TemplateBean template1;
        private TemplateBean template2;
        private TemplateBean template3;

        public TemplateBean getTemplate1() {
            return template1;
        }

        public void setTemplate1(TemplateBean template1) {
            this.template1 = template1;
        }

        public TemplateBean getTemplate2() {
            return template2;
        }

        public void setTemplate2(TemplateBean template2) {
            this.template2 = template2;
        }

        public TemplateBean getTemplate3() {
            return template3;
        }

        public void setTemplate3(TemplateBean template3) {
            this.template3 = template3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reads in the Parcel constructor, because a Parcel is read
            // by position; swapping two writes would put templates into the wrong slots without
            // any error.
            dest.writeParcelable(this.template1,flags);
            dest.writeParcelable(this.template2,flags);
            dest.writeParcelable(this.template3,flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // The TemplateBean class loader is passed so the framework can resolve the concrete
            // class named in the parcel when rebuilding each template.
            this.template1 = in.readParcelable(TemplateBean.class.getClassLoader());
            this.template2 = in.readParcelable(TemplateBean.class.getClassLoader());
            this.template3 = in.readParcelable(TemplateBean.class.getClassLoader());
        }

        /**
         * Android uses this static CREATOR to rebuild DataBean instances; newArray supplies typed
         * arrays when a whole array is unparceled.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
