package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel;

/**
 * Reply to sending an announcement; the screen shows its message on success.
 */
public class AddAnnouncementModel extends BaseModel {
}
