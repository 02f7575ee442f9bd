/*
 * Wraps a public list of UserCountBean entries in the messages field.
 */
package com.brinovel.chuangying.model;

import com.brinovel.chuangying.api.UserCountBean;

import java.util.List;

public class MyMessageListBean {
    public List<UserCountBean> messages;
}
