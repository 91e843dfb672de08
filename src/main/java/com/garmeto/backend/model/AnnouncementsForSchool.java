package com.garmeto.backend.model;

import java.util.ArrayList;

/**
 * Classes of the school that announcements can be sent to
 * (dropdown_content/announcement_messages_school).
 */
public class AnnouncementsForSchool extends BaseModel {

    private ArrayList<AnnouncementForSchool> data;

    public ArrayList<AnnouncementForSchool> getData() {
        return data;
    }
}
