/*
 * Holds one uploaded entry: its uur_id, creation time, user text and image URLs, plus a list of
 * nested replies that each have a time string, a status and content.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class RecordUploadingListBean {
    public int uur_id;
    public String createTime;
    public String userDesc;
    public List<String> imgUrls;
    public List<Reply> replyList;

    public static class Reply {
        public String createTimeStr;
        public int status;
        public String content;
    }
}
