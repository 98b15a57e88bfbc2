/*
 * Row holder shared by category and status queries; each query fills only some fields.
 */
package com.gardavia.kudi.status.shayari.model;

public class StatusItem {
    public String categoryName;
    public String categoryId;
    public String smsId;
    public String smsText;
    public String favourite;
    public String favouriteStatus;

}
