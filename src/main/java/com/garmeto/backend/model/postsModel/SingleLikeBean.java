/*
 * Extends BaseModel with a single LikesBean payload that getData returns.
 */
package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;

public class SingleLikeBean extends BaseModel {

    private LikesBean data;

    public LikesBean getData() {
        return data;
    }

}
