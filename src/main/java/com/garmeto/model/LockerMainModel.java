package com.garmeto.model;

import com.garmeto.bcapo.adapters.locker.LockerInnerViewTypeRecyclerAdapter;

/**
 * A section of the locker screen: its view type (1 marksheet, 2 sports, 3 extra certificate,
 * 4 image, 5 video), its title and the adapter of its document groups.
 */
public class LockerMainModel {

    private int viewType;
    private String title;
    private LockerInnerViewTypeRecyclerAdapter adapter;

    public LockerMainModel(int viewType, String title, LockerInnerViewTypeRecyclerAdapter adapter, boolean isUploadEnabled) {
        this.viewType = viewType;
        this.title = title;
        this.adapter = adapter;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public LockerInnerViewTypeRecyclerAdapter getAdapter() {
        return adapter;
    }
}
