/*
 * Request body wrapper whose Data list carries the invoice details to save; it has only a setter.
 */
package com.syviren.store.entity.invoice;

import java.util.List;

/**
 * SaveInvoiceInfo请求中的DataBase，Data里放要保存的发票信息
 */
public class InvoiceDataBase {
    private List<InvoiceData> Data;

    public void setData(List<InvoiceData> data) {
        Data = data;
    }
}
