/*
 * Holds the upload and record counts plus a list of nested DTOS entries, each with an msum
 * integer.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class MyReportMicronBean {
    public int uploadCount;
    public int recordCount;
    public List<DTOS> uploadDTOs;

    public static class DTOS {
        public int msum;
    }
}
