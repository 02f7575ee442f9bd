/*
 * Payload of the unread message count request: a total count kept as a string, plus entries
 * carrying title, text and creation time.
 */
package com.brinovel.chuangying.api;

import java.util.List;

public class UserCountBean {
    public String count;//所有消息统计
    public List<content> contents;

    public class content {
        public String title;
        public String text;
        public String createTime;
    }

}
