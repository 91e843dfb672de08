/*
 * Extends BaseModel with one LikesBean payload, which getData returns and nothing here sets.
 */
package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;

public class AddCommentsShareLike extends BaseModel {

    private LikesBean data;

    public LikesBean getData() {
        return data;
    }
}
