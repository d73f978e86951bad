/*
 * Covers the notification list response and each entry in local_notification_list;
 * Notification_Adapter shows an entry's description and created.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Notification list answer and notification row.
 */
public class Notification_Model {
    private String success;
    private String title;
    private String description;
    private String created;
    /**
     * The elements are Notification_Model too, so their own success and local_notification_list
     * stay null unless the entry carries them.
     */
    private ArrayList<Notification_Model> local_notification_list;

    public String getSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated() {
        return created;
    }

    public ArrayList<Notification_Model> getLocal_notification_list() {
        return local_notification_list;
    }
}
