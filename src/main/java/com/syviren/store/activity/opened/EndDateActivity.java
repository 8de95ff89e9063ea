/*
 * Shows the remaining-service list. onCreate hooks up back, makes tv_nodata the list's empty view,
 * builds a ViewHolderListAdapter whose hooks inflate, find and fill rows, and then calls
 * getRemainInfo. On success the response's table becomes the adapter data. Because the empty view
 * shows whenever the adapter has no rows, the no-data line stays up until a non-null table
 * arrives.
 */
package com.syviren.store.activity.opened;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.adapter.ViewHolderListAdapter;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.EndDateTable;
import com.syviren.store.webservice.service.WSOGetRemainInfo;
import com.syviren.store.webservice.service.WSOResponse;

/**
 * Service end date: the remaining-service rows of GetRemainInfo (service, end date, days left),
 * or a no-data line when there are none.
 */
public class EndDateActivity extends BaseActivity {
    private ListView mListView;
    private ViewHolderListAdapter<EndDateTable, ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_date);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.mListView);
        // ListView shows this view in place of the list whenever the adapter count is zero.
        mListView.setEmptyView(findViewById(R.id.tv_nodata));
        adapter = new ViewHolderListAdapter<EndDateTable, ViewHolder>(this) {

            @Override
            protected void refreshView(int positon, EndDateTable data, View convertView, ViewHolder holder) {
                // e.g. a row with day count 30 reads "剩余30天".
                holder.tv_name.setText(data.getEndDateName());
                holder.tv_date.setText("到期时间：" + data.getEndDate());
                holder.tv_days.setText("剩余" + data.getDayCount() + "天");
            }

            @Override
            protected ViewHolder getHolder() {
                return new ViewHolder();
            }

            @Override
            protected View getConvertView(EndDateTable data, LayoutInflater inflater) {
                return inflater.inflate(R.layout.item_end_date, null);
            }

            @Override
            protected void findView(View convertView, ViewHolder holder, EndDateTable data) {
                // Looked up once per inflated row; refreshView reuses the holder for every row
                // bound to that view.
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
            }
        };
        mListView.setAdapter(adapter);
        getRemainInfo();
    }

    /**
     * Inner class holding the three views of one row.
     */
    class ViewHolder {
        public TextView tv_name;
        public TextView tv_date;
        public TextView tv_days;
    }

    private void getRemainInfo() {
        final WSOGetRemainInfo wsoRemain = new WSOGetRemainInfo();
        wsoRemain.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoRemain) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // Each level of the response may be null; if any is, the adapter keeps its data
                // (none on first load), so the empty view stays.
                if (wsoRemain.getResponse() != null && wsoRemain.getResponse().getDataBase() != null
                        && wsoRemain.getResponse().getDataBase().getTable() != null) {
                    adapter.setListData(wsoRemain.getResponse().getDataBase().getTable());
                    // Needed so the ListView rebuilds its rows from the new data.
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        wsoRemain.reqData();
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
