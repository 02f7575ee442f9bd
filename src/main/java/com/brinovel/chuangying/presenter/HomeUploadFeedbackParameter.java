/*
 * Carries udrId, a user description, image ids and an optional uurId.
 */
package com.brinovel.chuangying.presenter;

import java.util.List;

public class HomeUploadFeedbackParameter {
    public int uurId = -1;
    public int udrId;
    public String userDesc;
    public List<String> imgIds;

    public HomeUploadFeedbackParameter(int uurId, int udrId, String userDesc, List<String> imgIds) {
        this.udrId = udrId;
        // A uurId of 0 counts as not given, so the field keeps its default of -1; any other value,
        // negatives included, is stored.
        if (uurId != 0){
            this.uurId = uurId;
        }
        this.userDesc = userDesc;
        this.imgIds = imgIds;
    }
}
