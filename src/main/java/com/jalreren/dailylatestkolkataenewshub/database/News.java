/*
 * Value for one stored notice: five strings with getters and no setters. Any of them may be null,
 * as the tests store notices with no URL or image.
 */
package com.jalreren.dailylatestkolkataenewshub.database;

/**
 * A stored push notice.
 */
public class News {
    private String title;
    private String message;
    private String url;
    private String image;
    private String time;

    /**
     * The argument order, title through time, matches the column order that DatabaseHandler reads
     * back.
     */
    public News(String title, String message, String url, String image, String time) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.image = image;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
