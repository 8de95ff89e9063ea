/*
 * Holds the text fields of one invoice request, plus an int invoice type. The fields cover the
 * company's registration and bank details, the invoice content and number, and the postal delivery
 * contact. Each field has a plain getter and setter that stores the value as given, without
 * trimming or validation. Unlike the other entity classes, it does not implement IEntity, and so
 * it is not Serializable.
 */
package com.syviren.store.entity.invoice;

public class InvoiceData {
    /**
     * Every field name starts with a capital letter, so each setter assigns its field directly
     * without this. Each parameter name differs from its field only in that first letter.
     */
    private String Companyname;  //单位名称
    /**
     * Phone and account numbers are Strings, so leading zeros and symbols are kept as entered.
     */
    private String Registermobile;//单位注册电话
    private String Registeraddress;//单位注册地址
    private String Bankname;//开户行
    private String Banknumber;//银行账号
    private String Recordmobile;//录票人联系电话
    private String Invoicecontent;//发票内容
    private String Expressaddress;//接票地址
    private String Expressperson; //邮寄收件人
    private String Expressmobile;//邮寄收件人电话
    private String Invoicenumber;//发票或注册单位识别号
    /**
     * The invoice type is an int, so it is 0 if never set; the meaning of each number is not
     * defined in this class.
     */
    private int    Invoicetype;//发票类型

    public String getRecordmobile() {
        return Recordmobile;
    }

    public void setRecordmobile(String recordmobile) {
        Recordmobile = recordmobile;
    }

    public int getInvoicetype() {
        return Invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        Invoicetype = invoicetype;
    }

    public String getCompanyname() {
        return Companyname;
    }

    public void setCompanyname(String companyname) {
        Companyname = companyname;
    }

    public String getInvoicenumber() {
        return Invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        Invoicenumber = invoicenumber;
    }

    public String getRegistermobile() {
        return Registermobile;
    }

    public void setRegistermobile(String registermobile) {
        Registermobile = registermobile;
    }

    public String getRegisteraddress() {
        return Registeraddress;
    }

    public void setRegisteraddress(String registeraddress) {
        Registeraddress = registeraddress;
    }

    public String getBankname() {
        return Bankname;
    }

    public void setBankname(String bankname) {
        Bankname = bankname;
    }

    public String getBanknumber() {
        return Banknumber;
    }

    public void setBanknumber(String banknumber) {
        Banknumber = banknumber;
    }

    public String getInvoicecontent() {
        return Invoicecontent;
    }

    public void setInvoicecontent(String invoicecontent) {
        Invoicecontent = invoicecontent;
    }

    public String getExpressaddress() {
        return Expressaddress;
    }

    public void setExpressaddress(String expressaddress) {
        Expressaddress = expressaddress;
    }

    public String getExpressperson() {
        return Expressperson;
    }

    public void setExpressperson(String expressperson) {
        Expressperson = expressperson;
    }

    public String getExpressmobile() {
        return Expressmobile;
    }

    public void setExpressmobile(String expressmobile) {
        Expressmobile = expressmobile;
    }
}
