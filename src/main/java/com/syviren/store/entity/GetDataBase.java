/*
 * Groups several lists into one serializable container: image and click-target entries (both
 * ImageTable), expiry records (EndDateTable), two kinds of invoice entries, ResetTable rows and
 * advertisement entries. Each setter replaces a whole list. Each getter hands back that same list
 * reference, so changes made through a returned list also show up in this object. Any list that is
 * never set stays null.
 */
package com.syviren.store.entity;

import com.syviren.store.entity.invoice.InvoiceinfoTable;

import java.util.List;

public class GetDataBase implements IEntity {
    private List<ImageTable> image_table;//图片数组
    /**
     * url_table, table, info_table and invoiceinfo_table are public, so code can also read or
     * replace them directly without the accessors. The other three lists are private.
     */
    public List<ImageTable> url_table;//点击图片跳转的url
    public  List<EndDateTable> table;
    public List<InvoiceInfo> info_table;
    public List<InvoiceinfoTable> invoiceinfo_table;
    private List<ResetTable> reset_table;
    private List<ImageTable> advertisement_table;

    public List<ImageTable> getImage_table() {
        return image_table;
    }

    public void setImage_table(List<ImageTable> image_table) {
        this.image_table = image_table;
    }

    public List<ImageTable> getUrl_table() {
        return url_table;
    }

    public void setUrl_table(List<ImageTable> url_table) {
        this.url_table = url_table;
    }

    public List<EndDateTable> getTable() {
        return table;
    }

    public void setTable(List<EndDateTable> table) {
        this.table = table;
    }

    public List<InvoiceInfo> getInfo_table() {
        return info_table;
    }

    public void setInfo_table(List<InvoiceInfo> info_table) {
        this.info_table = info_table;
    }

    public List<InvoiceinfoTable> getInvoiceinfo_table() {
        return invoiceinfo_table;
    }

    public void setInvoiceinfo_table(List<InvoiceinfoTable> invoiceinfo_table) {
        this.invoiceinfo_table = invoiceinfo_table;
    }

    public List<ResetTable> getReset_table() {
        return reset_table;
    }

    public void setReset_table(List<ResetTable> reset_table) {
        this.reset_table = reset_table;
    }

    public List<ImageTable> getAdvertisement_table() {
        return advertisement_table;
    }

    public void setAdvertisement_table(List<ImageTable> advertisement_table) {
        this.advertisement_table = advertisement_table;
    }
}
