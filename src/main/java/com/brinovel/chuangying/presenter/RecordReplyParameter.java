/*
 * Pairs reply content with a uur_id held as a boxed Integer, so the id may be null.
 */
package com.brinovel.chuangying.presenter;

public class RecordReplyParameter {

    public Integer uur_id;
    public String content;

    public RecordReplyParameter(Integer uur_id, String content) {
        this.uur_id = uur_id;
        this.content = content;
    }

}
