/*
 * Pairs an int uur_id with reply content, both copied from the constructor.
 */
package com.brinovel.chuangying.presenter;

public class RecordAddReplyParameter {

    public int uur_id;
    public String content;

    public RecordAddReplyParameter(int uur_id, String content) {
        this.uur_id = uur_id;
        this.content = content;
    }
}
