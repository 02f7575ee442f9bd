/*
 * Carries udrId, a user description and a list of image ids; the list is stored by reference, not
 * copied.
 */
package com.brinovel.chuangying.presenter;

import java.util.List;

public class HomeUploadFeedback2Parameter {
    public int udrId;
    public String userDesc;
    public List<String> imgIds;

    public HomeUploadFeedback2Parameter(int udrId, String userDesc, List<String> imgIds) {
        this.udrId = udrId;
        this.userDesc = userDesc;
        this.imgIds = imgIds;
    }
}
