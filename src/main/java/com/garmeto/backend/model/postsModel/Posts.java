/*
 * Extends BaseModel with a list of PostsDataBean entries. getData returns the stored list, or null
 * when none was set.
 */
package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;

import java.util.ArrayList;

public class Posts extends BaseModel {


    private ArrayList<PostsDataBean> data;

    public ArrayList<PostsDataBean> getData() {
        return data;
    }

}
