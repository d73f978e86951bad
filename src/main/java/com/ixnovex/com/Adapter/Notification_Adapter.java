/*
 * Turns each Notification_Model into the three strings that the EntryAdapter base shows for a row.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.Notification_Model;

import java.util.ArrayList;

/**
 * Lists notifications: text and date.
 */
public class Notification_Adapter extends EntryAdapter<Notification_Model> {

    public Notification_Adapter(Context context, ArrayList<Notification_Model> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(Notification_Model item) {
        // Only description and date are used; the third string is empty because notifications
        // carry no amount.
        return new String[]{item.getDescription(), item.getCreated(), ""};
    }
}
