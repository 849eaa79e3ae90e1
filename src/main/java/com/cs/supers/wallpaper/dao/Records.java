/*
 * Plain holder for one search record with its id, text and time. The fields are boxed, so id and
 * dateline may be null, and the constructor takes them in that order.
 */
package com.cs.supers.wallpaper.dao;

/**
 * Entity mapped to table RECORDS: one past search.
 */
public class Records {

    private Long records_id;
    /** Not-null value. */
    private String content;
    private Long dateline;

    public Records() {
    }

    public Records(Long records_id, String content, Long dateline) {
        this.records_id = records_id;
        this.content = content;
        this.dateline = dateline;
    }

    public Long getRecords_id() {
        return records_id;
    }

    public void setRecords_id(Long records_id) {
        this.records_id = records_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDateline() {
        return dateline;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }
}
