/*
 * Shows an invoice details form, fills it from a record fetched from the web service, and saves it
 * back. onCreate binds the views, builds the two invoice-type labels, reads tradeNo from the
 * intent and starts the fetch. onViewClick handles back, the contact dialog, the type picker and
 * submit. Submit checks the type and nine text fields in order, then saveData packs the form into
 * a one-item InvoiceDataBase and doSubmit sends it with tradeNo. Invoicetype is shared by the
 * picker, the loaded record and the submit check. A successful save sets result code 1 and closes
 * the screen.
 */
package com.syviren.store.activity.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.invoice.InvoiceData;
import com.syviren.store.entity.invoice.InvoiceDataBase;
import com.syviren.store.entity.invoice.InvoiceinfoTable;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetOneInvoiceInfo;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.WSOSaveInvoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票填写
 */
public class InvoiceSaveActivity extends BaseActivity {

  @Override
  protected boolean initIsOpenKeyboardEvent() {
    return false;
  }

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.et_no)
  EditText et_no;
  @BindView(R.id.et_address)
  EditText et_address;
  @BindView(R.id.et_phone)
  EditText et_phone;
  @BindView(R.id.et_bank)
  EditText et_bank;
  @BindView(R.id.et_number)
  EditText et_number;
  @BindView(R.id.et_name2)
  EditText et_name2;
  @BindView(R.id.et_address2)
  EditText et_address2;
  @BindView(R.id.et_phone2)
  EditText et_phone2;
  @BindView(R.id.tv_type)
  TextView tv_type;
  /**
   * Labels shown in the type picker; the entry at index i stands for invoice type i + 1.
   */
  private List<String> strType;
  @BindView(R.id.et_content)
  EditText et_content;
  @BindView(R.id.ll_content)
  LinearLayout ll_content;

  /**
   * Stays 0 until the picker or the loaded record sets it, and submit treats 0 as no type chosen.
   */
  private int Invoicetype;//发票类别
  private String tradeNo = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice_save);
    // Binding must come after setContentView, because the lookups search the layout that was just
    // set.
    ButterKnife.bind(this);

    tv_title.setText("发票填写");
    initView();

    // The content section starts hidden and is shown only on the path that also loads existing
    // data.
    ll_content.setVisibility(View.GONE);
    if (getIntent() != null) {
      // getStringExtra returns null when the extra is missing, so the empty-string default is
      // replaced by null in that case.
      tradeNo = getIntent().getStringExtra("tradeNo");
      ll_content.setVisibility(View.VISIBLE);
      // The fetch is asynchronous, so the fields fill in only when its response arrives, and they
      // overwrite anything already typed.
      initData();
    }
  }

  /**
   * The order matters: the picker stores index + 1 as the type code, and initData shows the first
   * label only for code 1.
   */
  private void initView() {
    strType = new ArrayList<>();
    strType.add("增值税普通发票");
    strType.add("专用发票");
  }

  @OnClick({R.id.img_back, R.id.ll_contact, R.id.tv_submit, R.id.tv_type})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.ll_contact: {
        DialogUtil.customDialogPhone(this, "拨打电话", "联系我们 000-00000000,");
        break;
      }
      case R.id.tv_submit:
        // Checks stop at the first failure, and the toast shows that field's hint as the prompt;
        // et_content is never checked, so it may be submitted empty.
        if (Invoicetype == 0) {
          UIUtil.doToast("请选择发票类型");
        } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
          UIUtil.doToast(et_name.getHint().toString());
        } else if (TextUtils.isEmpty(et_no.getText().toString().trim())) {
          UIUtil.doToast(et_no.getHint().toString());
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
          UIUtil.doToast(et_address.getHint().toString());
        } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
          UIUtil.doToast(et_phone.getHint().toString());
        } else if (TextUtils.isEmpty(et_bank.getText().toString().trim())) {
          UIUtil.doToast(et_bank.getHint().toString());
        } else if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
          UIUtil.doToast(et_number.getHint().toString());
        } else if (TextUtils.isEmpty(et_name2.getText().toString().trim())) {
          UIUtil.doToast(et_name2.getHint().toString());
        } else if (TextUtils.isEmpty(et_address2.getText().toString().trim())) {
          UIUtil.doToast(et_address2.getHint().toString());
        } else if (TextUtils.isEmpty(et_phone2.getText().toString().trim())) {
          UIUtil.doToast(et_phone2.getHint().toString());
        } else {
          saveData();
        }
        break;
      case R.id.tv_type: {
        // A new single-column picker is built on every tap, so options2 and options3 are not used.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this,
            new OnOptionsSelectListener() {
              @Override
              public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, picking the second label gives options1 = 1, so Invoicetype becomes
                // 2.
                Invoicetype = options1 + 1;
                tv_type.setText(strType.get(options1));
              }
            }).build();

        pvCustomOptions.setPicker(strType);
        pvCustomOptions.show();
        break;
      }
      default:
        break;
    }
  }

  /**
   * 提交保存发票信息
   */
  private void saveData() {
    InvoiceData object = new InvoiceData();
    object.setRecordmobile(SystemEnv.getUser().getMobile());//当前人的手机号
    object.setInvoicetype(Invoicetype);
    object.setCompanyname(et_name.getText().toString().trim());//单位名称
    object.setInvoicenumber(et_no.getText().toString().trim());//单位税号
    object.setRegistermobile(et_phone.getText().toString().trim());//注册电话
    object.setRegisteraddress(et_address.getText().toString().trim());//注册地址
    object.setBankname(et_bank.getText().toString().trim());//开户银行
    object.setBanknumber(et_number.getText().toString().trim());//银行账号
    object.setExpressaddress(et_address2.getText().toString().trim());//快递地址
    object.setExpressperson(et_name2.getText().toString().trim());//收票人姓名
    object.setExpressmobile(et_phone2.getText().toString().trim());//收票人电话
    object.setInvoicecontent(et_content.getText().toString().trim());//发票内容
    // The request body carries a list, and this form always sends exactly one record in it.
    List<InvoiceData> list = new ArrayList<>();
    list.add(object);
    InvoiceDataBase base = new InvoiceDataBase();
    base.setData(list);

    doSubmit(base);
  }

  /*************************************************************************************
   * 保存更新发票信息
   *******************************************************************************/
  private void doSubmit(InvoiceDataBase base) {
    WSOSaveInvoiceInfo wso = new WSOSaveInvoiceInfo();
    // getMessage gives the text for the loading handler, and doSuccess runs when the save request
    // returns.
    wso.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wso) {
      @Override
      protected String getMessage() {
        return "正在上传数据...";
      }

      @Override
      protected void doSuccess(WSOResponse<?> response) {
        // Only error code 0 counts as saved; any other code leaves the screen open with the form
        // unchanged.
        if (response.Error.getErrorCode() == 0) {
          UIUtil.doToast("保存成功");
          // Result code 1 tells the calling screen that the save went through.
          InvoiceSaveActivity.this.setResult(1);
          InvoiceSaveActivity.this.finish();
        }
      }
    }));
    // tradeNo goes with the save request and may be null when the intent had no such extra.
    wso.reqData(base, tradeNo);
  }

  /*************************************************************************************
   * 获取发票信息
   *******************************************************************************/
  private void initData() {
    WSOGetOneInvoiceInfo wsog = new WSOGetOneInvoiceInfo();
    wsog.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsog) {
      @Override
      protected void doSuccess(WSOResponse<?> response) {
        // Only the first row of the returned table is used, and an empty table leaves the form as
        // it is.
        if (wsog.getResponse() != null && wsog.getResponse().getDataBase().getInvoiceinfo_table()
            .size() > 0) {
          InvoiceinfoTable object = wsog.getResponse().getDataBase().getInvoiceinfo_table()
              .get(0);
          Invoicetype = object.getInvoiceType();
          // Any type code other than 1 is shown with the second label.
          tv_type.setText(Invoicetype == 1 ? "增值税普通发票" : "专用发票");
          et_name.setText(object.getCompanyName());
          et_no.setText(object.getInvoiceNumber());
          et_address.setText(object.getRegisterAddress());
          et_phone.setText(object.getRegisterMobile());
          et_bank.setText(object.getBankName());
          et_number.setText(object.getBankNumber());
          et_content.setText(object.getInvoiceContent());
          et_address2.setText(object.getExpressAddress());
          et_name2.setText(object.getExpressPerson());
          et_phone2.setText(object.getExpressMobile());
        }
      }
    }));
    // The fetch request sends no tradeNo.
    wsog.reqData();
  }
}
