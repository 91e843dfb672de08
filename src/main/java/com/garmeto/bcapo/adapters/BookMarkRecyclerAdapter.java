/*
 * Shows bookmarked schools and colleges as a single list that mixes date header entries (isDate
 * true) with bookmark entries, and picks a layout for each entry by that flag. Bookmark rows show
 * an image, name, address, time and a type-dependent line for SCHOOL or COLLEGE. Tapping a row
 * opens the detail screen, and each row can be removed on the server. The number of real
 * bookmarks, which is entries minus date headers, is reported to the listener as bookmark rows
 * bind. setOnBookmarkListener must run before any bookmark row binds or an empty list is passed to
 * updateBookMark.
 */
package com.garmeto.bcapo.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.ParseBookMarks;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SchoolCollageDetailActivity;
import com.garmeto.util.AppDateUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BookMarkRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The number of date headers, recounted over the whole list on every bind.
     */
    private int count = 0;
    private LayoutInflater inflater;
    private ArrayList<ParseBookMarks.DataBean> data;
    private onBookmarkRemovedListener bookmarkRemovedListener;

    public BookMarkRecyclerAdapter(Context context, ArrayList<ParseBookMarks.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    private static final int VIEW_TYPE_DATE = 1;
    private static final int VIEW_TYPE_BOOKMARK = 2;

    @Override
    public int getItemViewType(int position) {
        // The entry's isDate flag alone decides the layout.
        if (data.get(position).isDate()) {
            return VIEW_TYPE_DATE;
        } else {
            return VIEW_TYPE_BOOKMARK;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // getItemViewType returns only the two constants handled below, so a holder is created in
        // every case.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case VIEW_TYPE_DATE:
                view = inflater.inflate(R.layout.view_type_date_chat_list_layout, parent, false);
                holder = new DateView(view);
                break;

            case VIEW_TYPE_BOOKMARK:
                view = inflater.inflate(R.layout.viewtype_bookmark, parent, false);
                holder = new BookMarkView(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ParseBookMarks.DataBean dataBean = data.get(position);

        // Example: 5 entries with 2 headers give count 2, and 3 bookmarks are reported.
        count = 0;
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).isDate())
                count++;
        }

        switch (holder.getItemViewType()) {

            case VIEW_TYPE_DATE: {

                final DateView dateView = (DateView) holder;

                // The header's date comes from getDate. Today and yesterday get a prefix before
                // the formatted date.
                DateTime messageDateTime = AppDateUtil.getDateTime(dataBean.getDate());

                boolean isToday = AppDateUtil.isToday(messageDateTime);
                boolean isYesterday = AppDateUtil.isYesterday(messageDateTime);

                String messageDate = AppDateUtil.onlyDate_ddMMyyyy(messageDateTime);

                if (isToday)
                    dateView.messageDate.setText("Today, " + messageDate);
                else if (isYesterday)
                    dateView.messageDate.setText("Yesterday, " + messageDate);
                else if (!isToday && !isYesterday)
                    dateView.messageDate.setText(messageDate);

            }
            break;

            case VIEW_TYPE_BOOKMARK: {

                final BookMarkView bookMarkView = (BookMarkView) holder;

                final String imgUrl = dataBean.getSchool_url();
                // The URL passes through Util.getManagedUrl, with the school placeholder drawable
                // given to the loader.
                GlideUtil.loadImage(context, bookMarkView.mSchoolImg, Util.getManagedUrl(imgUrl), R.drawable.placeholder_school_college);

                bookMarkView.mSchoolName.setText(dataBean.getSchoolName());
                bookMarkView.mSchoolAddress.setText(dataBean.getSchoolAddress());
                // created_at is parsed and shown through onlyTime_HHmm.
                String value = AppDateUtil.onlyTime_HHmm(AppDateUtil.getDateTime(dataBean.getCreated_at()));
                bookMarkView.mCreatedTime.setText(value);

               // The type is compared ignoring case. Any other type leaves mFromToValue and mBoard
               // with whatever text the holder had before.
               if(dataBean.getBookmark_type().equalsIgnoreCase("SCHOOL"))
               {
                    // For example, class_from "1" and class_till "10" give "From 1 - To 10", with
                    // both values in dark grey.
                    String fromToValue = "From <font color=#444444>" + dataBean.getClass_from() + "</font> - " + "To " + "<font color=#444444>" + dataBean.getClass_till() + "</font>";
                    bookMarkView.mFromToValue.setText(Html.fromHtml(fromToValue));
                    ResUtil.doColorSpanForSecondString(context, "Board " , dataBean.getBoard(), bookMarkView.mBoard, R.color.greyish_brown);

               }else if(dataBean.getBookmark_type().equalsIgnoreCase("COLLEGE")){

                   // For example, courses_count 12 gives "Courses " followed by "12 Courses", with
                   // the second part in ocean blue.
                   ResUtil.doColorSpanForSecondString(context, "Courses " , dataBean.getCourses_count()+" Courses", bookMarkView.mFromToValue, R.color.ocean_blue);
                   ResUtil.doColorSpanForSecondString(context, "Type " , dataBean.getInstitute_operation(), bookMarkView.mBoard, R.color.greyish_brown);
               }

                bookMarkView.mRemoveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position and id are captured at bind time.
                        RemoveBookmark(position, dataBean.getId());
                    }
                });
                // Called on every bookmark bind with the entry count minus the header count.
                bookmarkRemovedListener.bookmarkCount(data.size() - count);

                bookMarkView.mSchoolLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The school id is sent under the key "school_url_id". context must be an
                        // Activity, because of the cast below.
                        Intent intent=new Intent(context, SchoolCollageDetailActivity.class);
                        intent.putExtra("school_url_id", dataBean.getSchool_id());
                        ((Activity) context).startActivity(intent);

                    }
                });

            }
            break;
        }
    }

    /**
     * On success, data is left unchanged and the result is reported through the listener. On error
     * a failure message is shown.
     */
    public void RemoveBookmark(final int position, String bookmarkId) {

        HttpImp.removeBookMark(new RequestCallback<BaseModel2>() {
            @Override
            public void onNext(BaseModel2 baseModel2) {

                if (baseModel2.isSuccess()) {

                    // A list holding one entry reports zero directly, before the success flag.
                    if (data.size() == 1) {
                        bookmarkRemovedListener.bookmarkCount(0);
                    }
                    // data is not changed here, so the listener has to supply the new list through
                    // updateBookMark.
                    bookmarkRemovedListener.isBookmarkremoved(true);
                } else
                    Alerts.showToastAtTop(context, "Failed to delete");

            }

            @Override
            public void onError(Throwable e) {
                Alerts.showToastAtTop(context, "Failed to delete");
            }

            @Override
            public void onComplete(String message) {
            }
        }, UserPref.getInstance(context).getUserAccessToken(), bookmarkId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BookMarkView extends RecyclerView.ViewHolder {

        private CircleImageView mSchoolImg;
        private TextView mSchoolName;
        private TextView mSchoolAddress;
        private TextView mFromToValue;
        private TextView mBoard;
        private TextView mCreatedTime;
        private ImageView mRemoveImg;
        private RelativeLayout mSchoolLayout;

        public BookMarkView(View view) {
            super(view);

            mSchoolName = view.findViewById(R.id.tvSchoolName);
            mSchoolAddress = view.findViewById(R.id.tvAddress);
            mFromToValue = view.findViewById(R.id.tvFromAndTo);
            mBoard = view.findViewById(R.id.tvBoard);
            mCreatedTime = view.findViewById(R.id.tvTime);
            mSchoolImg = view.findViewById(R.id.bookMarkSchoolImg);
            mRemoveImg = view.findViewById(R.id.deleteBookMarkImg);
            mSchoolLayout = view.findViewById(R.id.bookmarkLayout);

        }
    }

    /**
     * An empty list produces no rows, so onBindViewHolder never reports a count. Zero is reported
     * here instead.
     */
    public void updateBookMark(ArrayList<ParseBookMarks.DataBean> data) {
        this.data = data;
        if (data.size() == 0) {
            bookmarkRemovedListener.bookmarkCount(0);
        }
        notifyDataSetChanged();
    }

    public void setOnBookmarkListener(onBookmarkRemovedListener bookmarkRemovedListener) {
        this.bookmarkRemovedListener = bookmarkRemovedListener;
    }

    public class DateView extends RecyclerView.ViewHolder {

        TextView messageDate;

        public DateView(View view) {

            super(view);
            messageDate = view.findViewById(R.id.dateChat);
        }
    }


    /**
     * isBookmarkremoved gets true only on server success. bookmarkCount gets the number of
     * non-header entries, or 0.
     */
    public interface onBookmarkRemovedListener {

        void isBookmarkremoved(boolean isBookmarkremoved);

        void bookmarkCount(int count);
    }
}
