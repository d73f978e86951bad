/*
 * Represents the video list response and each video in youtube_video_list, where title and link
 * are plain strings passed on unchanged.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Video list answer and video row.
 */
public class Video_model {
    private String success;
    private String title;
    private String link;
    private ArrayList<Video_model> youtube_video_list;

    public String getSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public ArrayList<Video_model> getYoutube_video_list() {
        return youtube_video_list;
    }
}
