/*
 * One class serves both state and city lists: the response carries success, message and data, and
 * each element of data supplies an id and a name.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * State or city list answer and its rows.
 */
public class State_City_Model {
    private String success;
    private String message;
    private String id;
    private String name;
    private ArrayList<State_City_Model> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<State_City_Model> getData() {
        return data;
    }
}
