package com.garmeto.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garmeto.backend.model.SchoolCollageStandardBean;
import com.garmeto.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of classes (standards). Tapping one reports it to the listener; the listener
 * decides whether to dismiss. Tapping outside dismisses it.
 */
public class StandardPopupWindow extends PopupWindow {

    private List<SchoolCollageStandardBean> mStandardList;
    private OnStandardPopupItemSelect mOnStandardPopupItemSelect;

    /**
     * @param width the popup width in dp, or a ViewGroup.LayoutParams constant such as
     *              MATCH_PARENT (-1)
     */
    public StandardPopupWindow(Context context, List<SchoolCollageStandardBean> standardList, int width) {
        super(context);
        mStandardList = standardList;

        List<String> values = new ArrayList<>();
        for (SchoolCollageStandardBean bean : standardList) {
            values.add(bean.getValue());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, values));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnStandardPopupItemSelect != null) {
                    mOnStandardPopupItemSelect.onStandardPopupItemSelect(mStandardList.get(position));
                }
            }
        });

        setContentView(listView);
        setWidth(width > 0 ? (int) CommonUtil.dpToPixel(width, context) : width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(CommonUtil.dpToPixel(4f, context));
        }
    }

    /**
     * Shows the popup in the window of the anchor, placed by gravity and the x/y offsets as in
     * PopupWindow.showAtLocation.
     */
    public void show(View anchor, int gravity, int x, int y) {
        showAtLocation(anchor, gravity, x, y);
    }

    public void setOnStandardPopupItemSelect(OnStandardPopupItemSelect onStandardPopupItemSelect) {
        mOnStandardPopupItemSelect = onStandardPopupItemSelect;
    }

    public interface OnStandardPopupItemSelect {
        void onStandardPopupItemSelect(SchoolCollageStandardBean data);
    }
}
