/*
 * Shows the user's bookmarked schools grouped by date. getListOfBookMarks requests the bookmarks
 * with the stored access token, flattens the server's date groups into one list of
 * ParseBookMarks.DataBean rows, and gives it to the adapter. The adapter reports back through
 * onBookmarkRemovedListener: bookmarkCount switches between the list and an empty message, and a
 * removal triggers a fresh fetch. The no-network retry reruns the same fetch.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseBookMarks;
import com.garmeto.backend.model.ParseBookmarked;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.BookMarkRecyclerAdapter;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import java.util.ArrayList;

public class BookMarkActivity extends BaseActivity implements BookMarkRecyclerAdapter.onBookmarkRemovedListener, NoNetworkLayout.NoNetworkListener {
    private RecyclerView mBookmarkRecycler;
    private TextView mMsg;
    private TextView mCount;
    private BookMarkRecyclerAdapter adapter;
    private NoNetworkLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title combines the word Bookmarked with a second line; ResUtil receives the
        // toolbar's title view, the pinkish grey colour and 0.5f for styling that second string.
        ResUtil.doSizeAndThinSpanForSecondString("Bookmarked", "\nYour Saved History for School/College", getToolbar().getTitleView(), ResUtil.getColor(getResources(), R.color.pinkish_grey), 0.5f);
        mBookmarkRecycler = findViewById(R.id.bookmarkRecycler);
        mMsg = findViewById(R.id.tvNoBookmark);
        mCount = findViewById(R.id.tvCount);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        adapter = new BookMarkRecyclerAdapter(this, new ArrayList<>());
        adapter.setOnBookmarkListener(this);

        mBookmarkRecycler.setLayoutManager(layoutManager);
        mBookmarkRecycler.setAdapter(adapter);

        getListOfBookMarks();
    }

    public void getListOfBookMarks() {
        CallbackContext<ParseBookmarked> cb = new CallbackContext<ParseBookmarked>() {
            @Override
            public void onNext(ParseBookmarked parseBookmarked) {
                Log.i("","" + parseBookmarked.message);
                if (parseBookmarked.isSuccess()) {
                    // Flatten each date group into a date header followed by its bookmarks
                    ArrayList<ParseBookMarks.DataBean> datalist = new ArrayList<>();
                    for (int i =0; i<parseBookmarked.getData().size(); i++) {
                        // Header row: it carries the group's date, and setDate(true) flags it as a
                        // header, unlike the bookmark rows flagged false below. Two groups with 2
                        // and 1 bookmarks yield five rows: header, bookmark, bookmark, header,
                        // bookmark.
                        ParseBookMarks.DataBean dateModel = new ParseBookMarks.DataBean();
                        dateModel.setDate(parseBookmarked.getData().get(i).getDate());
                        dateModel.setDate(true);
                        datalist.add(dateModel);
                        for (int j =0; j<parseBookmarked.getData().get(i).getMessages().size(); j++) {
                            ParseBookMarks.DataBean messagemodel = new ParseBookMarks.DataBean();
                            // Copies each bookmark's fields from the nested response into one flat
                            // row the adapter can bind. These include the school name, address,
                            // image url and school id taken from its school details.
                            ParseBookmarked.DataBean.MessagesBean responseModel = parseBookmarked.getData().get(i).getMessages().get(j);
                            messagemodel.setId(responseModel.getId());
                            messagemodel.setUser_id(responseModel.getUser_id());
                            messagemodel.setBookmark_type(responseModel.getBookmark_type());
                            messagemodel.setCreated_at(responseModel.getCreated_at());
                            messagemodel.setUpdated_at(responseModel.getUpdated_at());
                            messagemodel.setSchoolName(responseModel.getBookmark_details().getSchool_details().getName());
                            messagemodel.setSchoolAddress(responseModel.getBookmark_details().getSchool_details().getFormatted_address());
                            messagemodel.setBoard(responseModel.getBookmark_details().getEducation_board());
                            messagemodel.setClass_from(responseModel.getBookmark_details().getClass_from());
                            messagemodel.setClass_till(responseModel.getBookmark_details().getClass_till());
                            // The course count is concatenated with an empty string, so the row
                            // stores it as text.
                            messagemodel.setCourses_count("" + responseModel.getBookmark_details().getCourses_count());
                            messagemodel.setSchool_url(responseModel.getBookmark_details().getSchool_details().getProfile_image().getUrl());
                            messagemodel.setInstitute_operation(responseModel.getBookmark_details().getInstitute_operation());
                            messagemodel.setSchool_id(responseModel.getBookmark_details().getSchool_details().getSchool_url_id());
                            messagemodel.setDate(false);
                            datalist.add(messagemodel);
                        }
                    }
                    // The whole list is replaced on each success, so a refetch after a removal
                    // rebuilds the headers and rows from scratch.
                    adapter.updateBookMark(datalist);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("","" + e.getMessage());
                // Unlike the bank details screen, the result of showNoNetworkLayout is not used
                // here, and the recycler's visibility is left as it was.
                Alerts.showNoNetworkLayout(BookMarkActivity.this, e, noNetworkLayout);
            }

            @Override
            public void onComplete(String resp) {
                Log.i("", "" + resp);
            }
        };
        cb.setContext(this);
        HttpImp.getAllBookMark(cb, UserPref.getInstance(this).getUserAccessToken());
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_book_mark;
    }

    @Override
    public void bookmarkCount(int itemCount) {
        // A count of 0 clears the count text, shows the no-bookmarks message and hides the
        // recycler. Any other count shows the number and the list and clears the message.
        if (itemCount == 0) {
            mCount.setText("");
            mMsg.setText("No Bookmarks to display!");
            mBookmarkRecycler.setVisibility(View.GONE);
        } else {
            mCount.setText("" + itemCount);
            mBookmarkRecycler.setVisibility(View.VISIBLE);
            mMsg.setText("");
        }
    }

    @Override
    public void isBookmarkremoved(boolean b) {
        // Only a true flag refetches; false leaves the list unchanged.
        if (b) {
            getListOfBookMarks();
        }
    }

    @Override
    public void tryAgainClick() {
        getListOfBookMarks();
    }
}
